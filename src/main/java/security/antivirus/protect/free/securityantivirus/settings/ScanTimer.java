package security.antivirus.protect.free.securityantivirus.settings;

import security.antivirus.protect.free.securityantivirus.util.AppUtils;
import security.antivirus.protect.free.securityantivirus.util.CountDownTimer2;

class ScanTimer extends CountDownTimer2 {
    private final CleaningFragment fragment;
    private final double step;

    ScanTimer(CleaningFragment fragment, long millisInFuture, long countDownInterval, double step) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
        this.step = step;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (fragment.scanning) {
            fragment.scanningText.setText("Scanning: " + fragment.installedApps.get(fragment.appIndex).processName);
            fragment.appsText.setText(fragment.appIndex + "");
            // Advance the progress by one percent each time another step of apps has been passed
            if (fragment.appIndex > fragment.progressStep) {
                fragment.progressStep += step;
                fragment.donutProgress.setProgress(fragment.donutProgress.getProgress() + 1);
                if (fragment.detectedCount < fragment.virusCount && fragment.donutProgress.getProgress() == (fragment.virusProgressPoints.get(fragment.detectedCount))) {
                    fragment.detectedCount++;
                    fragment.virusText.setText(fragment.detectedCount + "");
                }
            }
            if (fragment.appIndex < fragment.installedApps.size() - 1) {
                fragment.appIndex++;
                setMillisInFuture(AppUtils.randomDelay());
                start();
            } else {
                fragment.running = false;
                fragment.scanListener.onScanEnded(false, fragment.virusCount);
            }
        }
    }
}
