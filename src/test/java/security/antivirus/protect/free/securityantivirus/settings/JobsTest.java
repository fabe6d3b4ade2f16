/*
 * Runs Splash under Robolectric and drives it the way a user would. Before each test, three
 * packages with known cache sizes are registered in the shadow package manager. Each test then
 * clicks through home, cleaning, result and settings and checks what those screens show and store.
 * The click, waitFor and prefs helpers let a test step the main looper itself while the scan's
 * background threads run.
 */
package security.antivirus.protect.free.securityantivirus.settings;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import security.antivirus.protect.free.securityantivirus.R;
import security.antivirus.protect.free.securityantivirus.main.Splash;
import security.antivirus.protect.free.securityantivirus.receiver.AutoProtectService;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's jobs, each run from Splash as a user runs it, on installed apps with known cache sizes.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /**
     * The suffix that is shared by the market URI, the web fallback URI and the end of the share
     * text.
     */
    private static final String STORE_LINK = "details?id=security.antivirus.protect.free.securityantivirus";
    private Application app;
    private PackageManager pm;

    @Before
    public void installApps() throws Exception {
        app = RuntimeEnvironment.getApplication();
        pm = app.getPackageManager();
        // The app's own package has a cache of 0, so the cached total is 1048576 + 524288 =
        // 1572864 bytes, which formatSize shows as "1.5 MB".
        install(app.getPackageName(), 0);
        install("com.example.mail", 1024 * 1024);
        install("com.example.maps", 512 * 1024);
    }

    private void install(String packageName, long cacheSize) throws Exception {
        PackageInfo info;
        try {
            // An already-known package, such as the app itself, keeps its real PackageInfo and its
            // declared activities and services; any other package gets a minimal info flagged as
            // installed.
            info = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES);
        } catch (PackageManager.NameNotFoundException e) {
            info = new PackageInfo();
            info.packageName = packageName;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = packageName;
            info.applicationInfo.processName = packageName;
            info.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED;
        }
        PackageStats stats = new PackageStats(packageName);
        stats.cacheSize = cacheSize;
        // The attached PackageStats carries the cacheSize that the result screen adds up.
        shadowOf(pm).addPackage(info, stats);
    }

    private Splash start() {
        // setup takes the activity through create, start, resume and visible, so the home screen's
        // views can be found.
        return Robolectric.buildActivity(Splash.class).setup().get();
    }

    private static Fragment current(Splash splash) {
        return splash.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    // Runs the screen change without idling the main looper: an idle lets the home's animations move the clock,
    // and with it the scan.
    private static void click(Splash splash, int id) {
        splash.findViewById(id).performClick();
        // The listener's replace is only committed, so it is applied here; otherwise current()
        // would still return the old screen.
        splash.getSupportFragmentManager().executePendingTransactions();
    }

    private static String text(Splash splash, int id) {
        return ((TextView) splash.findViewById(id)).getText().toString();
    }

    private SharedPreferences prefs() {
        // Every flag the tests check, "Scanned", "virus" and "AutoProtect", is read from this
        // preferences file.
        return app.getSharedPreferences("Antivirus", Context.MODE_PRIVATE);
    }

    // Background work (the scan's clock, the cache sum) runs on real threads: idle the main looper until done.
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Wall-clock deadline of 15 s. Each round idles the looper, tests the condition, then
        // sleeps 20 ms so the background threads can move on.
        long deadline = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("timed out");
    }

    private void waitForResult(Splash splash) throws InterruptedException {
        waitFor(() -> "Your device is protected!".equals(text(splash, R.id.text_status)));
    }

    @Test
    public void startShowsWarningAndStartsProtection() {
        Splash splash = start();

        // With empty preferences, home shows the at-risk state in the warning color.
        assertEquals("WARNING", text(splash, R.id.status_text));
        assertEquals("At risk, clean now", text(splash, R.id.status_btn));
        assertEquals(app.getResources().getColor(R.color.warning),
                ((ColorDrawable) splash.findViewById(R.id.home_relativelayout).getBackground()).getColor());
        // The at-risk home also starts AutoProtectService.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(AutoProtectService.class.getName(), service.getComponent().getClassName());
        System.out.println("Home screen: " + text(splash, R.id.status_text) + " - " + text(splash, R.id.status_btn));
    }

    @Test
    public void protectionServicePostsNotificationThatOpensSplash() {
        start();
        // startId 1 is passed through, and the service hands it to stopSelf.
        ServiceController<AutoProtectService> service =
                Robolectric.buildService(AutoProtectService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);

        // The notification is posted under id 1.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals("Detecting threats on your device", shadowOf(notification).getContentText());
        assertEquals("Security", shadowOf(notification).getContentTitle());
        // The content intent targets Splash, so tapping the notification reopens the app.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Splash.class.getName(), open.getComponent().getClassName());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void scanWalksInstalledAppsThenOpensResult() throws Exception {
        Splash splash = start();
        click(splash, R.id.clean_btn);
        // "Scanned" is stored as soon as the cleaning screen opens, before the first tick.
        assertTrue(prefs().getBoolean("Scanned", false));
        CleaningFragment cleaning = (CleaningFragment) current(splash);
        // A time text of the form 00:0x shows that the scan's clock has started on its thread.
        waitFor(() -> cleaning.timeText.getText().matches("00:0\\d"));

        // Looper time moves 1 s per step, for at most 60 steps, and stops once the screen is no
        // longer the cleaning fragment.
        for (int i = 0; i < 60 && current(splash) == cleaning; i++) {
            shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        int apps = pm.getInstalledApplications(PackageManager.GET_META_DATA).size();
        // The last count shown during the scan is one less than the installed total, e.g. 2 when 3
        // apps are installed.
        assertEquals(String.valueOf(apps - 1), cleaning.appsText.getText());
        assertTrue(cleaning.scanningText.getText().toString().startsWith("Scanning: "));
        assertFalse(cleaning.running);
        Fragment result = current(splash);
        assertTrue(result instanceof ResultFragment);
        // A scan that ran to the end passes user=false and its virusCount.
        assertFalse(result.getArguments().getBoolean("user"));
        assertEquals(cleaning.virusCount, result.getArguments().getInt("virus"));
        waitForResult(splash);
    }

    @Test
    public void stopDialogContinuesOrStopsTheScan() throws Exception {
        Splash splash = start();
        click(splash, R.id.clean_btn);
        CleaningFragment cleaning = (CleaningFragment) current(splash);

        click(splash, R.id.stop_btn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button (button2) only closes the dialog; the same cleaning screen keeps
        // scanning.
        dialog.findViewById(android.R.id.button2).performClick();
        assertFalse(dialog.isShowing());
        assertSame(cleaning, current(splash));
        assertTrue(cleaning.scanning);

        click(splash, R.id.stop_btn);
        // The positive button (button1) stops the scan.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // The click went to the dialog rather than through click(), so the pending replace is
        // applied here.
        splash.getSupportFragmentManager().executePendingTransactions();
        Fragment result = current(splash);
        assertTrue(result.getArguments().getBoolean("user"));
        // A stopped scan reports detectedCount, the count reached so far, rather than virusCount.
        assertEquals(cleaning.detectedCount, result.getArguments().getInt("virus"));
        assertFalse(cleaning.scanning);
        waitForResult(splash);
        // After a stop by the user, the apps and cache lines stay empty.
        assertEquals("", text(splash, R.id.text_apps));
        assertEquals("", text(splash, R.id.text_cache));
    }

    @Test
    public void resultSumsCachesAndMarksTheDeviceSafe() throws Exception {
        Splash splash = start();
        // Calling onScanEnded directly skips the scan, here as a finished scan with 3 risks.
        splash.onScanEnded(false, 3);
        waitForResult(splash);

        int apps = pm.getInstalledApplications(PackageManager.GET_META_DATA).size();
        // The result screen counts every installed app, unlike the scan's running count.
        assertEquals("Scanned: " + apps + " apps", text(splash, R.id.text_apps));
        assertEquals("1.5 MB cache is cleared", text(splash, R.id.text_cache));
        assertEquals("3 scanned risk", text(splash, R.id.text_virus));
        // The result screen stores "virus" as false, which the next home reads.
        assertFalse(prefs().getBoolean("virus", true));

        click(splash, R.id.result_back_btn);
        // The new home reads the stored status again and now shows SAFE.
        assertEquals("SAFE", text(splash, R.id.status_text));
        assertEquals(app.getResources().getColor(R.color.safe),
                ((ColorDrawable) splash.findViewById(R.id.home_relativelayout).getBackground()).getColor());
    }

    @Test
    public void settingsStoreSwitchesAndShare() {
        Splash splash = start();
        click(splash, R.id.setting_btn);
        SwitchButton protect = splash.findViewById(R.id.switch_protect);
        // Auto protect is off by default, and toggling it writes the preference at once.
        assertFalse(protect.isChecked());
        protect.setChecked(true);
        assertTrue(prefs().getBoolean("AutoProtect", false));

        click(splash, R.id.share_btn);
        // Sharing opens a chooser that wraps the text intent.
        Intent chooser = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE_LINK));

        click(splash, R.id.setting_back_btn);
        assertTrue(current(splash) instanceof HomeFragment);
        // A new settings screen reads the switches back from preferences; deep scan was never
        // touched and stays off.
        click(splash, R.id.setting_btn);
        assertTrue(((SwitchButton) splash.findViewById(R.id.switch_protect)).isChecked());
        assertFalse(((SwitchButton) splash.findViewById(R.id.switch_deepscan)).isChecked());
    }

    @Test
    public void rateOpensStoreFromHomeAndSettings() {
        Splash splash = start();
        click(splash, R.id.rateapp_btn);
        // Rate first tries the market URI, from both home and settings.
        assertEquals(Uri.parse("market://" + STORE_LINK), shadowOf(splash).getNextStartedActivity().getData());
        click(splash, R.id.setting_btn);
        click(splash, R.id.rate_btn);
        assertEquals(Uri.parse("market://" + STORE_LINK), shadowOf(splash).getNextStartedActivity().getData());
    }

    @Test
    public void rateFallsBackToWebLinkOrToast() {
        Splash splash = start();
        // With checkActivities on, starting an intent that nothing resolves throws; no handler is
        // registered for either link, so the user sees the toast.
        shadowOf(app).checkActivities(true);
        click(splash, R.id.rateapp_btn);
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals("unable to find market app", ShadowToast.getTextOfLatestToast());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/" + STORE_LINK));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // Once a browser resolves the web link, rate falls back to it instead of showing the
        // toast.
        shadowOf(pm).addResolveInfoForIntent(web, browser);
        click(splash, R.id.rateapp_btn);
        assertEquals(web.getData(), shadowOf(splash).getNextStartedActivity().getData());
    }
}
