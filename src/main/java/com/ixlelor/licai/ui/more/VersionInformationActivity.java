/*
 * Shows the app version, a list of version notes and a button that checks for an update and
 * downloads it. At startup it wires the views and asks VersionInformationLoader for the list.
 * VersionListCallback stores that list in versions and calls refreshList. A button press sends
 * ForcedUpdateRequest with this activity as the callback, and onSuccess passes the reply to
 * handleVersionInfo. That method starts and binds DownloadServiceVersion through
 * VersionServiceConnection, posts to VersionHandler, or re-enables the button. The bound binder
 * reports through VersionFinishCallback, which closes the activity when the download finishes.
 */
package com.ixlelor.licai.ui.more;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlelor.licai.R;
import com.ixlelor.licai.adapter.VersionListAdapter;
import com.ixlelor.licai.base.BaseApp;
import com.ixlelor.licai.base.BaseTintActivity;
import com.ixlelor.licai.model.ForcedUpdateVersion;
import com.ixlelor.licai.model.UnReadMsgEntity;
import com.ixlelor.licai.model.VersionInformation;
import com.ixlelor.licai.net.ResponseCallback;
import com.ixlelor.licai.net.ResponseListener;
import com.ixlelor.licai.service.DownloadServiceVersion;
import com.ixlelor.licai.service.VersionDownloadBinder;
import com.ixlelor.licai.ui.update.ForcedUpdateRequest;

import java.util.ArrayList;
import java.util.List;

public class VersionInformationActivity extends BaseTintActivity implements View.OnClickListener, ResponseCallback {

    /**
     * Package-visible so that VersionHandler can restore clickability.
     */
    Button checkButton;
    private TextView backButton;
    private TextView titleView;
    private ListView listView;
    private TextView versionText;
    private Context context;
    /**
     * Built during field initialization, so it attaches to the looper of the thread creating the
     * activity; posting message 0 here runs the no-update path.
     */
    public Handler handler = new VersionHandler(this);
    private String updateFlag;
    private String apkUrl;
    private String versionName;
    private BaseApp app;
    List<VersionInformation> versions = new ArrayList<>();
    private boolean autoDownload = true;
    /**
     * VersionServiceConnection sets and clears this flag, and onDestroy unbinds only while it is
     * true.
     */
    boolean bound;
    /**
     * Stays null until the service connects, which is why onDestroy checks it before asking
     * whether the download finished.
     */
    VersionDownloadBinder versionBinder;

    /**
     * Both objects keep a reference to this activity and exist before onCreate runs, so
     * bindService can use the connection at any time.
     */
    ServiceConnection serviceConnection = new VersionServiceConnection(this);
    VersionCallback callback = new VersionFinishCallback(this);

    private void initViews() {
        backButton = (TextView) findViewById(R.id.backbutton_textview);
        titleView = (TextView) findViewById(R.id.titlebar_textview);
        versionText = (TextView) findViewById(R.id.version_text);
        listView = (ListView) findViewById(R.id.version_listview);
        checkButton = (Button) findViewById(R.id.version_button);

        setupViews();
    }

    private void setupViews() {
        backButton.setOnClickListener(this);
        backButton.setTextColor(getResources().getColor(R.color.white));
        titleView.setText("关于版本");
        titleView.setTextColor(getResources().getColor(R.color.white));
        versionText.setText("版本号：V" + BaseApp.getInstance().getVersionStr());

        checkButton.setOnClickListener(this);

        listView.setVerticalScrollBarEnabled(true);
        // The rows are displayed but do not respond to touches.
        listView.setEnabled(false);
        // Loading starts only after the views exist, because the callback fills listView through
        // refreshList.
        new VersionInformationLoader().load(createListCallback());
    }


    /**
     * Builds a new adapter on each call instead of notifying the old one, so every result replaces
     * all displayed rows.
     */
    final void refreshList() {
        VersionListAdapter adapter = new VersionListAdapter(this, versions);
        listView.setAdapter(adapter);
    }

    private ResponseListener<List<VersionInformation>>  createListCallback() {
        return new VersionListCallback(this);
    }

