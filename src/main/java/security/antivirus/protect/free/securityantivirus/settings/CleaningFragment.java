package security.antivirus.protect.free.securityantivirus.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;

import java.util.ArrayList;
import java.util.List;

import security.antivirus.protect.free.securityantivirus.R;
import security.antivirus.protect.free.securityantivirus.model.Duration;
import security.antivirus.protect.free.securityantivirus.customview.CircleTextView;
import security.antivirus.protect.free.securityantivirus.util.AppUtils;

public class CleaningFragment extends Fragment implements View.OnClickListener, Runnable {
    DonutProgress donutProgress;
    TextView scanningText;
    CircleTextView timeText;
    CircleTextView appsText;
    CircleTextView virusText;
    private Button stopButton;
    private ImageView rotateImage;
    double progressStep = 0;
    List<ApplicationInfo> installedApps;
    Duration duration;
    int appIndex = 0;
    boolean running = true;
    private int seconds = 0;
    int virusCount = 0;
    int detectedCount = 0;
    boolean scanning = true;
    ArrayList<Integer> virusProgressPoints = new ArrayList<>();
    ScanListener scanListener;
    private Handler handler = new ScanTimerHandler(this);

    private void prepareScan() {
        virusText.setTextColor(getActivity().getResources().getColor(R.color.yellow));
        timeText.setName("Time Elapsed");
        appsText.setName("Apps Scanned");
        virusText.setName("Virus Detected");
        donutProgress.setProgress(0);
        virusText.setText(detectedCount + "");
        installedApps = getActivity().getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
        SharedPreferences prefs = getActivity().getSharedPreferences("Antivirus", Context.MODE_PRIVATE);
        boolean virus = prefs.getBoolean("virus", true);
        if (virus) {
            virusCount = AppUtils.randomIndex();
            virusProgressPoints = AppUtils.randomSortedList(virusCount);
        }
        startScan();
    }

    private void bindViews(View view) {
        donutProgress = (DonutProgress) view.findViewById(R.id.donut_progress);
        scanningText = (TextView) view.findViewById(R.id.scanning);
        timeText = (CircleTextView) view.findViewById(R.id.circletext_time);
        appsText = (CircleTextView) view.findViewById(R.id.circletext_number);
        virusText = (CircleTextView) view.findViewById(R.id.circletext_virus);
        stopButton = (Button) view.findViewById(R.id.stop_btn);
        rotateImage = (ImageView) view.findViewById(R.id.scan_rotate);
        stopButton.setOnClickListener(this);
    }

    private void startScan() {
        Animation rotate = AnimationUtils.loadAnimation(getActivity(), R.anim.infinity_rotate);
        rotate.setRepeatCount(Animation.INFINITE);
        rotateImage.setAnimation(rotate);
        new Thread(this).start();
        double step = installedApps.size() / 100D;
        new ScanTimer(this, AppUtils.randomDelay(), 500L, step).start();
    }

    public void setScanListener(ScanListener listener) {
        this.scanListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == stopButton) {
            final a.a.a.a_2 dialog = new a.a.a.a_2(getActivity());
            dialog.a("Warning");
            dialog.b("Do you want stop scan ?");
            dialog.b("Continue", new ContinueClickListener(this, dialog));
            dialog.a("Stop", new StopClickListener(this, dialog));
            dialog.a();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cleaning, container, false);
        bindViews(view);
        prepareScan();
        return view;
    }

    @Override
    public void run() {
        while (running) {
            try {
                seconds++;
                Message handlerMessage = new Message();
                handlerMessage.what = 1;
                handlerMessage.arg1 = seconds;
                handler.sendMessage(handlerMessage);
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
