package security.antivirus.protect.free.securityantivirus.settings;

public interface HomeListener {
    void onSettingsClick();
    void onCleanClick();
}
