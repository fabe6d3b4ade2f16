/*
 * Lets CacheSizeTask hand its summed package cache size back when done.
 */
package security.antivirus.protect.free.securityantivirus.cache;

public interface SizeCallback {
        void onSizeComputed(long size);
    }
