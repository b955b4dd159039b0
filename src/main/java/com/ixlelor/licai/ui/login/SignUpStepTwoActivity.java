/*
 * Second sign-up step: it collects email, user name, the password twice and agreement to the
 * terms, then combines them with the phone and referrer passed from SignUpStepOneActivity. Submit
 * runs validateInput and, if it passes, sends a SignUpRequest with the password passed through
 * MD5.encode. On success the phone is stored as the last login account together with
 * NEED_LOGIN_STUTA set to 0, RegisterSuccessActivity is opened, and RESULT_OK is returned so step
 * one closes as well. On error the button animation stops and the button becomes clickable again.
 */
package com.ixlelor.licai.ui.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlelor.licai.algorithm.MD5;
import com.ixlelor.anim.AnimatorUtils;
import com.ixlelor.base.BaseActivity;
import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.PageConstants;
import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;
import com.ixlelor.licai.util.CommonUtils;
import com.ixlelor.licai.R;
import com.ixlelor.licai.ui.view.EmailTextView;

public class SignUpStepTwoActivity extends BaseActivity implements RequestCallback {

    private EditText mEtSignUpName;
    private EmailTextView mEtSignUpEmail;
    private EditText mEtSignUpPsd1;
    private EditText mEtSignUpPsd2;
    /**
     * The view's selected state serves as the checkbox value: init selects it, onClick toggles it,
     * and validation checks it last.
     */
    private View mVSignUpProtocol;		//checkbox
    private Button mBtSubmitStepTwo;
    private TextView mTvSignUpProtocol;

    private String mName, mEmail, mPsd1, mPsd2, mPhone, mReferrer;
    private Context context;

    private com.nineoldandroids.animation.ObjectAnimator progressHolder;

    private void initViews() {
        mEtSignUpName = (EditText) findViewById(R.id.mEtSignUpName);
        mEtSignUpEmail = (EmailTextView) findViewById(R.id.mEtSignUpEmail);
        mEtSignUpPsd1 = (EditText) findViewById(R.id.mEtSignUpPsd1);
        mEtSignUpPsd2 = (EditText) findViewById(R.id.mEtSignUpPsd2);
        mVSignUpProtocol = findViewById(R.id.mVSignUpProtocol);
        mBtSubmitStepTwo = (Button) findViewById(R.id.mBtSignUpSubmitStepTwo);
        mTvSignUpProtocol = (TextView) findViewById(R.id.mTvSignUpProtocol);
    }

    private void init() {
        initViews();
        // The agreement starts out selected, so the user has to clear it to be stopped.
        mVSignUpProtocol.setSelected(true);
        mPhone = getStringExtra2("SIGN_UP_PHONE_KEY");
        mReferrer = getStringExtra2("SIGN_UP_REFERRER_KEY");
        mEtSignUpName.requestFocus();
        // Html.fromHtml renders the font tag, so the agreement title is shown in its own colour
        // inside the sentence.
        mTvSignUpProtocol.setText(Html.fromHtml(String.format("已阅读并同意<font color = '#FFA74D'>%s</font>", "《示例平台注册协议》")));
    }

