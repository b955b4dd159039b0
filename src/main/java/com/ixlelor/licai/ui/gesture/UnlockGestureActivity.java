/*
 * Checks a drawn pattern against the one stored for the current user before letting them in.
 * onPatternComplete recomputes JNIUtils.getLock for the drawing and compares it with the
 * LockGesture preference stored under the uid. A match finishes with RESULT_OK and forwards the
 * launch extras to MainActivity; five misses delete the stored pattern and request a logout.
 * LogoutRequest reports back through onSuccess, which clears the saved login and opens the login
 * screen, and onActivityResult then decides whether to enter the app or finish. A nested receiver
 * stores push-dialog fields in static fields shared by all instances.
 */
package com.ixlelor.licai.ui.gesture;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Produce;
import com.ixlelor.licai.R;
import com.ixlelor.licai.base.BaseApp;
import com.ixlelor.licai.base.BaseTintActivity;
import com.ixlelor.licai.event.UnlockGestureEvent;
import com.ixlelor.licai.net.ResponseCallback;
import com.ixlelor.licai.jni.JNIUtils;
import com.ixlelor.licai.model.GestureConfig;
import com.ixlelor.licai.model.UnReadMsgEntity;
import com.ixlelor.licai.session.SessionManager;
import com.ixlelor.licai.ui.login.LoginActivity;
import com.ixlelor.licai.ui.login.LogoutRequest;
import com.ixlelor.licai.ui.main.MainActivity;
import com.ixlelor.licai.ui.password.UnlockPasswordSettingActivity;
import com.ixlelor.licai.util.ClientHolder;
import com.ixlelor.licai.util.ImageLoader;
import com.ixlelor.licai.view.DisplayMode;
import com.ixlelor.licai.view.LockPatternView;
import com.ixlelor.licai.view.OnPatternListener;
import com.ixlelor.licai.view.PatternCell;

import java.util.List;
import android.content.BroadcastReceiver;

public class UnlockGestureActivity extends BaseTintActivity implements View.OnClickListener, ResponseCallback, OnPatternListener {

    /**
     * These fields are static, so values written by PushMsgBroadcastReceiver are seen by every
     * instance and stay until overwritten. An extra missing from the broadcast is stored as null.
     */
    static String pushTitle;
    static String pushContent;
    static String pushUrl;
    static String pushButtonText;
    static boolean pushDialogShown = false;

    /** 忘记密码textview */
    private TextView forgotButton;
    /** 重新登录textview */
    private TextView passwordButton;
    /** 图标View */
    private ImageView iconView;
    /** 绘制手势的View */
    LockPatternView patternView;
    /** 手机号的TextView */
    private TextView mobileView;
    /** 已保存的密码 */
    private String savedLock;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    /**
     * Held per instance, so a recreated activity starts again with five tries.
     */
    private int remainingAttempts = 5;
    private Context context;
    /** 提示信息的TextView */
    private TextView errorView;
    private Intent intent;
    /** 启动时传入的附加数据，解锁后转交给主页 */
    private Bundle extras;

    /**
     * A null config is ignored; otherwise every nested page object must be present.
     */
    void loadIcon(GestureConfig config) {
        if (config != null) {
            ImageLoader.load(config.getFingerprintPage().getPageInfo().getPageCenter().getPageIconUrl(), iconView, R.drawable
                .card_icon_default);
        }
    }

    /**
     * Kept apart from this activity's own ResponseCallback role, which handles LogoutRequest
     * replies.
     */
    private ResponseCallback<GestureConfig> configCallback = new UnlockConfigCallback(this);

    private void bindViews() {
        iconView = (ImageView) findViewById(R.id.animalview_logo_iv);
        errorView = (TextView) findViewById(R.id.animalview_errpr_message_tv);
        mobileView = (TextView) findViewById(R.id.animalview_mobile_tv);
        patternView = (LockPatternView) findViewById(R.id.setpattern_lpv);
        forgotButton = (TextView) findViewById(R.id.animalview_forget_dv);
        passwordButton = (TextView) findViewById(R.id.animalview_password_dv);
        initState();
    }

