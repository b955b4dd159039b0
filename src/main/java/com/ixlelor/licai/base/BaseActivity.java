/*
 * Base screen shared by the app's activities. A static list tracks live activities in creation
 * order, from onCreate to onDestroy. A static count of started activities detects the app coming
 * back to the front; together with the screen-off flag this triggers the gesture unlock screen.
 * The class also offers a reusable progress dialog, centered toasts, helpers that open
 * WebViewActivity with or without a request code, and back-twice-to-exit, which finishes every
 * activity in the list.
 */
package com.ixlelor.licai.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlelor.licai.R;
import com.ixlelor.licai.analytics.EventTracker;
import com.ixlelor.licai.broadcast.ScreenBroadcastReceiver;
import com.ixlelor.licai.constants.IntentKeys;
import com.ixlelor.licai.session.SessionManager;
import com.ixlelor.licai.ui.gesture.UnlockGestureActivity;
import com.ixlelor.licai.ui.login.LoginActivity;
import com.ixlelor.licai.view.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Base of the current app's screens: the live activities in creation order, toasts, a progress
 * dialog, H5 pages, back-twice-to-exit and the gesture unlock when the app comes back.
 * setContentView is not overridden (BaseScrollRefreshActivity relies on that).
 */
public class BaseActivity extends FragmentActivity {
    /**
     * Added to in onCreate and removed in onDestroy, so it holds every created and not yet
     * destroyed BaseActivity, oldest first.
     */
    public static List<BaseActivity> activities = new LinkedList<BaseActivity>();
    /** Set by the splash when the installed version is newer than the stored one. */
    public static boolean isNewVersion = false;
    /** Cleared to skip the next gesture check (LoginActivity before the gesture setup). */
    public static boolean lockCheckEnabled = true;
    /** Cleared by the gesture screens before they close. */
    public boolean isLoggedIn = true;
    /** Number of started activities: above 0 while the app is visible. */
    public static int st = 0;
    /** Set by broadcast.ScreenBroadcastReceiver when the screen goes off. */
    public static boolean screenOff = false;

    /** True for 2 s after the first back press (reset by FlagResetTask). */
    boolean timedFlag = false;
    /**
     * Created on the first showProgress call and reused afterwards.
     */
    private ProgressDialog progressDialog;
    /**
     * Each activity registers its own screen-off receiver and unregisters it in onDestroy.
     */
    private ScreenBroadcastReceiver screenReceiver;

    public static BaseActivity getCurrentActivity() {
        // This is the most recently created activity still alive, which is not necessarily the one
        // in front. It is null when the list is empty.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activities.add(this);
        screenReceiver = new ScreenBroadcastReceiver();
        // Only ACTION_SCREEN_OFF is delivered to this receiver.
        registerReceiver(screenReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Back from the background or from a dark screen: ask for the gesture first.
        if (st == 0 || screenOff) {
            screenOff = false;
            checkGestureLock();
        }
        st++;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The check keeps the count from going below 0.
        if (st > 0) st--;
    }

    @Override
    protected void onDestroy() {
        activities.remove(this);
        unregisterReceiver(screenReceiver);
        // Closes the dialog before the window goes away, so it is not left attached to a destroyed
        // activity.
        dismissProgress();
        super.onDestroy();
    }

    private void checkGestureLock() {
        // The skip is used up here, so only one check is skipped and the next return asks again.
        if (!lockCheckEnabled) {
            lockCheckEnabled = true;
            return;
        }
        String name = getClass().getSimpleName();
        // Matching by simple class name means a renamed screen would no longer be excluded and
        // would ask for the gesture.
        if (name.equals("SplashActivity") || name.equals("SplashAdActivity") || name.equals("GuideActivity")
                || name.equals("UnlockGestureActivity") || name.equals("SetLockGestureActivity")
                || name.equals("LoginActivity")) {
            return;
        }
        // The unlock screen opens only for a logged-in user whose uid has a non-empty stored
        // gesture in the "LockGesture" preferences.
        if (SessionManager.getInstance().isLoggedIn() && !TextUtils.isEmpty(getSharedPreferences("LockGesture",
                Context.MODE_PRIVATE).getString(SessionManager.getInstance().getUserInfo().getUid(), ""))) {
            startGestureUnlock();
        }
    }

    /** 打开手势解锁界面，结果以请求码0返回 */
    public void startGestureUnlock() {
        startActivityForResult(new Intent(this, UnlockGestureActivity.class), 0);
    }

    /** 账号在其他地方登录：回到登录页 */
    public void handleForceLogout() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            // Empty or null messages are dropped, so callers can pass server messages without
            // checking them.
            Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    public void showProgress(String msg) {
        showProgress(msg, true);
    }

    public void showProgress(String msg, boolean cancelable) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setCancelable(cancelable);
        // An empty message shows the default loading text.
        progressDialog.setMessage(TextUtils.isEmpty(msg) ? getString(R.string.loading) : msg);
        // Calling again while the dialog is shown only updates its message and cancelable flag. A
        // finishing activity never shows it.
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public boolean isNetworkAvailable() {
        return BaseApp.getInstance().isNetworkConnected();
    }

    public void trackEvent(String eventId) {
        EventTracker.trackEvent(this, eventId);
    }

    public void reportAction(String action) {
        // Sends the action string as an event id, exactly like trackEvent.
        EventTracker.trackEvent(this, action);
    }

    /** H5页面在对话框样式的网页中展示 */
    public void showDialog(String url, boolean showTitleBar) {
        openWebView(url, showTitleBar);
    }

    public void openUrl(String url, boolean showTitleBar) {
        openUrlWithTitle(url, showTitleBar, "", -1);
    }

    public void openUrl(String url, boolean showTitleBar, int requestCode) {
        openUrlWithTitle(url, showTitleBar, "", requestCode);
    }

    public void openWebView(String url, boolean showTitleBar) {
        openUrlWithTitle(url, showTitleBar, "", -1);
    }

    public void openWebView(String url, boolean showTitleBar, String title) {
        openUrlWithTitle(url, showTitleBar, title, -1);
    }

    /** 打开内嵌网页；requestCode小于0时不等待结果 */
    public void openUrlWithTitle(String url, boolean showTitleBar, String title, int requestCode) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("URL_LINK", url);
        intent.putExtra(IntentKeys.EXTRA_SHOW_TITLE_BAR, showTitleBar);
        intent.putExtra("TITLE", title);
        // A negative code (the overloads pass -1) starts the page without waiting for a result.
        if (requestCode < 0) {
            startActivity(intent);
        } else {
            startActivityForResult(intent, requestCode);
        }
    }

    /** 显示服务器给出的带格式文字 */
    public void setFormattedText(TextView textView, String text) {
        // Server text is read as HTML, so its tags become styling.
        textView.setText(Html.fromHtml(text));
    }

    public void startTransitionAnimation() {
        overridePendingTransition(R.anim.fade_in_center, R.anim.fade_out_center);
    }

    /** 2秒内再按一次返回键退出 */
    public void handleBackKey() {
        if (timedFlag) {
            // Iterates a copy because each activity removes itself from the list in onDestroy.
            for (BaseActivity activity : new ArrayList<BaseActivity>(activities)) {
                activity.finish();
            }
            return;
        }
        timedFlag = true;
        showToast(getString(R.string.press_again_to_exit));
        // The Handler uses the current thread's looper, so the reset runs on the main thread after
        // 2000 ms.
        new Handler().postDelayed(new FlagResetTask(this), 2000);
    }
}
