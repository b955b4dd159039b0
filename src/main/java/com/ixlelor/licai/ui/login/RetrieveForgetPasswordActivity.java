/*
 * Runs the first step of password recovery: the user enters a phone number, asks for an SMS code,
 * types it in, and the code is checked before SettingNewLoginPasswordActivity is opened.
 * VerifyCodeRequest and CheckVerifyCodeRequest both report to this activity, and onDataLoaded and
 * onRequestError tell them apart by their type. An SMS receiver is registered during setup and
 * unregistered in onDestroy, and it fills the code field while that field is empty. codeRequested
 * and lastRequestedPhone link the two buttons: Next refuses to go on until a code was asked for
 * and the phone number is unchanged. When the next screen returns RESULT_OK, this one passes
 * RESULT_OK up and closes.
 */
package com.ixlelor.licai.ui.login;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixlelor.anim.AnimatorUtils;
import com.ixlelor.base.BaseActivity;
import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;
import com.ixlelor.licai.util.CommonUtils;
import com.ixlelor.licai.R;
import com.ixlelor.licai.api.CheckVerifyCodeRequest;
import com.ixlelor.licai.api.VerifyCodeRequest;
import com.ixlelor.sms.SMSReceiver;
import com.ixlelor.sms.SmsReceiverCallback;

/**
 * @desc 找回密码
 */
public class RetrieveForgetPasswordActivity extends BaseActivity implements View.OnClickListener, RequestCallback, SmsReceiverCallback{
    private ImageView forgetPasswordReturnV;
    private EditText forgetPasswordPhoneNumberV;
    private EditText forgetPasswordVerifyCodeV;
    Button forgetPasswordGetVerifyCodeV;
    private Button forgetPasswordNextStepV;

    private boolean phoneValidFlag = true;
    /**
     * Becomes true once a well-formatted number is submitted for a code and never goes back to
     * false; Next checks it first.
     */
    private boolean codeRequested = false;
    private String phone, verifyCode;
    /**
     * The number the last code was requested for; Next compares it with the number currently in
     * the field.
     */
    private String lastRequestedPhone;

    /**
     * Holds the button animation started when the code check is sent; both outcomes of
     * CheckVerifyCodeRequest cancel it.
     */
    com.nineoldandroids.animation.ObjectAnimator progressHolder;
    Handler handler = new ForgetPasswordHandler(this);

    private SMSReceiver receiver;

    private void initViews() {
        forgetPasswordReturnV = (ImageView) findViewById(R.id.activity_retrieve_forgetpassword_return);
        forgetPasswordPhoneNumberV = (EditText) findViewById(R.id.activity_retrieve_forgetpassword_phonenumber);
        forgetPasswordVerifyCodeV = (EditText) findViewById(R.id.activity_retrieve_forgetpassword_verifycode);
        forgetPasswordGetVerifyCodeV = (Button) findViewById(R.id.activity_retrieve_forgetpassword_getverifycode);
        forgetPasswordNextStepV = (Button) findViewById(R.id.activity_retrieve_forgetpassword_nextstep);

        initListeners();
    }

    private void initListeners() {
        forgetPasswordReturnV.setOnClickListener(this);
        forgetPasswordGetVerifyCodeV.setOnClickListener(this);
        forgetPasswordNextStepV.setOnClickListener(this);

        phoneValidFlag = getIntExtra2("SET_PHONE_VALID") != 107;
        IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        receiver = new SMSReceiver();
        receiver.setListener(this);
        // The receiver registered here is released in onDestroy; the two calls must stay paired or
        // the receiver outlives the activity.
        registerReceiver(receiver, filter);
        goLoginDelayed();
    }

    @Override
    public void onRequestError(int reqType, String errMsg, RequestResult resultInfo) {
        showShortToast(errMsg);
        // A failed code request re-enables the get-code button and hides the dialog, while a
        // failed check re-enables Next and stops its animation.
        if (resultInfo instanceof VerifyCodeRequest) {
            hideProgressDialog();
            forgetPasswordGetVerifyCodeV.setClickable(true);
        } else if (resultInfo instanceof CheckVerifyCodeRequest) {
            forgetPasswordNextStepV.setClickable(true);
            progressHolder.cancel();
        }
    }

