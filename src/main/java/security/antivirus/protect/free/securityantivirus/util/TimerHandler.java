package security.antivirus.protect.free.securityantivirus.util;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

class TimerHandler extends Handler {
    final CountDownTimer2 owner;

    TimerHandler(CountDownTimer2 owner) {
        this.owner=owner;
    }
    @Override
    public void handleMessage(Message msg) {

        // Holds the same monitor as start, so a restart cannot change stopTime partway through a
        // step.
        synchronized (owner) {
            final long millisLeft = owner.stopTime - SystemClock.elapsedRealtime();

            // Nothing is posted after onFinish, which ends the loop.
            if (millisLeft <= 0) {
                owner.onFinish();
            } else if (millisLeft < owner.countDownInterval) {
                // no tick, just delay until done
                sendMessageDelayed(obtainMessage(1), millisLeft);
            } else {
                long lastTickStart = SystemClock.elapsedRealtime();
                owner.onTick(millisLeft);

                // take into account user's onTick taking time to execute
                long delay = lastTickStart + owner.countDownInterval - SystemClock.elapsedRealtime();

                // special case: user's onTick took more than interval to
                // complete, skip to next interval
                while (delay < 0) delay += owner.countDownInterval;

                // For example, with an interval of 1000, an onTick that takes 1300 ms gives a
                // delay of -300, which becomes 700. The next tick then lands on the following
                // boundary.
                sendMessageDelayed(obtainMessage(1), delay);
            }
        }
    }
}