    /** 初始化View */
    private void initState() {
        // Opened once here; onPatternComplete reads the current uid's entry from it on every
        // drawing.
        prefs = getSharedPreferences("LockGesture", Context.MODE_PRIVATE);

        String mobile = SessionManager.getInstance().getUserInfo().getMobile();

        // Needs a mobile of at least four characters; the middle is masked with four asterisks.
        mobileView.setText(mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4, mobile.length()));
        forgotButton.setOnClickListener(this);
        passwordButton.setOnClickListener(this);
        patternView.setOnPatternListener(this);
    }

    @Override
    public void onUnReadMsgUpdated(UnReadMsgEntity msgEntity) {
    }

    /**
     * The login screen's result comes back in onActivityResult under request code 11111.
     */
    private void goToLogin() {
        intent = new Intent(this, LoginActivity.class);
        startActivityForResult(intent, 11111);
    }

    @Override
    public void onError(String errorCode, String errorMeesage) {
        showToast(errorMeesage);
    }

    @Override
    public void onPatternStart(List<PatternCell> pattern) {
    }

    public void logout(String errorMsg) {
        SessionManager ins = SessionManager.getInstance();
        BaseApp app = BaseApp.getInstance();
        SharedPreferences.Editor editor = app.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        // Each change to user_info is committed separately before the session is cleared.
        editor.putBoolean("is_login", false).commit();
        editor.remove("token_jz").commit();
        ins.logout();
        goToLogin();
        // The activity returns 44444 to its caller but isn't finished here; it waits for the login
        // result.
        setResult(44444);
    }


    @Override
    public void onSuccess(Object result) {
        // Every successful LogoutRequest reply ends here, whether from the password button or the
        // fifth miss. The result must be a String, or the cast throws.
        logout((String) result);
    }


    @Override
    public void onPatternComplete(List<PatternCell> pattern) {
        // The entry is read afresh on each drawing, so removing it after the fifth miss affects
        // the next comparison.
        String storedLock = prefs.getString(SessionManager.getInstance().getUserInfo().getUid(), "");
        if (storedLock == null) return;
        if (storedLock.equals(JNIUtils.getLock(LockPatternView.patternToString(pattern)))) {
            isLoggedIn = false;
            setResult(RESULT_OK);
            finish();
            // goToMain opens MainActivity after finish only when the activity was launched with
            // extras.
            goToMain();
        } else {
            // At zero, the stored pattern is removed and a logout is requested. The hint still
            // shows the count, e.g. "还可输入0次" after five misses, and input returns after 500 ms
            // while tries remain.
            remainingAttempts = remainingAttempts - 1;
            if (remainingAttempts == 0) {
                prefsEditor = prefs.edit();
                prefsEditor.remove(SessionManager.getInstance().getUserInfo().getUid()).commit();
                LogoutRequest request = new LogoutRequest();
                // The reply to this logout arrives at this activity's onSuccess or onError.
                request.logout(this);
            } // 密码错误，展示错误提示信息
            errorView.setVisibility(View.VISIBLE);
            errorView.setText("密码输入错误，还可输入" + remainingAttempts + "次");
            patternView.setDisplayMode(DisplayMode.Wrong);
            patternView.disableInput();
            // After the fifth miss no clear is posted, so input stays disabled and the Wrong
            // display stays while the logout runs.
            if (remainingAttempts > 0) {
                Handler handler = new Handler();
                handler.postDelayed(new UnlockClearPatternRunnable(this), 500);
            }
        }
    }

    private void goToMain() {
        // Without launch extras nothing is started, and the caller gets only RESULT_OK.
        if (extras == null) return;
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtras(extras);
        startActivity(intent);
    }

    @Override
    public void onPatternCleared() {
    }

    @Produce
    public UnlockGestureEvent getUnlockGesture() {
        return new UnlockGestureEvent();
    }

    /** 处理页面跳转返回结果 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从登录页返回
        if (requestCode == 11111 && resultCode == 22222) {
            // Login returned 22222: open MainActivity on tab index 0, post UnlockGestureEvent
            // through ClientHolder's client, then finish.
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("mDefaultIndex", 0);
            startActivity(intent);
            startTransitionAnimation();
            ClientHolder.getClient().post(getUnlockGesture());
            finish();
        }
        // Login returned RESULT_OK: close this screen without opening MainActivity.
        if (requestCode == 11111 && resultCode == RESULT_OK) {
            finish();
        }
        // Back from the password-setting screen: if the current user's stored pattern is now empty
        // or missing, finish with RESULT_OK; otherwise stay on the unlock screen.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            prefs = getSharedPreferences("LockGesture", Context.MODE_PRIVATE);
            savedLock = prefs.getString(SessionManager.getInstance().getUserInfo().getUid(), "");
            if (TextUtils.isEmpty(savedLock)) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.animalview_forget_dv:
                // The password-setting screen's result comes back under request code 111.
                intent = new Intent(this, UnlockPasswordSettingActivity.class);
                startActivityForResult(intent, 111);
                break;
            case R.id.animalview_password_dv:
                // Re-login first requests a logout; its onSuccess clears the local login state and
                // opens the login screen.
                isLoggedIn = false;
                LogoutRequest request = new LogoutRequest();
                request.logout(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unlock_gesture);
        applyTint(R.drawable.gesture_statusbar_bg);
        context = this;
        bindViews();
        // Read after bindViews. goToMain forwards this bundle, so a launch without extras doesn't
        // open MainActivity on unlock.
        extras = getIntent().getExtras();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed, and handleBackKey decides what happens instead.
            handleBackKey();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume while logged in; UnlockConfigCallback sets the icon from it.
        if (SessionManager.getInstance().isLoggedIn()) {
            // 加载手势页配置
            GestureConfigRequest request = new GestureConfigRequest();
            request.requestConfig(configCallback);
        }
    }

    @Override
    public void onPatternReset() {
    }

/**
 * Records the latest "action_show_push_dialog" broadcast in the activity's static fields and sets
 * pushDialogShown. Other actions are ignored, and a null intent returns early.
 */
public static class PushMsgBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        if (intent.getAction().equals("action_show_push_dialog")) {
            UnlockGestureActivity.pushDialogShown = true;
            UnlockGestureActivity.pushTitle = intent.getStringExtra("message_title");
            UnlockGestureActivity.pushContent = intent.getStringExtra("message_content");
            UnlockGestureActivity.pushUrl = intent.getStringExtra("extras_url");
            UnlockGestureActivity.pushButtonText = intent.getStringExtra("button_text");
        }
    }
}
}
