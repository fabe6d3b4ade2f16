package security.antivirus.protect.free.securityantivirus.util;

import android.os.Handler;
import android.os.SystemClock;

/**
 * Calls onTick every countDownInterval ms until stopTime, then calls onFinish. Time is measured on
 * elapsedRealtime, so wall-clock changes do not shift it.
 */
public abstract class CountDownTimer2 {
    private long millisInFuture;
    long countDownInterval;
    long stopTime;
    /**
     * Bound to the constructing thread's Looper, so callbacks run on that thread, and that thread
     * must have a Looper.
     */
    private Handler handler = new TimerHandler(this);
    public CountDownTimer2(long millisInFuture, long countDownInterval) {
       this.millisInFuture=millisInFuture;
       this.countDownInterval=countDownInterval;
    }
    /**
     * Takes effect only at the next start, because a running countdown keeps its stopTime.
     */
    public void setMillisInFuture(long millis){
        millisInFuture = millis;
    }
    public abstract void onTick(long millis);
    public abstract void onFinish();
    /**
     * Start the countdown, replacing one that is still running.
     */
    public synchronized final CountDownTimer2 start() {
        handler.removeMessages(1);
        // A zero or negative duration calls onFinish at once, on the caller's thread, with no
        // tick.
        if (millisInFuture <= 0) {
            onFinish();
        } else {
            stopTime = SystemClock.elapsedRealtime() + millisInFuture;
            handler.sendMessage(handler.obtainMessage(1));

        }
        return this;
    }
}
