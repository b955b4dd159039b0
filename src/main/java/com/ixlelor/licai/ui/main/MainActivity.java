/*
 * Hosts the four main tabs as fragments that are created on first use and then shown or hidden
 * inside one container. It also reacts to each intent it receives: the tab index, a finished
 * download, a scan-login request and push extras. On create it asks for update info, and onSuccess
 * opens a forced or an optional update dialog. Connections, callbacks and the handler are package
 * fields so the helper listener classes can reach them. onDestroy unbinds whichever services are
 * marked bound.
 */
package com.ixlelor.licai.ui.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixlelor.licai.R;
import com.ixlelor.licai.assets.ui.AssetsFragment;
import com.ixlelor.licai.base.BaseActivity;
import com.ixlelor.licai.base.BaseApp;
import com.ixlelor.licai.finance.ui.FinanceFragment;
import com.ixlelor.licai.home.ui.HomeFragment;
import com.ixlelor.licai.mine.ui.MineFragment;
import com.ixlelor.licai.model.ForcedUpdateVersion;
import com.ixlelor.licai.net.ResponseCallback;
import com.ixlelor.licai.service.DownloadBinder;
import com.ixlelor.licai.session.SessionManager;
import com.ixlelor.licai.ui.scanlogin.ScanActivity;
import com.ixlelor.licai.ui.update.ForcedUpdateRequest;

import org.json.JSONObject;

import java.io.File;

