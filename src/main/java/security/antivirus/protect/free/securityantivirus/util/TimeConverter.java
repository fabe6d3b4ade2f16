/*
 * Splits a count of seconds into whole minutes and remaining seconds. For example, 125 gives 2 and
 * 5, and negative input gives negative parts.
 */
package security.antivirus.protect.free.securityantivirus.util;

import security.antivirus.protect.free.securityantivirus.model.Duration;

public class TimeConverter {
    public static Duration toTime(int time) {
        int minute;
        int second;
        minute = time/60;
        second = time%60;
        Duration duration = new Duration();
        duration.setMinute(minute);
        duration.setSecond(second);
        return duration;
    }
}
