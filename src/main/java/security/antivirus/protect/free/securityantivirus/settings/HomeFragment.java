package security.antivirus.protect.free.securityantivirus.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerButton;

import security.antivirus.protect.free.securityantivirus.R;
import security.antivirus.protect.free.securityantivirus.receiver.AutoProtectService;
import security.antivirus.protect.free.securityantivirus.util.AppUtils;

public class HomeFragment extends Fragment implements View.OnClickListener {
    private ShimmerButton cleanButton;
    private Button settingButton;
    private Button rateButton;
    private TextView statusTitle;
    private TextView statusText;
    private RelativeLayout homeLayout;
    private HomeListener listener;
    private boolean scanned = false;

    private void updateStatus() {
        Shimmer shimmer = new Shimmer();
        shimmer.start(cleanButton);
        SharedPreferences prefs = getActivity().getSharedPreferences("Antivirus", getActivity().MODE_PRIVATE);
        boolean virus = prefs.getBoolean("virus", true);
        if (virus) {
            Intent intent = new Intent(getActivity(), AutoProtectService.class);
            getActivity().startService(intent);
            homeLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.warning));
            statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.stt_warning, 0, 0, 0);
            statusText.setTextColor(getActivity().getResources().getColor(R.color.white));
            cleanButton.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.scan_warning_bg));
            statusText.setText("WARNING");
            statusTitle.setText("At risk, clean now");
        } else {
            homeLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.safe));
            statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.stt_safe, 0, 0, 0);
            statusText.setTextColor(getActivity().getResources().getColor(R.color.safe_text));
            cleanButton.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.scan_safe_bg));
            statusText.setText("SAFE");
            statusTitle.setText("Your devide has protected");
        }
    }

    private void bindViews(View view) {
        cleanButton = (ShimmerButton) view.findViewById(R.id.clean_btn);
        settingButton = (Button) view.findViewById(R.id.setting_btn);
        rateButton = (Button) view.findViewById(R.id.rateapp_btn);
        statusTitle = (TextView) view.findViewById(R.id.status_btn);
        statusText = (TextView) view.findViewById(R.id.status_text);
        homeLayout = (RelativeLayout) view.findViewById(R.id.home_relativelayout);
        cleanButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);
    }

    public void setListener(HomeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == cleanButton) {
            SharedPreferences prefs = getActivity().getSharedPreferences("Antivirus", getActivity().MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("Scanned", true);
            editor.apply();
            listener.onCleanClick();
        } else if (v == settingButton) {
            listener.onSettingsClick();
        } else if (v == rateButton) {
            AppUtils.openStore(getActivity());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        bindViews(view);
        updateStatus();
        return view;
    }
}
