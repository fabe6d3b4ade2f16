package security.antivirus.protect.free.securityantivirus.receiver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import security.antivirus.protect.free.securityantivirus.util.AppUtils;

/**
 * Started by the home screen while the device is at risk: posts the threat notification and stops.
 */
public class AutoProtectService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppUtils.showNotification(this);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
