/*
 * Lets the user turn the gesture lock on or off, or reset it, after re-entering the login
 * password. Tapping the switch or the reset row opens a dialog at the bottom of the screen.
 * Confirming checks the password length, then sends a login request with the session's mobile
 * number and the MD5 of the password. This activity is that request's callback, so the answer
 * arrives in onVerifyResult. On success it either removes the uid's stored gesture from the
 * LockGesture preferences or starts SetLockGestureActivity with request 1111. onActivityResult
 * then re-reads the preferences to sync the switch, the reset row and its divider.
 */
package com.ixlelor.licai.ui.password;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlelor.licai.R;
import com.ixlelor.licai.algorithm.MD5;
import com.ixlelor.licai.base.BaseTintActivity;
import com.ixlelor.licai.net.ResponseCallback;
import com.ixlelor.licai.model.UnReadMsgEntity;
import com.ixlelor.licai.model.UserInfo;
import com.ixlelor.licai.ui.gesture.SetLockGestureActivity;
import com.ixlelor.licai.ui.login.LoginRequest;
import com.ixlelor.licai.session.SessionManager;

public class UnlockPasswordSettingActivity extends BaseTintActivity implements View.OnClickListener, ResponseCallback {
    private TextView backText;
    private TextView titleText;
    private ImageView gestureSwitch;
    private RelativeLayout gestureSettingLayout;
    private View gestureDivider;
    private Dialog verifyDialog;
    private EditText passwordInput;
    private Button cancelButton;
    private Button confirmButton;
    /**
     * Set in onClick before the dialog opens: false for the switch and true for the reset row.
     * onVerifyResult uses it to choose between turning the lock off and setting a new gesture.
     */
    private boolean enableFlag = false;
    SharedPreferences.Editor prefsEditor;
    private SharedPreferences prefs;
    private String password;
    private String mobile;
    private String savedGesture;
    private Context context;

    @Override
    public void onUnReadMsgUpdated(UnReadMsgEntity defaultLoading) {
    }

    private void initViews() {
        this.backText = (TextView) findViewById(R.id.public_area_back_text);
        this.titleText = (TextView) findViewById(R.id.public_area_title_text);
        this.gestureSwitch = (ImageView) findViewById(R.id.iv_fragmeng_more_gesture_control_switch);
        this.gestureSettingLayout = (RelativeLayout) findViewById(R.id.rl_fragment_more_gesture_setting_root);
        this.gestureDivider = findViewById(R.id.view_fragment_more_gesture_divider);
        setupViews();
    }

