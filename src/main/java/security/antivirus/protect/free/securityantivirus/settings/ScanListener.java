package security.antivirus.protect.free.securityantivirus.settings;

public interface ScanListener {
    void onScanEnded(boolean stopped, int virusCount);
}
