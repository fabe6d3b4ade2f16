package security.antivirus.protect.free.securityantivirus.settings;

import android.os.Handler;
import android.os.Message;

import security.antivirus.protect.free.securityantivirus.util.TimeConverter;

class ScanTimerHandler extends Handler {
    private final CleaningFragment fragment;

    ScanTimerHandler(CleaningFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1) {
            fragment.duration = TimeConverter.toTime(message.arg1);
            fragment.timeText.setText(fragment.duration.toString());
        }
    }
}
