package security.antivirus.protect.free.securityantivirus.util;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Random;

import security.antivirus.protect.free.securityantivirus.R;
import security.antivirus.protect.free.securityantivirus.main.Splash;

public class AppUtils {

    /**
     * Returns 0 to 14 inclusive.
     */
    public static int randomIndex() {
        Random random = new Random();

        return random.nextInt(15);
    }

    /**
     * Uses binary units, so 1536 gives "1.5 KB". Above 100 of a unit the decimal is dropped, so
     * 157286400 gives "150 MB". GB always keeps one decimal, and anything under 1024 prints plain
     * bytes. The default locale picks the decimal separator.
     */
    public static String formatSize(long size) {
        final long KB = 1024;
        final long MB = KB * KB;
        final long GB = MB * KB;

        String res;
        if (size >= GB) {
            float tmpSize = (float) size / GB;
            res = String.format("%.1f GB", tmpSize);
        } else if (size >= MB) {
            float tmpSize = (float) size / MB;
            if (tmpSize > 100)
                res = String.format("%.0f MB", tmpSize);
            else
                res = String.format("%.1f MB", tmpSize);
        } else if (size >= KB) {
            float tmpSize = (float) size / KB;
            if (tmpSize > 100)
                res = String.format("%.0f KB", tmpSize);
            else
                res = String.format("%.1f KB", tmpSize);
        } else
            res = String.format("%d B", size);

        return res;
    }


    /**
     * Returns length values from 0 to 99 in ascending order. A length of 0 gives an empty list.
     */
    public static ArrayList<Integer> randomSortedList(int length) {

        //code for countingSort
        int values[] = new int[length];
        Random gen = new Random();


        for (int i = 0; i < length; i++) {

            values[i] = gen.nextInt(100);
        }
        // Values from 0 to 99 need at most 100 counters, well under the limit, so the sort always
        // completes. Its return value is ignored because the array is sorted in place.
        countingSort(values);

        ArrayList<Integer> list = new ArrayList<>();
        for (int i : values) {
            list.add(i);
        }

        return list;
    }

    public static void openStore(Context context) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarketIntent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(goToMarketIntent);
        } catch (ActivityNotFoundException exception) {
            Intent goToWebIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + context.getPackageName()));
            try {
                context.startActivity(goToWebIntent);
            } catch (Exception e) {
                Toast.makeText(context, "unable to find market app", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // Sorts the array in place; returns the cumulative counts, or null if empty or the range is too large.
    private static int[] countingSort(int[] a) {
        int[] c;
        int n = a.length;
        if (n != 0) {

            // find the maximum value, maxVal, and the minimum value, minVal, in the array.
            int maxVal = a[0];
            int minVal = a[0];
            for (int i = 1; i < n; i++) {
                if (a[i] > maxVal) {
                    maxVal = a[i];
                }
                if (a[i] < minVal) {
                    minVal = a[i];
                }
            }


            // instantiate a new count array c with maxVal-minVal+1 elements, all initialized to zero.
            int size = maxVal - minVal + 1;
            // A spread larger than one million counters returns null and leaves a unsorted.
            if (size > 1000000) {
                Log.e("ContentValues", "sort: eror");
                return null;
            }
            c = new int[size];

            // go through values in a, using them (offset by minVal) as indices into c, incrementing the
            // count each time. The c array is now a histogram of the different values in a.
            for (int i = 0; i < n; i++) {
                c[a[i] - minVal]++;
            }

            // Now, go through the c array, and replace each entry with the sum of the previous
            // entry and itself. This gives a cumulative sum, so the value of the last element will
            // be the number of items in a; other values represent the number of values in a
            // that are at most that index plus minVal.
            for (int i = 1; i < size; i++) {
                c[i] = c[i] + c[i - 1];
            }

            // next, write the sorted values back into a, using the cumulative counts as end positions.
            int outIndex = 0;
            for (int i = 0; i < size; i++) {
                // For example, a = {3,1,3} with minVal 1 gives c = {1,1,3}. It writes 1 at index
                // 0, nothing for 2, then 3 at indices 1 and 2.
                while (outIndex < c[i]) {
                    a[outIndex++] = i + minVal;
                }
            }
        } else {
            c = null;
        }


        return c;
    }

    /**
     * Returns 0 to 999 inclusive.
     */
    public static int randomDelay() {
        Random random = new Random();
        return random.nextInt(1000);
    }

    public static void showNotification(Context context) {

        Intent intentHome = new Intent(context, Splash.class);

        // Request code 0 with FLAG_UPDATE_CURRENT, so repeated calls reuse one PendingIntent.
        PendingIntent pIntentHome = PendingIntent.getActivity(context, 0, intentHome, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon512))
                        .setSmallIcon(R.mipmap.icon512)
                        .setContentTitle(context.getResources().getString(R.string.app_name))
                        .setTicker("Detecting threats on your device")
                        .setContentText("Detecting threats on your device")
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setContentIntent(pIntentHome)
                        .setAutoCancel(true);

// Manager to manage notifications
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The fixed id 1 makes each call replace the previous notification instead of stacking a
        // new one.
        mNotificationManager.notify(1, mBuilder.build());
    }

    public static Long randomCacheSize() {
        Random random = new Random();

        // Returns 0 to 69,999,999.
        return (long) random.nextInt(70000000);
    }

    public static Long randomTime(){
        Random random = new Random();

        // Returns 172,000,000 to 603,999,999. The sum stays below Integer.MAX_VALUE, so it cannot
        // overflow before the cast.
        return (long) ( random.nextInt(432000000) + 172000000);
    }
}
