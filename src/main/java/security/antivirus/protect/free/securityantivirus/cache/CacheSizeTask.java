package security.antivirus.protect.free.securityantivirus.cache;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Sums the cache sizes of all installed apps in the background and passes the total to the
 * callback on the main thread.
 */
public class CacheSizeTask extends AsyncTask {

    long totalSize = 0;
    // Counts the packages whose size callback has not come yet.
    CountDownLatch pending;
    private Method sizeMethod;
    private Context context;
    private SizeCallback callback;

    public CacheSizeTask(Context c, SizeCallback listener) {
        context = c;
        callback = listener;
    }

    protected Long computeCacheSize(Object... args) {
        PackageManager packageManager = context.getPackageManager();
        List<ApplicationInfo> packages
                = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        pending = new CountDownLatch(packages.size());

        for (ApplicationInfo packageInfo : packages) {
            String packageName = packageInfo.packageName;
            try {
                // Looked up by reflection for every package. If the lookup fails, sizeMethod stays
                // null and the invoke below throws into the catch, which counts the package as done.
                sizeMethod = context.getPackageManager().getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }

            try {
                sizeMethod.invoke(context.getPackageManager(), packageName, new StatsObserver(this));
            } catch (Exception e) {
                e.printStackTrace();
                pending.countDown();
            }
        }
        // The callbacks come asynchronously: wait, bounded, for all of them before summing.
        try {
            pending.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
        }
        return totalSize;
    }

    protected void deliverResult(Long result) {
        // Runs on the main thread, through onPostExecute.
        callback.onSizeComputed(result);
    }

    @Override
    protected Object doInBackground(Object[] objects) {
       return computeCacheSize(objects);
    }

    @Override
    protected void onPostExecute(Object o) {
       deliverResult((Long)o);
    }
}