    private void setupViews() {
        this.titleText.setText(getResources().getString(R.string.set_gesture));
        this.backText.setOnClickListener(this);
        this.backText.setTextColor(getResources().getColor(R.color.white));
        this.titleText.setTextColor(getResources().getColor(R.color.white));
        this.gestureSwitch.setOnClickListener(this);
        this.gestureSettingLayout.setOnClickListener(this);

        // this.context.MODE_PRIVATE is the static Context.MODE_PRIVATE.
        this.prefs = getSharedPreferences("LockGesture", this.context.MODE_PRIVATE);
        this.savedGesture = this.prefs.getString(SessionManager.getInstance().getUserInfo().getUid(), "");
        // The switch is on, with the reset row and divider visible, only when logged in and a
        // gesture is stored for this uid.
        if (!(SessionManager.getInstance().isLoggedIn()) || this.savedGesture.isEmpty()) {
            this.gestureSwitch.setSelected(false);
            this.gestureSettingLayout.setVisibility(View.GONE);
            this.gestureDivider.setVisibility(View.GONE);
        } else {
            this.gestureSwitch.setSelected(true);
            this.gestureSettingLayout.setVisibility(View.VISIBLE);
            this.gestureDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only emptiness and a lower bound of 6 characters are checked: a 5-character entry fails, and
     * a 20-character entry passes.
     */
    private boolean validatePassword() {
        boolean isValidate = true;
        this.password = this.passwordInput.getText().toString();
        if (TextUtils.isEmpty(this.password))
        {
            showToast("请输入密码");
            isValidate = false;
        }
        else if (this.password.length() < 6) {
            showToast("请输入6-16位登录密码");
            isValidate = false;
        }

        return isValidate;
    }

    /**
     * The confirm button is re-enabled first, because onClick disabled it while the login was in
     * flight. A null entity leaves the dialog open and changes nothing else.
     */
    public void onVerifyResult(UserInfo entity) {

        this.confirmButton.setClickable(true);
        if (entity != null)
            if (this.gestureSwitch.isSelected()) {
                verifyDialog.dismiss();
                if (this.enableFlag) {
                    Intent intent = new Intent(this.context, SetLockGestureActivity.class);
                    startActivityForResult(intent, 1111);
                } else {
                    this.gestureSwitch.setSelected(false);
                    this.gestureSettingLayout.setVisibility(View.GONE);
                    this.gestureDivider.setVisibility(View.GONE);
                    this.prefsEditor = this.prefs.edit();
                    // Removing the uid's entry makes the other screens read an empty gesture and
                    // show the lock as unset.
                    this.prefsEditor.remove(SessionManager.getInstance().getUserInfo().getUid()).commit();
                }
            } else {
                verifyDialog.dismiss();
                Intent intent = new Intent(this.context, SetLockGestureActivity.class);
                startActivityForResult(intent, 1111);
            }

    }

    @Override
    public void onError(String error, String errorMsg) {
        // Re-enables confirm so the user can retry. The dialog stays open.
        this.confirmButton.setClickable(true);
        showToast(errorMsg);
    }

    @Override
    public void onSuccess(Object result) {
        onVerifyResult((UserInfo) result);
    }

    /**
     * Builds a new dialog on each call and replaces the field references, so the cancel and
     * confirm handlers act on the latest dialog.
     */
    public void showPasswordDialog()
    {
        this.verifyDialog = new Dialog(context, R.style.SimpleDialog);
        verifyDialog.show();
        Window window = verifyDialog.getWindow();
        Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        // Height is 80% and width 85% of the display, so a 1920x1080 display gives 1536 by 918,
        // anchored at the bottom and drawn at 85% opacity.
        params.height = (int) (display.getHeight()*0.8);
        params.width = (int) (0.85 * display.getWidth());
        params.alpha = 0.85f;
        window.setAttributes(params);
        View mView = LayoutInflater.from(this.context).inflate(R.layout.layout_verify_password, null);
        this.passwordInput = (EditText) mView.findViewById(R.id.et_fmgdv_content);
        this.cancelButton =  (Button) mView.findViewById(R.id.btn_public_dialog_cancel);
        this.confirmButton = (Button) mView.findViewById(R.id.btn_fmgdv_confirm);
        // The same params also serve as the content view's layout params.
        verifyDialog.setContentView(mView, params);
        this.cancelButton.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After SetLockGestureActivity returns RESULT_OK, the stored gesture decides the UI. If
        // none was saved, the switch goes back off.
        if ((requestCode == 1111) && (resultCode == -1))
        {
            this.savedGesture = this.prefs.getString(SessionManager.getInstance().getUserInfo().getUid(), "");
            if (TextUtils.isEmpty(this.savedGesture))
            {
                this.gestureSwitch.setSelected(false);
                this.gestureSettingLayout.setVisibility(View.GONE);
                this.gestureDivider.setVisibility(View.GONE);
            }
            else {
                this.gestureSwitch.setSelected(true);
                this.gestureSettingLayout.setVisibility(View.VISIBLE);
                this.gestureDivider.setVisibility(View.VISIBLE);
            }
        }

        // Result 3333 turns the switch and reset row on without reading the preferences.
        if ((requestCode == 1111) && (resultCode == 3333)) {
            this.gestureSwitch.setSelected(true);
            this.gestureSettingLayout.setVisibility(View.VISIBLE);
            this.gestureDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.public_area_back_text:
                // RESULT_OK makes PasswordManagerActivity re-read its gesture label.
                setResult(-1);
                finish();
                break;
            case R.id.iv_fragmeng_more_gesture_control_switch:
                this.enableFlag = false;
                showPasswordDialog();
                break;
            //设置手势密码
            case R.id.rl_fragment_more_gesture_setting_root:
                this.enableFlag = true;
                showPasswordDialog();
                break;
            case R.id.btn_public_dialog_cancel:
                this.verifyDialog.dismiss();
                break;
            case R.id.btn_fmgdv_confirm:
                // The session's mobile number serves as the login name for the check.
                this.mobile = SessionManager.getInstance().getUserInfo().getMobile();

                if(validatePassword())
                {
                    // Stays disabled until onVerifyResult or onError answers, which prevents
                    // duplicate logins from repeated taps.
                    this.confirmButton.setClickable(false);
                    // The password is sent as the MD5 digest of its default-charset bytes.
                    new LoginRequest().login(this, this.mobile, MD5.encode(this.password.getBytes()));
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_activity_unlock_password_setting);
        applyTint(R.color.ico_statusbar);
        // Assigned before initViews. It is later used to build the dialog and the intents.
        this.context = this;
        initViews();
    }
}
