package security.antivirus.protect.free.securityantivirus.settings;

import android.view.View;

class ContinueClickListener implements View.OnClickListener {
    private final CleaningFragment fragment;
    private final a.a.a.a_2 dialog;

    ContinueClickListener(CleaningFragment fragment, a.a.a.a_2 dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.b();
    }
}
