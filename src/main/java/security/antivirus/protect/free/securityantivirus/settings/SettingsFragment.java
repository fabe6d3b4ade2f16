/*
 * Settings screen with two switches, auto protect and deep scan, kept as booleans in the private
 * "Antivirus" shared preferences, plus back, share and rate buttons. onCreateView inflates the
 * layout, bindViews registers this fragment as listener on every control, then loadPreferences
 * copies the stored flags into the switches. A switch change is written back at once, and a back
 * press is forwarded to the BackListener the host supplied.
 */
package security.antivirus.protect.free.securityantivirus.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.kyleduo.switchbutton.SwitchButton;

import security.antivirus.protect.free.securityantivirus.R;
import security.antivirus.protect.free.securityantivirus.util.AppUtils;

public class SettingsFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private static SettingsFragment instance = null;
    private Button backButton;
    private RelativeLayout autoProtectLayout;
    private SwitchButton protectSwitch;
    private RelativeLayout deepScanLayout;
    private SwitchButton deepScanSwitch;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private BackListener listener;
    private Button shareButton;
    private Button rateButton;

    private void loadPreferences(){
        //SharedPreferences(context is activity)
        preferences = getActivity().getSharedPreferences("Antivirus",Context.MODE_PRIVATE);
        // Both keys default to false, so before any change is stored both switches show off.
        // preferences is assigned just above, before setChecked, so it is already set if the
        // switch reports the change back to onCheckedChanged.
        protectSwitch.setChecked(preferences.getBoolean("AutoProtect",false));
        deepScanSwitch.setChecked(preferences.getBoolean("DeepScan",false));
    }
    private void bindViews(View view){
        backButton = (Button) view.findViewById(R.id.setting_back_btn);
        autoProtectLayout=(RelativeLayout) view.findViewById(R.id.auto_protect_btn);
        protectSwitch = (SwitchButton) view.findViewById(R.id.switch_protect);
        deepScanLayout=(RelativeLayout) view.findViewById(R.id.deep_scan_btn);
        deepScanSwitch = (SwitchButton) view.findViewById(R.id.switch_deepscan);
        shareButton = (Button) view.findViewById(R.id.share_btn);
        rateButton = (Button) view.findViewById(R.id.rate_btn);
        //set listener
        backButton.setOnClickListener(this);
        protectSwitch.setOnCheckedChangeListener(this);
        deepScanSwitch.setOnCheckedChangeListener(this);
        shareButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);
    }

    public void setListener(BackListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
       // preferences is assigned only in loadPreferences, so this depends on onCreateView having
       // run. A new editor is taken for each change.
       editor = preferences.edit();
        if (buttonView == protectSwitch){
            editor.putBoolean("AutoProtect",isChecked);
        }else
            if (buttonView == deepScanSwitch){
            editor.putBoolean("DeepScan",isChecked);
        }
        // apply writes the change in memory at once and saves it to disk in the background, so the
        // UI thread does not wait.
        editor.apply();

    }

    @Override
    public void onClick(View view) {
        // listener stays null until setListener is called, so the host must set it before the back
        // button can be pressed.
        if (view==backButton){
            listener.onBack();
        }
        else  if (view==shareButton ){
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // The shared text is the store's web address for this app, ending in its package name.
            String message="http://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
            intent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
            intent.putExtra(Intent.EXTRA_TEXT, message);
            // The chooser lets the user pick any app that accepts a plain-text send.
            startActivity(Intent.createChooser(intent, "Share via"));
        }else if(view==rateButton){
            // openStore tries the market app first, then the store web page, and shows a toast if
            // neither can open.
            AppUtils.openStore(getActivity());
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_setting,container,false);
        // bindViews must run first, because loadPreferences calls setChecked on the switches it
        // finds.
        bindViews(view);
        loadPreferences();
        return view;
    }
}
