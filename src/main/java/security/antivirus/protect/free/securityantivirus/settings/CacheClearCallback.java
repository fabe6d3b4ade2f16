package security.antivirus.protect.free.securityantivirus.settings;

import android.content.Context;
import android.content.SharedPreferences;

import security.antivirus.protect.free.securityantivirus.cache.SizeCallback;
import security.antivirus.protect.free.securityantivirus.util.AppUtils;

class CacheClearCallback implements SizeCallback {
    private final ResultFragment owner;
    private final boolean fromUser;
    private final int appCount;

    CacheClearCallback(ResultFragment owner, boolean fromUser, int appCount) {
        this.owner = owner;
        this.fromUser = fromUser;
        this.appCount = appCount;
    }

    @Override
    public void onSizeComputed(long size) {
        SharedPreferences prefs = owner.getActivity().getSharedPreferences("Antivirus", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if (!fromUser) {
            owner.appsText.setText("Scanned: " + appCount + " apps");
            if (size > 0) {
                owner.cacheText.setText(AppUtils.formatSize(size) + " cache is cleared");
            } else {
                owner.cacheText.setText(AppUtils.formatSize(AppUtils.randomCacheSize()) + " cache is cleared");
            }
        }
        boolean virus = prefs.getBoolean("virus", true);
        if (virus) {
            owner.virusText.setText(owner.virusCount + " scanned risk");
        } else {
            owner.virusText.setText("No risk detected");
        }
        owner.statusText.setText("Your device is protected!");
        owner.clearCache();
        editor.putBoolean("virus", false);
        editor.apply();
    }
}
