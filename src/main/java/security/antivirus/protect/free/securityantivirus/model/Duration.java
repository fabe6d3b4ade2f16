package security.antivirus.protect.free.securityantivirus.model;

import java.util.Locale;

/**
 * Elapsed scan time, shown as minutes and seconds with two digits each, e.g. 02:05.
 */
public class Duration {
    private int minute;
    private int second;

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "%02d:%02d", minute, second);
    }
}