/**
 * 主界面：首页、理财、资产、我的四个标签页；检查版本更新，显示推送对话框
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, ResponseCallback<ForcedUpdateVersion> {

    /**
     * Position i here matches fragments[i] and the fragment type showTab creates, so tab 0 is home
     * and tab 3 is mine.
     */
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_finance, R.id.tab_assets, R.id.tab_mine};

    String logTag = "MainActivity";
    Context context;
    BaseApp app;
    /**
     * Receives the deferred steps that handleIntent posts (what 1 and 2); onDestroy clears its
     * queue.
     */
    Handler handler = new MainHandler(this);
    Dialog alertDialog;
    /** 下载完成后的安装对话框 */
    Dialog installDialog;
    TextView dialogButton;
    TextView updateButton;
    boolean autoDownload = true;
    String apkUrl;
    String versionName;
    String fileSize;
    /** 下载进度文字 */
    String downloadUrl;
    /**
     * Two connections to the download service, each paired with the bound flag that onDestroy
     * checks: updateConnection with secondServiceBound, downloadConnection with serviceBound.
     */
    ServiceConnection updateConnection = new MainServiceConnection(this);
    ServiceConnection downloadConnection = new RateServiceConnection(this);
    DownloadBinder updateManager;
    DownloadBinder downloadManager;
    boolean secondServiceBound;
    boolean serviceBound;
    ResultCallback finishCallback = new ProgressCallback(this);
    ResultCallback progressCallback = new RateCallback(this);

    /**
     * Filled in by showTab; a null slot is a tab that has never been shown.
     */
    private Fragment[] fragments = new Fragment[4];
    /**
     * Stays -1 until the first showTab, which makes handleIntent's default tab 0.
     */
    private int currentIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;
        app = (BaseApp) getApplication();
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        handleIntent(getIntent());
        new ForcedUpdateRequest().requestForcedUpdate(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, in showPushDialogIfNeeded and onActivityResult,
        // see the newest extras rather than the launch intent.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // Without an mDefaultIndex extra the current tab stays; for example, a new intent while
        // tab 2 is shown keeps tab 2, while the first launch uses 0.
        showTab(intent.getIntExtra("mDefaultIndex", currentIndex < 0 ? 0 : currentIndex));
        if ("yes".equals(intent.getStringExtra("completed"))) {
            showInstallDialog();
        }
        // Request 3333 marks a scan-login launch; without a session it goes to the handler, and
        // onActivityResult starts the scan later.
        if (intent.getIntExtra("REQUEST", 0) == 3333) {
            // 二维码链接：扫码登录需要先登录
            if (SessionManager.getInstance().isLoggedIn()) {
                startActivity(new Intent(this, ScanActivity.class));
            } else {
                handler.sendEmptyMessage(1);
            }
        }
        // Only the presence of the extras key matters here; showPushDialogIfNeeded reads the
        // content from getIntent.
        if (intent.hasExtra(cn.jpush.android.api.JPushInterface.EXTRA_EXTRA)) {
            handler.sendEmptyMessage(2);
        }
    }

    /** 显示第index个标签页，其余隐藏 */
    public void showTab(int index) {
        // Out-of-range indexes from an intent extra, such as 7 or -1, fall back to the home tab.
        if (index < 0 || index >= TAB_IDS.length) {
            index = 0;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Every other created fragment is hidden in the same transaction, so only the chosen one
        // stays visible.
        for (int i = 0; i < fragments.length; i++) {
            if (i != index && fragments[i] != null) {
                ft.hide(fragments[i]);
            }
        }
        // The first visit creates and adds the fragment; later visits only show the existing
        // instance.
        if (fragments[index] == null) {
            fragments[index] = index == 0 ? new HomeFragment() : index == 1 ? new FinanceFragment()
                    : index == 2 ? new AssetsFragment() : new MineFragment();
            ft.add(R.id.main_content, fragments[index]);
        } else {
            ft.show(fragments[index]);
        }
        // Allows the switch even after the state has been saved, for example from onNewIntent, but
        // the change is not kept if the activity is restored.
        ft.commitAllowingStateLoss();
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == index);
        }
        currentIndex = index;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                showTab(i);
            }
        }
    }

    @Override
    public void onSuccess(ForcedUpdateVersion info) {
        // Skips a null answer, or one that arrives while the activity is finishing, so no dialog
        // opens on a closing screen.
        if (info == null || isFinishing()) {
            return;
        }
        // showUpdateDialog reads versionName for its title, so these fields must be set before it
        // runs.
        apkUrl = info.getApkurl();
        versionName = info.getAndroidVersionName();
        fileSize = info.getFilesize();
        // Flag "1" takes precedence over isnormupdate; when neither is "1", no dialog appears.
        if ("1".equals(info.getFlag())) {
            // 强制升级：只有更新按钮，不能关闭
            View view = showUpdateDialog(info, false);
            updateButton = (TextView) view.findViewById(R.id.update_confirm);
            updateButton.setOnClickListener(new UpdateClickListener(this));
        } else if ("1".equals(info.getIsnormupdate())) {
            View view = showUpdateDialog(info, true);
            dialogButton = (TextView) view.findViewById(R.id.update_confirm);
            // The listener is chosen once, from the network type when the dialog opens:
            // SilentDownloadClickListener on a mobile network, DownloadClickListener otherwise.
            dialogButton.setOnClickListener(app.isMobileNetwork() ? new SilentDownloadClickListener(this) : new DownloadClickListener(this));
            view.findViewById(R.id.update_cancel).setOnClickListener(new DialogCloseClickListener(this));
        }
    }

    /**
     * Errors from the update check are ignored, so the screen opens with no dialog.
     */
    @Override
    public void onError(String code, String msg) {
    }

    private View showUpdateDialog(ForcedUpdateVersion info, boolean cancelable) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_update, null);
        ((TextView) view.findViewById(R.id.update_title)).setText("发现新版本 V" + versionName);
        ((TextView) view.findViewById(R.id.update_content)).setText(info.getContent());
        // For a forced update both the cancel button and back-key dismissal are turned off, since
        // both follow cancelable.
        view.findViewById(R.id.update_cancel).setVisibility(cancelable ? View.VISIBLE : View.GONE);
        alertDialog = new Dialog(this, R.style.Dialog);
        alertDialog.setContentView(view);
        alertDialog.setCancelable(cancelable);
        alertDialog.show();
        return view;
    }

    /** 下载完成后从通知进入：提示安装 */
    private void showInstallDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_update, null);
        ((TextView) view.findViewById(R.id.update_title)).setText("下载完成");
        ((TextView) view.findViewById(R.id.update_content)).setText("新版本已下载完毕，是否立即安装？");
        ((TextView) view.findViewById(R.id.update_confirm)).setText("立即安装");
        view.findViewById(R.id.update_confirm).setOnClickListener(new StartDownloadClickListener(this));
        view.findViewById(R.id.update_cancel).setOnClickListener(new DialogDismissClickListener(this));
        installDialog = new Dialog(this, R.style.Dialog);
        installDialog.setContentView(view);
        installDialog.show();
    }

    /** 安装DownloadService下载的apk */
    void installApk() {
        // Only this fixed path under external storage is checked; if the file is missing no
        // installer starts, but the dialog is still dismissed.
        File apk = new File(Environment.getExternalStorageDirectory(), "1updateApk/xinghe.apk");
        if (apk.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The package-archive MIME type lets the system installer handle the file.
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
            startActivity(intent);
        }
        if (installDialog != null) {
            installDialog.dismiss();
        }
    }

    /** 点击推送通知进入时，显示推送内容对话框（每条推送一次） */
    void showPushDialogIfNeeded() {
        Bundle bundle = getIntent().getExtras();
        SharedPreferences prefs = getSharedPreferences("push_dialog_stuta", Context.MODE_PRIVATE);
        // The flag is set before the dialog shows and is never cleared in this class, so after the
        // first dialog every later call returns at once.
        if (bundle == null || prefs.getBoolean("push_dialog_flag", false)) {
            return;
        }
        // The flag is set before parsing, so a parse that throws still counts as shown.
        prefs.edit().putBoolean("push_dialog_flag", true).commit();
        String url = null;
        String button = "我已了解";
        try {
            // The extras are JSON text; a missing or malformed string throws, which leaves the
            // defaults: no link and the text 我已了解.
            JSONObject extra = new JSONObject(bundle.getString(cn.jpush.android.api.JPushInterface.EXTRA_EXTRA));
            // A valid jzlc link changes the button text to 去看看; a non-empty jzlc_btn then
            // overrides the text in either case.
            if (app.isUrl(extra.optString("jzlc"))) {
                url = extra.optString("jzlc");
                button = "去看看";
            }
            if (!TextUtils.isEmpty(extra.optString("jzlc_btn"))) {
                button = extra.optString("jzlc_btn");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog, null);
        ((TextView) view.findViewById(R.id.dialog_tv_title)).setText(bundle.getString(cn.jpush.android.api.JPushInterface.EXTRA_NOTIFICATION_TITLE));
        ((TextView) view.findViewById(R.id.dialog_tv_content)).setText(bundle.getString(cn.jpush.android.api.JPushInterface.EXTRA_ALERT));
        Button btn = (Button) view.findViewById(R.id.dialog_btn);
        btn.setText(button);
        Dialog dialog = new Dialog(this, R.style.Dialog);
        dialog.setContentView(view);
        btn.setOnClickListener(new ShareLinkClickListener(this, url, dialog));
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 登录后继续扫码登录
        if (requestCode == 2 && SessionManager.getInstance().isLoggedIn() && getIntent().getIntExtra("REQUEST", 0) == 3333) {
            startActivity(new Intent(this, ScanActivity.class));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // BACK is always consumed and handed to handleBackKey; other keys get the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackKey();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Unbinds only connections whose flag marks them bound, because unbinding a connection
        // that is not bound throws IllegalArgumentException.
        if (secondServiceBound) {
            unbindService(updateConnection);
        }
        if (serviceBound) {
            unbindService(downloadConnection);
        }
        // Passing null removes every pending message and callback, so none of them runs against a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
