package security.antivirus.protect.free.securityantivirus.settings;

import android.view.View;

class StopClickListener implements View.OnClickListener {
    private final CleaningFragment fragment;
    private final a.a.a.a_2 dialog;

    StopClickListener(CleaningFragment fragment, a.a.a.a_2 dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        fragment.scanListener.onScanEnded(true, fragment.detectedCount);
        dialog.b();
        fragment.scanning = false;
        fragment.running = false;
    }
}
