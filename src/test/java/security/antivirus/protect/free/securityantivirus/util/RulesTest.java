/*
 * Checks the helpers behind the scan and result screens: size formatting, sorted random points,
 * seconds-to-time conversion, and a countdown timer driven by the main looper. Each test calls the
 * helper directly with known inputs and compares the output to an exact expected value or range.
 */
package security.antivirus.protect.free.securityantivirus.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules that the scan and result screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void formatSizePicksUnitAndDecimals() {
        // Sizes below 1024 stay in bytes without decimals. Larger sizes move up one unit per
        // factor of 1024 and keep one decimal only for small values, e.g. 1536 gives "1.5 KB" but
        // 153600 gives "150 KB".
        assertEquals("1023 B", AppUtils.formatSize(1023));
        assertEquals("1.5 KB", AppUtils.formatSize(1536));
        assertEquals("150 KB", AppUtils.formatSize(150 * 1024));
        assertEquals("1.5 MB", AppUtils.formatSize(1536 * 1024));
        assertEquals("150 MB", AppUtils.formatSize(157286400));
        assertEquals("1.5 GB", AppUtils.formatSize(1536L * 1024 * 1024));
    }

    @Test
    public void randomSortedListIsSortedWithinRange() {
        // Expect 50 points, each in [0, 100) and in non-decreasing order; a count of 0 gives an
        // empty list.
        List<Integer> points = AppUtils.randomSortedList(50);
        assertEquals(50, points.size());
        for (int i = 0; i < points.size(); i++) {
            assertTrue(points.get(i) >= 0 && points.get(i) < 100);
            assertTrue(i == 0 || points.get(i - 1) <= points.get(i));
        }
        assertTrue(AppUtils.randomSortedList(0).isEmpty());
    }

    @Test
    public void timeConverterSplitsSecondsForTheElapsedText() {
        // 125 s splits into 2 min and 5 s, shown as "02:05".
        assertEquals("02:05", TimeConverter.toTime(125).toString());
        assertEquals("00:59", TimeConverter.toTime(59).toString());
    }

    @Test
    public void countDownTimerTicksThenFinishes() {
        final List<String> events = new ArrayList<>();
        // A 1000 ms countdown with a 400 ms interval produces two ticks and then one finish within
        // 2 s of looper time.
        CountDownTimer2 timer = new CountDownTimer2(1000, 400) {
            @Override
            public void onTick(long millis) {
                events.add("tick");
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }
        };
        timer.start();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals("[tick, tick, finish]", events.toString());

        // A restart replaces the running countdown: one chain, not two.
        events.clear();
        // Two starts in a row still produce a single tick sequence.
        timer.start();
        timer.start();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals("[tick, tick, finish]", events.toString());

        events.clear();
        // A zero duration finishes inside start itself, before the looper is idled.
        timer.setMillisInFuture(0);
        timer.start();
        assertEquals("[finish]", events.toString());
    }
}
