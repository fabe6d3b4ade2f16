/*
 * Callback interface with a single no-argument notification method.
 */
package security.antivirus.protect.free.securityantivirus.settings;

public interface ResultListener {
    void onResult();
}
