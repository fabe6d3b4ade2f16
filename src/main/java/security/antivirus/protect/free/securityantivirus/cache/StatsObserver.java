/*
 * Receives one package's size statistics per request, adds its cache size to the owning
 * CacheSizeTask's running total, then counts down that task's latch so its bounded wait can end
 * once every package has reported.
 */
package security.antivirus.protect.free.securityantivirus.cache;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;
import android.util.Log;

class StatsObserver extends IPackageStatsObserver.Stub {
    final CacheSizeTask task;

    StatsObserver(CacheSizeTask task) {
        this.task = task;
    }

    @Override
    public void onGetStatsCompleted(
            final PackageStats pStats, final boolean succeeded) {


        // Callbacks can come on several binder threads at once.
        synchronized (task) {
            task.totalSize += pStats.cacheSize;
        }
        task.pending.countDown();
        Log.e("onGetStatsCompleted: ", pStats.cacheSize + "");
    }
}