    /**
     * 验证用户输入
     */
    private boolean validateInput() {
        // Checks run in a fixed order (email, name present, name length, name not all digits,
        // password present and at least 6 characters, confirmation present and equal, agreement)
        // and stop at the first failure.
        mEmail = mEtSignUpEmail.getText().toString();
        if (!CommonUtils.isEmail(mEmail)) {
            showShortToast("邮箱格式不正确");
            AnimatorUtils.getInstance().argbGradual(mEtSignUpEmail.getBgEditText());
            mEtSignUpEmail.requestFocus();
            return false;
        }

        mName = mEtSignUpName.getText().toString();
        if (TextUtils.isEmpty(mName)) {
            showShortToast("请输入用户名");
            AnimatorUtils.getInstance().argbGradual(mEtSignUpName);
            mEtSignUpName.requestFocus();
            return false;
        }

        // The length is counted in bytes of the default charset (UTF-8 on Android), not in
        // characters: "abc" is 3 bytes and rejected, a two-character Chinese name is 6 bytes and
        // accepted, and nine Chinese characters make 27 bytes and are rejected.
        int byteLen = mName.getBytes().length;
        if (byteLen < 4 || byteLen > 24) {
            showShortToast("用户名格式不正确,4-16位字符");
            AnimatorUtils.getInstance().argbGradual(mEtSignUpName);
            mEtSignUpName.requestFocus();
            return false;
        }

        // The whole name must be digits to match, so "12345" is rejected while "user1" passes.
        if (mName.matches("[0-9]+")) {
            showShortToast("用户名不能全为数字");
            AnimatorUtils.getInstance().argbGradual(mEtSignUpName);
            mEtSignUpName.requestFocus();
            return false;
        }

        mPsd1 = mEtSignUpPsd1.getText().toString();
        if (TextUtils.isEmpty(mPsd1)) {
            showShortToast("请输入密码");
            AnimatorUtils.getInstance().argbGradual(mEtSignUpPsd1);
            mEtSignUpPsd1.requestFocus();
            return false;
        } else
        if (mPsd1.length() < 6) {
            showShortToast("密码太短了");
            AnimatorUtils.getInstance().argbGradual(mEtSignUpPsd1);
            mEtSignUpPsd1.requestFocus();
            return false;
        }

        mPsd2 = mEtSignUpPsd2.getText().toString();
        if (TextUtils.isEmpty(mPsd2)) {
            showShortToast("请再次输入密码");
            AnimatorUtils.getInstance().argbGradual(mEtSignUpPsd2);
            mEtSignUpPsd2.requestFocus();
            return false;
        } else
        if (!mPsd1.equals(mPsd2)) {
            showShortToast("密码不一致");
            // On a mismatch the first password field is flagged and focused, not the confirmation
            // field.
            AnimatorUtils.getInstance().argbGradual(mEtSignUpPsd1);
            mEtSignUpPsd1.requestFocus();
            return false;
        } else
        if (!mVSignUpProtocol.isSelected()) {// 检查是否选中注册说明
            showShortToast("您未同意注册协议");
            return false;
        }
        return true;
    }

    @Override
    public void onRequestError(int reqType, String errMsg, RequestResult resultInfo) {
        showShortToast(errMsg);
        // Only errors of the sign-up request restore the submit button; the toast is shown for any
        // error.
        if (resultInfo instanceof SignUpRequest) {
            progressHolder.cancel();
            mBtSubmitStepTwo.setClickable(true);
        }
    }

    @Override
    public void onDataLoaded(ApiResponse apiResponse, RequestResult resultInfo) {

        if (resultInfo instanceof SignUpRequest) {
            SharedPreferences preferences = getSharedPreferences("LAST_LOGIN_ACCOUNT", MODE_PRIVATE);
            SharedPreferences.Editor ed = preferences.edit();
            ed.putString("LAST_LOGIN_ACCOUNT", mPhone);
            // Both values are written in one editor and saved together by the single commit() that
            // follows.
            ed.putInt("NEED_LOGIN_STUTA", 0);
            ed.commit();
            // RegisterSuccessActivity is started before this screen finishes, and it sends the
            // device details once it opens.
            startActivity(new Intent(this, RegisterSuccessActivity.class));
            progressHolder.cancel();
            mBtSubmitStepTwo.setClickable(true);

            // SignUpStepOneActivity closes itself when it receives RESULT_OK for request code 37.
            setResult(RESULT_OK);
            finish();
        }

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mIvReturn:
                finish();
                break;
            case R.id.mVSignUpProtocol:
                // Each click flips the selected state, and validateInput reads that state when
                // submit is pressed.
                mVSignUpProtocol.setSelected(!mVSignUpProtocol.isSelected());
                break;
            case R.id.mTvSignUpProtocol:
                openWebPage(PageConstants.REGISTER_PROTOCOL_URL, true);
                break;
            case R.id.mBtSignUpSubmitStepTwo:

                if (validateInput()) {
                    // mPhone and mReferrer come from step one's extras; the password's bytes go
                    // through MD5.encode before sending.
                    new SignUpRequest().request(this,
                            mEmail,
                            MD5.encode(mPsd1.getBytes()),
                            mPhone,
                            mName, mReferrer);
                    progressHolder = AnimatorUtils.getInstance().showButtonProgress(mBtSubmitStepTwo);
                    // The button stays disabled until the sign-up request answers, so the request
                    // cannot be sent twice at once.
                    mBtSubmitStepTwo.setClickable(false);
            }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_step_two);

        context = this;
        init();
    }
}
