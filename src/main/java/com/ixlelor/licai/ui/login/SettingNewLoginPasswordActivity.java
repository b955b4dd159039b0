/*
 * Final step of password recovery: it takes the phone number and verification code passed as
 * extras by RetrieveForgetPasswordActivity, asks for a new password twice and sends a
 * ResetPasswordRequest. The password text is not sent as typed; it goes through MD5.encode first.
 * On success the phone is saved as the last login account, LoginActivity is opened, RESULT_OK is
 * set so the previous step closes too, and this screen finishes. On error the button animation
 * stops and the button becomes clickable again.
 */
package com.ixlelor.licai.ui.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixlelor.licai.algorithm.MD5;
import com.ixlelor.anim.AnimatorUtils;
import com.ixlelor.base.BaseActivity;
import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;
import com.ixlelor.licai.R;

/**
 * @desc 忘记密码--
 */
public class SettingNewLoginPasswordActivity extends BaseActivity implements View.OnClickListener, RequestCallback{
    private ImageView newLoginPasswordReturnV;
    private EditText newPasswordV;
    private EditText comfirmNewPasswordV;
    private Button newLoginPasswordNextStepV;

    private String newPassword, confirmPassword;
    private String phone, verifyCode;

    private com.nineoldandroids.animation.ObjectAnimator progressHolder;

    private void initViews() {

        newLoginPasswordReturnV = (ImageView) findViewById(R.id.activity_setting_new_loginpassword_return);
        newPasswordV = (EditText) findViewById(R.id.activity_setting_new_loginpassword_newpassword);
        comfirmNewPasswordV = (EditText) findViewById(R.id.activity_setting_new_loginpassword_comfirmnewpassword);
        newLoginPasswordNextStepV = (Button) findViewById(R.id.activity_setting_new_loginpassword_nextstep);

        initData();
    }

    private void initData() {
        newLoginPasswordNextStepV.setOnClickListener(this);

        // These keys match the extras RetrieveForgetPasswordActivity writes before starting this
        // screen.
        phone = getStringExtra2("SIGN_UP_PHONE_KEY");
        verifyCode = getStringExtra2("SIGN_UP_VERIFYCODE_KEY");
    }

    /**
     * Checks run in order (password present, at least 6 characters, confirmation present, both
     * equal), and the first failure shows a toast, flashes and focuses the field and returns
     * false; "abc12" stops at the length check.
     */
    private boolean validateInput() {
        newPassword = newPasswordV.getText().toString();
        if (TextUtils.isEmpty(newPassword)) {
            showShortToast("请输入密码");
            AnimatorUtils.getInstance().argbGradual(newPasswordV);
            newPasswordV.requestFocus();
            return false;
        } else if (newPassword.length() < 6) {
            showShortToast("密码太短了");
            AnimatorUtils.getInstance().argbGradual(newPasswordV);
            newPasswordV.requestFocus();
            return false;
        }

        confirmPassword = comfirmNewPasswordV.getText().toString();
        if (TextUtils.isEmpty(confirmPassword)) {
            showShortToast("请再次输入密码");
            AnimatorUtils.getInstance().argbGradual(comfirmNewPasswordV);
            comfirmNewPasswordV.requestFocus();
            return false;
        } else if (!newPassword.equals(confirmPassword)) {
            showShortToast("密码不一致");
            AnimatorUtils.getInstance().argbGradual(comfirmNewPasswordV);
            comfirmNewPasswordV.requestFocus();
            return false;
        }

        return true;
    }

    @Override
    public void onRequestError(int reqType, String errMsg, RequestResult resultInfo) {
        showShortToast(errMsg);
        // Only errors of the reset request restore the button; the toast is shown for any error.
        if (resultInfo instanceof ResetPasswordRequest) {
            progressHolder.cancel();
            newLoginPasswordNextStepV.setClickable(true);
        }
    }

    @Override
    public void onDataLoaded(ApiResponse apiResponse, RequestResult resultInfo) {

        if (resultInfo instanceof ResetPasswordRequest) {
            // The preference file and the key are both named LAST_LOGIN_ACCOUNT, as in
            // SignUpStepTwoActivity.
            SharedPreferences preferences = getSharedPreferences("LAST_LOGIN_ACCOUNT", MODE_PRIVATE);
            // commit() writes synchronously, so the account is saved before LoginActivity is
            // started.
            preferences.edit().putString("LAST_LOGIN_ACCOUNT", phone).commit();
            showShortToast("登录密码修改成功");

            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            progressHolder.cancel();
            newLoginPasswordNextStepV.setClickable(true);

            // RetrieveForgetPasswordActivity closes itself when it receives RESULT_OK for request
            // code 37.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.activity_setting_new_loginpassword_return:
                finish();
                break;
            case R.id.activity_setting_new_loginpassword_nextstep:
                if (validateInput()) {
                    // The password's bytes in the default charset go through MD5.encode, and that
                    // result is what is sent with the phone and code.
                    new ResetPasswordRequest().request(this, MD5.encode(newPassword.getBytes()), phone, verifyCode);
                    progressHolder = AnimatorUtils.getInstance().showButtonProgress(newLoginPasswordNextStepV);
                    // The button is disabled until the reset request answers, so the reset cannot
                    // be sent twice at once.
                    newLoginPasswordNextStepV.setClickable(false);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_new_loginpassword);

        initViews();
    }

}
