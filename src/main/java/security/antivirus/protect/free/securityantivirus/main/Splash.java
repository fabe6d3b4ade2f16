/*
 * Splash shows one screen at a time in the activity's content container and acts as the listener
 * every screen reports back to. The flow runs home, then cleaning or settings; a finished or
 * stopped scan opens the result screen, and both settings and result lead back to home. Each step
 * builds a new fragment, hands it this activity as its listener, and replaces whatever is showing.
 */
package security.antivirus.protect.free.securityantivirus.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import security.antivirus.protect.free.securityantivirus.settings.BackListener;
import security.antivirus.protect.free.securityantivirus.settings.CleaningFragment;
import security.antivirus.protect.free.securityantivirus.settings.HomeFragment;
import security.antivirus.protect.free.securityantivirus.settings.HomeListener;
import security.antivirus.protect.free.securityantivirus.settings.ResultFragment;
import security.antivirus.protect.free.securityantivirus.settings.ResultListener;
import security.antivirus.protect.free.securityantivirus.settings.ScanListener;
import security.antivirus.protect.free.securityantivirus.settings.SettingsFragment;

/**
 * The launcher activity: it hosts every screen and is the listener of each of them.
 */
public class Splash extends FragmentActivity implements HomeListener, ScanListener, ResultListener, BackListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate always shows a new home, even when savedInstanceState is non-null, so a
        // recreated activity starts over at home.
        showHome();
    }

    private void show(Fragment fragment) {
        // replace leaves exactly one screen in the container, and nothing is added to the back
        // stack, so the system back key does not step between screens. commit is asynchronous,
        // which is why the tests call executePendingTransactions afterward.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    // A fresh home reads the stored status again.
    private void showHome() {
        HomeFragment home = new HomeFragment();
        home.setListener(this);
        show(home);
    }

    @Override
    public void onCleanClick() {
        CleaningFragment cleaning = new CleaningFragment();
        cleaning.setScanListener(this);
        show(cleaning);
    }

    @Override
    public void onSettingsClick() {
        SettingsFragment settings = new SettingsFragment();
        settings.setListener(this);
        show(settings);
    }

    @Override
    public void onScanEnded(boolean stopped, int virusCount) {
        // The two values become the result screen's arguments, which the tests read back as "user"
        // and "virus".
        ResultFragment result = ResultFragment.newInstance(stopped, virusCount);
        result.setListener(this);
        show(result);
    }

    @Override
    public void onResult() {
        showHome();
    }

    @Override
    public void onBack() {
        showHome();
    }
}