    /**
     * The network check and the foreground check must both pass. Only url goes into the extras.
     * startService keeps the service alive past an unbind, and bindService delivers the binder to
     * VersionServiceConnection, which starts the download.
     */
    private void startDownload() {
        if (isNetworkAvailable()) {
            try {
                app.setForeground(true);
                if (autoDownload && app.isForeground()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", apkUrl);

                    Intent intent = new Intent(this, DownloadServiceVersion.class);
                    intent.putExtras(bundle);
                    startService(intent);

                    bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
                }

                System.out.println(" notification  onresume");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * A null info changes nothing, so the progress indicator and the disabled button stay as
     * onClick left them.
     */
    public void handleVersionInfo(ForcedUpdateVersion info) {
        if (null != info) {

            updateFlag = info.getFlag();
            apkUrl = info.getApkurl();
            versionName = info.getAndroidVersionName();

            //强制升级
            if (updateFlag != null) {
                // flag takes priority over isnormupdate. For example, flag "1" with network starts
                // the download and returns, leaving progress shown; flag "0" falls through to hide
                // progress and re-enable the button.
                if (updateFlag.equals("1") && isNetworkAvailable()) {
                    startDownload();
                    return;
                }
            } else {
                if (info.getIsnormupdate() != null) {
                    // Reached only when flag is null. isnormupdate "1" with network downloads,
                    // while any other non-null value falls through to the re-enable steps.
                    if ("1".equals(info.getIsnormupdate()) && isNetworkAvailable()) {
                        startDownload();
                        return;
                    }
                } else {
                    //没有更新
                    Message message = new Message();
                    // With both fields null, the reply is routed to VersionHandler, which
                    // re-enables the button, hides progress and shows the toast.
                    message.what = 0;
                    handler.sendMessage(message);
                    return;
                }
            }
            // Reached when a reply starts no download, so the user can check again.
            dismissProgress();
            checkButton.setClickable(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.version_button:
                // Stays unclickable until onError, the up-to-date message, or a reply that starts no download. A started download
                // does not re-enable it.
                checkButton.setClickable(false);
                showProgress("检查更新中...");
                new ForcedUpdateRequest().requestForcedUpdate(this);
                break;
            case R.id.backbutton_textview:
                finish();
                break;
            default:
                break;
        }
    }
    @Override
    public void onUnReadMsgUpdated(UnReadMsgEntity entity) {

    }

    /**
     * Ends a failed check so the button can be pressed again; the list loader reports errors to
     * VersionListCallback instead.
     */
    @Override
    public void onError(String code, String msg) {
        dismissProgress();
        checkButton.setClickable(true);
    }

    @Override
    public void onSuccess(Object o) {
        // This receives the ForcedUpdateRequest reply; a null reply passes the cast and
        // handleVersionInfo ignores it.
        handleVersionInfo((ForcedUpdateVersion) o);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_information);
        applyTint(R.color.ico_statusbar);
        // app must be set before any click, because startDownload and onNewIntent use it.
        app = (BaseApp) getApplication();
        context = this;

        // Runs after setContentView, so findViewById can find the layout's views.
        initViews();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds only while connected, because unbindService throws IllegalArgumentException for
        // a connection that is not registered.
        if (bound) {
            System.out.println(" onDestroy" + "   unbindservice");
            unbindService(serviceConnection);
        }
        // The started service is stopped only once the binder reports completion; until then it
        // keeps running after the activity is gone.
        if (versionBinder != null && versionBinder.isFinished()) {
            System.out.println(" onDestroy"+ "  stopservice");
            stopService(new Intent(this, DownloadServiceVersion.class));
        }
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        setIntent(intent);

        // Starts and rebinds DownloadServiceVersion without extras, so no url is passed; the
        // connection then calls startDownload on the binder it receives.
        if (autoDownload && app.isForeground()) {
            Intent intent1 = new Intent(this, DownloadServiceVersion.class);
            startService(intent1);
            bindService(intent1, serviceConnection, Context.BIND_AUTO_CREATE);
        }
        System.out.println(" notification  onNewIntent");
    }
}
