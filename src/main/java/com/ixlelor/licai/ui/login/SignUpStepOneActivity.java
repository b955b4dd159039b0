/*
 * First sign-up step: it collects a phone number, an SMS verification code and an optional
 * referrer phone number. Get-code sends a VerifyCodeRequest and starts a SignUpCountdown on
 * success; submit sends a CheckVerifyCodeRequest with the code and referrer, and on success opens
 * SignUpStepTwoActivity with the phone and referrer. codeRequested and lastRequestedPhone make
 * submit wait for a code request and refuse a changed number. Both request types report back
 * through onDataLoaded and onRequestError, which restore the matching button. When step two
 * returns RESULT_OK, this activity passes it on and finishes.
 */
package com.ixlelor.licai.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixlelor.anim.AnimatorUtils;
import com.ixlelor.base.BaseActivity;
import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;
import com.ixlelor.licai.util.CommonUtils;
import com.ixlelor.licai.R;
import com.ixlelor.licai.api.CheckVerifyCodeRequest;
import com.ixlelor.licai.api.VerifyCodeRequest;

/**
 * @desc 注册步骤 1
 */
public class SignUpStepOneActivity extends BaseActivity implements RequestCallback {

    private EditText mEtSignUpPhone;
    private EditText mEtSignUpVerifyCode;
    private Button mBtSubmitStepOne;
    Button mBtGetVerifyCode;
    private EditText mEtSignUpReferrer;
    private String mPhone, mVerifyCode, mReferrer;
    private boolean phoneValidFlag = true;
    /**
     * Becomes true after the first well-formatted get-code click and is never reset; submit checks
     * it first.
     */
    private boolean codeRequested = false;
    /**
     * The number the latest code was requested for, compared with the field's value on submit.
     */
    private String lastRequestedPhone;

    /**
     * The submit button's progress animation, started when the check is sent and cancelled in both
     * outcomes.
     */
    com.nineoldandroids.animation.ObjectAnimator progressHolder;
    Handler handler = new SignUpHandler(this);

    private void init() {
        initViews();
        phoneValidFlag = getIntExtra2("SET_PHONE_VALID") != 107;
        goLoginDelayed();
    }

    private void initViews() {
        mEtSignUpPhone = (EditText) findViewById(R.id.mEtSignUpPhone);
        mEtSignUpVerifyCode = (EditText) findViewById(R.id.mEtSignUpVerifyCode);
        mBtSubmitStepOne = (Button) findViewById(R.id.mBtSignUpSubmitPhone);
        mBtGetVerifyCode = (Button) findViewById(R.id.mBtSignUpGetVerifyCode);
        mEtSignUpReferrer = (EditText) findViewById(R.id.mEtSignUpReferrer);
    }

    @Override
    public void onRequestError(int reqType, String errMsg, RequestResult resultInfo) {
        showShortToast(errMsg);
        // A failed code request re-enables the get-code button and hides the dialog; a failed
        // check re-enables submit and stops its animation.
        if (resultInfo instanceof VerifyCodeRequest) {
            hideProgressDialog();
            mBtGetVerifyCode.setClickable(true);
        } else if (resultInfo instanceof CheckVerifyCodeRequest) {
            mBtSubmitStepOne.setClickable(true);
            progressHolder.cancel();
        }
    }

    @Override
    public void onDataLoaded(ApiResponse apiResponse, RequestResult resultInfo) {

        if (resultInfo instanceof VerifyCodeRequest) {
            mBtGetVerifyCode.setClickable(true);
            hideProgressDialog();

            // 开始计时
            new SignUpCountdown(this, 60).start();

        } else if (resultInfo instanceof  CheckVerifyCodeRequest) {
            progressHolder.cancel();
            mBtSubmitStepOne.setClickable(true);
            Intent intent = new Intent(this, SignUpStepTwoActivity.class);
            // mPhone and mReferrer hold the values validateInput read on submit; step two reads
            // them back under the same keys.
            intent.putExtra("SIGN_UP_PHONE_KEY", mPhone);
            intent.putExtra("SIGN_UP_REFERRER_KEY", mReferrer);
            // Request code 37 lets onActivityResult close this screen once step two has finished
            // the sign-up.
            startActivityForResult(intent, 37);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK for code 37 leaves this step open.
        if (requestCode == 37 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.mIvReturn:
                finish();
                break;
            case R.id.mBtSignUpGetVerifyCode:
                mPhone = mEtSignUpPhone.getText().toString();
                if (!CommonUtils.isPhoneNumber(mPhone)) {
                    showShortToast("请输入格式正确的手机号码");
                    mEtSignUpPhone.requestFocus();
                    break;
                }
                // Set before the server answers, so submit is unlocked even if this request later
                // fails.
                codeRequested = true;
                new VerifyCodeRequest().request(this, mPhone, "1");
                showProgress(getString(R.string.loading));
                // Disabled until a response arrives so only one code request is pending at a time.
                mBtGetVerifyCode.setClickable(false);
                mEtSignUpVerifyCode.requestFocus();

                lastRequestedPhone = mPhone;
                break;
            case R.id.mBtSignUpSubmitPhone:
                if (codeRequested) {
                    if (validateInput()) {
                        // validateInput re-read mPhone, so a number edited after the code was sent
                        // (A requested, B now typed) is refused.
                        if (!mPhone.equals(lastRequestedPhone)) {
                            showShortToast("手机号码不一致，请重新获取验证码并验证");
                            break;
                        }
                        mBtSubmitStepOne.setClickable(false);
                        // The referrer may be an empty string here, because validateInput accepts
                        // an empty referrer.
                        new CheckVerifyCodeRequest().request(this, mVerifyCode, mReferrer);
                        progressHolder = AnimatorUtils.getInstance().showButtonProgress(mBtSubmitStepOne);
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
        setContentView(R.layout.activity_sign_up_step_one);

        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 检查用户输入的各项信息是否有效
     */
    public boolean validateInput() {
        // Fields are read before any check, so mPhone, mVerifyCode and mReferrer are updated even
        // when validation fails.
        mPhone = mEtSignUpPhone.getText().toString();
        mVerifyCode = mEtSignUpVerifyCode.getText().toString();
        mReferrer = mEtSignUpReferrer.getText().toString();

        if (!CommonUtils.isPhoneNumber(mPhone)) {
            showShortToast("请输入格式正确的手机号码");
            AnimatorUtils.getInstance().argbGradual(mEtSignUpPhone);
            mEtSignUpPhone.requestFocus();
            return false;

        }else if (TextUtils.isEmpty(mVerifyCode)) {

            showShortToast("请输入验证码");
            AnimatorUtils.getInstance().argbGradual(mEtSignUpVerifyCode);
            mEtSignUpVerifyCode.requestFocus();
            return false;

        }else if (TextUtils.isEmpty(mReferrer)) {

            // An empty referrer is accepted and skips the format check; a non-empty one must pass
            // isPhoneNumber or the referrer field is flagged.
            return true;
        } else if (!CommonUtils.isPhoneNumber(mReferrer)) {
            showShortToast("请输入格式正确的手机号码");
            AnimatorUtils.getInstance().argbGradual(mEtSignUpReferrer);
            mEtSignUpReferrer.requestFocus();
            return false;
        }
        return true;
    }

}
