/*
 * Shows the password management screen, with rows for the login password, the pay password and the
 * gesture lock, and status labels for the last two. The gesture label comes from the LockGesture
 * preferences keyed by the current user's uid. It is read when the screen is built and again when
 * the gesture settings screen returns. The pay password label is filled from an account config
 * request sent in every onResume while logged in. That result comes back through
 * AccountConfigCallback into refreshPayPwdStatus. Tapping the pay password row opens the setup
 * page when no pay password is set, or a two-choice dialog when one is.
 */
package com.ixlelor.licai.ui.password;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlelor.licai.R;
import com.ixlelor.licai.constants.WebUrls;
import com.ixlelor.licai.base.BaseTintActivity;
import com.ixlelor.licai.net.ResponseCallback;
import com.ixlelor.licai.model.UnReadMsgEntity;
import com.ixlelor.licai.model.UserAccountConfig;
import com.ixlelor.licai.ui.account.UserAccountConfigRequest;
import com.ixlelor.licai.view.dialog.ListDialogBuilder;
import com.ixlelor.licai.session.SessionManager;

public class PasswordManagerActivity extends BaseTintActivity implements View.OnClickListener {

    /**
     * Opened in setupContent and read again in onActivityResult, so initViews has to run before
     * any result arrives.
     */
    SharedPreferences prefs;

    private TextView backText;
    private TextView titleText;
    private RelativeLayout loginPwdLayout;
    private RelativeLayout payPwdLayout;
    private RelativeLayout gestureLayout;
    private TextView payPwdStatusText;
    private TextView gestureStatusText;

    /**
     * "1" means a pay password is set. It stays null until the first config arrives, and until
     * then a tap on the pay row opens the setup page.
     */
    private String payPwdStatus;
    private String savedGesture;

    private Context context;

    /**
     * One callback instance serves every request started in onResume.
     */
    private ResponseCallback<UserAccountConfig> configCallback = new AccountConfigCallback(this);

    @Override
    public void onUnReadMsgUpdated(UnReadMsgEntity defaultLoading) {
    }

    /**
     * Called from AccountConfigCallback. A null config leaves both the stored status and the label
     * unchanged.
     */
    void refreshPayPwdStatus(UserAccountConfig accountConfig) {
        if (accountConfig != null) {
            this.payPwdStatus = accountConfig.getUserMsg().getPayPwdStatus();
            if ("1".equals(this.payPwdStatus)) {
                this.payPwdStatusText.setText(getResources().getString(R.string.setted));
            } else {
                this.payPwdStatusText.setText(getResources().getString(R.string.unsetting));
            }
        }
    }

    private void initViews() {
        this.backText = (TextView) findViewById(R.id.public_area_back_text);
        this.titleText = (TextView) findViewById(R.id.public_area_title_text);
        this.loginPwdLayout = (RelativeLayout) findViewById(R.id.rl_fragment_more_password_login_left_root);
        this.payPwdLayout = (RelativeLayout) findViewById(R.id.rl_fragment_more_password_pay_left_root);
        this.gestureLayout = (RelativeLayout) findViewById(R.id.rl_fragment_more_gesture_control_left_root);
        this.payPwdStatusText = (TextView) findViewById(R.id.tv_fragment_more_password_pay_right_text);
        this.gestureStatusText = (TextView) findViewById(R.id.tv_fragment_more_gesture_status_right_text);
        setupContent();
    }

    private void setupContent() {
        this.backText.setOnClickListener(this);
        this.backText.setTextColor(getResources().getColor(R.color.white));
        this.loginPwdLayout.setOnClickListener(this);
        this.payPwdLayout.setOnClickListener(this);
        this.gestureLayout.setOnClickListener(this);
        this.backText.setVisibility(View.VISIBLE);
        this.titleText.setVisibility(View.VISIBLE);
        this.titleText.setTextColor(getResources().getColor(R.color.white));
        this.titleText.setText(R.string.more_fragment_modify_password_text);
        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = getSharedPreferences("LockGesture", 0);
        // The empty default means no gesture is stored for this uid.
        this.savedGesture = this.prefs.getString(SessionManager.getInstance().getUserInfo().getUid(), "");

        // Being logged out, or having no stored gesture, shows the unset label.
        if (!(SessionManager.getInstance().isLoggedIn()) || this.savedGesture.isEmpty()) {
            this.gestureStatusText.setText(getResources().getString(R.string.unsetting));
        } else {
            this.gestureStatusText.setText(getResources().getString(R.string.setted));
        }
    }

    private void showPasswordOptions() {
        ListDialogBuilder listBuilder = new ListDialogBuilder(this);
        String[] choices = new String[]{"找回交易密码", "修改交易密码"};
        listBuilder.setItems(choices, new PasswordDialogListener(this));
        listBuilder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The gesture is re-read for any result. The label is updated only when request 1111
        // returns RESULT_OK (-1), which UnlockPasswordSettingActivity sets when its back button is
        // tapped.
        this.savedGesture = this.prefs.getString(SessionManager.getInstance().getUserInfo().getUid(), "");

        if ((requestCode == 1111) && (resultCode == -1)) {
            if (!(SessionManager.getInstance().isLoggedIn()) || this.savedGesture.isEmpty()) {
                this.gestureStatusText.setText(getResources().getString(R.string.unsetting));
            } else {
                this.gestureStatusText.setText(getResources().getString(R.string.setted));
            }

        }

        // Request 555 with result 22222 passes RESULT_OK to this screen's caller and closes it.
        if ((requestCode == 555) && (resultCode == 22222)) {
            setResult(-1);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.public_area_back_text:
                finish();
                break;
            //修改登录密码
            case R.id.rl_fragment_more_password_login_left_root:
                this.openUrl(WebUrls.loginPwdUrl, true);
                break;
            //修改交易密码
            case R.id.rl_fragment_more_password_pay_left_root:
                // Only status "1" counts as set. Any other value, including null before the config
                // loads, opens the pay password setup page directly.
                if ("1".equals(this.payPwdStatus)) {
                    showPasswordOptions();
                } else {
                    this.openUrl(WebUrls.paypwdSafeUrl, true);
                }

                break;
            // Opens the gesture settings screen with request code 1111, which onActivityResult
            // matches.
            case R.id.rl_fragment_more_gesture_control_left_root:
                Intent intent = new Intent(this.context, UnlockPasswordSettingActivity.class);
                startActivityForResult(intent, 1111);
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_activity_password_manager);
        applyTint(R.color.ico_statusbar);
        // Kept for building the intent in onClick.
        this.context = this;
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The config is requested on every resume, so the pay status label refreshes after
        // returning from the web pages. Logged-out users skip the request and keep the label from
        // the layout.
        if (SessionManager.getInstance().isLoggedIn())
            new UserAccountConfigRequest().loadConfig(this.configCallback);
    }
}
