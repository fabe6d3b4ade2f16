/*
 * Callback the settings screen uses to hand its back button press to the host.
 */
package security.antivirus.protect.free.securityantivirus.settings;

public interface BackListener {
    void onBack();
}
