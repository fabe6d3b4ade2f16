package security.antivirus.protect.free.securityantivirus.settings;

import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import security.antivirus.protect.free.securityantivirus.R;
import security.antivirus.protect.free.securityantivirus.cache.CacheSizeTask;

public class ResultFragment extends Fragment implements View.OnClickListener {
    private ImageView statusImage;
    TextView statusText;
    TextView appsText;
    TextView virusText;
    TextView cacheText;
    private Button backButton;
    private ResultListener listener;
    private static ResultFragment current = null;
    private boolean fromUser = false;
    int virusCount = 0;
    private PackageDataObserver observer;

    public static ResultFragment newInstance(boolean fromUser, int virusCount) {
        current = new ResultFragment();
        Bundle args = new Bundle();
        args.putBoolean("user", fromUser);
        args.putInt("virus", virusCount);
        current.setArguments(args);
        return current;
    }

    // Calls the hidden PackageManager.freeStorageAndNotify through reflection to free cache storage
    final void clearCache() {
        if (observer == null) observer = new PackageDataObserver(this);
        PackageManager pm = getActivity().getPackageManager();
        try {
            Method method = pm.getClass().getMethod("freeStorageAndNotify", Long.TYPE, IPackageDataObserver.class);
            try {
                method.invoke(pm, Long.MAX_VALUE, observer);
            } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    private void bindViews(View view) {
        statusImage = (ImageView) view.findViewById(R.id.image_status);
        statusText = (TextView) view.findViewById(R.id.text_status);
        appsText = (TextView) view.findViewById(R.id.text_apps);
        virusText = (TextView) view.findViewById(R.id.text_virus);
        cacheText = (TextView) view.findViewById(R.id.text_cache);
        backButton = (Button) view.findViewById(R.id.result_back_btn);
        backButton.setOnClickListener(this);
    }

    private void scanCache(boolean fromUser) {
        List<ApplicationInfo> applicationInfos = getActivity().getPackageManager().getInstalledApplications
                (PackageManager.GET_META_DATA);
        CacheSizeTask cacheSizeTask = new CacheSizeTask(getActivity(), new CacheClearCallback(this, fromUser, applicationInfos.size()));
        cacheSizeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            listener.onResult();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            fromUser = getArguments().getBoolean("user", false);
            virusCount = getArguments().getInt("virus", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_result, container, false);
        bindViews(view);
        scanCache(fromUser);
        return view;
    }
}