    @Override
    public void onDataLoaded(ApiResponse apiResponse, RequestResult resultInfo) {

        if (resultInfo instanceof VerifyCodeRequest) {
            forgetPasswordGetVerifyCodeV.setClickable(true);
            hideProgressDialog();

            // The countdown starts only after the server accepts the request, so a failed request
            // leaves the button usable at once.
            new ForgetPasswordCountdown(this, 60).start();

        } else if (resultInfo instanceof  CheckVerifyCodeRequest) {
            progressHolder.cancel();
            forgetPasswordNextStepV.setClickable(true);
            // phone and verifyCode were refreshed by validateInput when Next was pressed, so the
            // next screen gets the values that were checked.
            Intent intent = new Intent(this, SettingNewLoginPasswordActivity.class);
            intent.putExtra("SIGN_UP_PHONE_KEY", phone);
            intent.putExtra("SIGN_UP_VERIFYCODE_KEY", verifyCode);

            // Request code 37 is the one onActivityResult matches to close this screen after a
            // successful reset.
            startActivityForResult(intent, 37);
        }
    }

    @Override
    public void onSmsReceived(String code) {
        // The code is only written into an empty field, so anything the user has typed is not
        // overwritten.
        if (TextUtils.isEmpty(forgetPasswordVerifyCodeV.getText().toString())) {
            forgetPasswordVerifyCodeV.setText(code);
            showShortToast("已为您自动获取验证码");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the new-password screen closes this one; any other result leaves the
        // user here to try again.
        if (requestCode == 37 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.activity_retrieve_forgetpassword_return:
                finish();
                break;
            case R.id.activity_retrieve_forgetpassword_getverifycode:
                phone = forgetPasswordPhoneNumberV.getText().toString();
                if (!CommonUtils.isPhoneNumber(phone)) {
                    showShortToast("请输入格式正确的手机号码");
                    forgetPasswordPhoneNumberV.requestFocus();
                    break;
                }
                // Set before the server answers, so Next is unlocked even if this code request
                // later fails.
                codeRequested = true;
                new VerifyCodeRequest().request(this, phone, "2");
                showProgress(getString(R.string.loading));
                // The button stays disabled until a response arrives, which prevents a second
                // request while one is pending.
                forgetPasswordGetVerifyCodeV.setClickable(false);
                forgetPasswordVerifyCodeV.requestFocus();

                lastRequestedPhone = phone;
                break;
            case R.id.activity_retrieve_forgetpassword_nextstep:
                if (codeRequested) {
                    if (validateInput()) {
                        // validateInput has re-read phone from the field, so if a code was sent to
                        // number A and the field now holds B, the check is refused.
                        if (!phone.equals(lastRequestedPhone)) {
                            showShortToast("手机号码不一致，请重新获取验证码并验证");
                            break;
                        }
                        forgetPasswordNextStepV.setClickable(false);
                        // Password recovery sends an empty string as the second argument, where
                        // sign-up passes the referrer.
                        new CheckVerifyCodeRequest().request(this, verifyCode,"");
                        progressHolder = AnimatorUtils.getInstance().showButtonProgress(forgetPasswordNextStepV);
                    }
                } else {
                    showShortToast("请点击获取验证码");
                }
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve_forgetpassword);

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    /**
     * 检查用户输入的各项信息是否有效
     */
    public boolean validateInput() {
        // Overwrites the phone and verifyCode fields that onDataLoaded later puts into the intent
        // extras.
        phone = forgetPasswordPhoneNumberV.getText().toString();
        verifyCode = forgetPasswordVerifyCodeV.getText().toString();

        if (!CommonUtils.isPhoneNumber(phone)) {
            showShortToast("请输入格式正确的手机号码");
            AnimatorUtils.getInstance().argbGradual(forgetPasswordPhoneNumberV);
            forgetPasswordPhoneNumberV.requestFocus();
            return false;
        }else if (TextUtils.isEmpty(verifyCode)) {
            showShortToast("请输入验证码");
            AnimatorUtils.getInstance().argbGradual(forgetPasswordVerifyCodeV);
            forgetPasswordVerifyCodeV.requestFocus();
            return false;
        }
        return true;
    }
}
