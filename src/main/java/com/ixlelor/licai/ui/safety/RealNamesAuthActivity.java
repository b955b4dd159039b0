/*
 * Runs identity verification by real name and ID card number. onCreate finds the views, then
 * initData reads AuthInfo: if it is already verified, the masked name and ID are shown read-only
 * and submit is hidden. A tap on submit runs applyMiuiStatusBarMode, which fills realName and
 * idCardNumber and checks them, then a RealNameAuthRequest is sent with the button disabled. On
 * success the fields are locked, AuthInfo is updated with masked values, the full name goes to
 * SessionManager, and the screen returns RESULT_OK.
 */
package com.ixlelor.licai.ui.safety;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixlelor.licai.session.SessionManager;
import com.ixlelor.anim.AnimatorUtils;
import com.ixlelor.base.BaseActivity;
import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;
import com.ixlelor.licai.util.CommonUtils;
import com.ixlelor.licai.R;

/**
 * 实名认证界面
 *
 */
public class RealNamesAuthActivity extends BaseActivity implements RequestCallback {
    String realName;
    String idCardNumber;

    EditText nameEdit,idCardEdit;
    Button submitButton;
    private AuthInfo authInfo;

    private void shouldReturnHome() {
        nameEdit = (EditText) findViewById(R.id.mEtRealNameAuthName);
        idCardEdit = (EditText) findViewById(R.id.mEtRealNameAuthId);
        submitButton = (Button) findViewById(R.id.mBtRealNameAuth);
    }

    private void initData() {
        authInfo = AuthInfo.getInstance();

        // realNameStatus 1 means already verified; a null AuthInfo or any other status shows the
        // submit button.
        if(authInfo!=null && authInfo.realNameStatus == 1){
			submitButton.setVisibility(View.INVISIBLE);
            String maskName = authInfo.realName;
            nameEdit.setText(maskName);
            nameEdit.setFocusable(false);
            nameEdit.setEnabled(false);
            idCardEdit.setText(authInfo.idCardNo);
            idCardEdit.setEnabled(false);
            idCardEdit.setFocusable(false);

        }else {
            submitButton.setVisibility(View.VISIBLE);
        }

        initListener();
    }

    private void initListener(){
        // Only the ID card field is watched for text changes.
        idCardEdit.addTextChangedListener(new RealNameTextWatcher(this));
    }

    @Override
    public void onRequestError(int i, String message, RequestResult result) {
        hideProgressDialog();
        showShortToast(message);
        // The button is re-enabled for any failed request, whatever its type.
        submitButton.setEnabled(true);
    }

    @Override
    public void onDataLoaded(ApiResponse response, RequestResult result) {
        hideProgressDialog();
        if (result instanceof RealNameAuthRequest) {
            showShortToast("认证成功");
            submitButton.setEnabled(true);
            idCardEdit.setEnabled(false);
            nameEdit.setEnabled(false);
            idCardEdit.setFocusable(false);
            nameEdit.setFocusable(false);
            setResult(Activity.RESULT_OK);
            AnimatorUtils.getInstance().alphaDismiss(submitButton, 300);
            if (authInfo != null) {
                authInfo.realNameStatus = 1;
                // The name is masked to its first char plus "**": a three-char name becomes its
                // first char and two stars.
                String maskedName = realName.substring(0, 1)+"**";
                // For an 18-char ID this keeps the first 6 chars, adds 10 stars and keeps the last
                // 2, so the result is also 18 long. The length check in applyMiuiStatusBarMode
                // ensures idCardNumber is set before this runs.
                String maskedIdCard =idCardNumber.substring(0, 6) + "**********" + idCardNumber.substring(idCardNumber.length() - 2, idCardNumber.length());
                authInfo.idCardNo = maskedIdCard;
                authInfo.realName = maskedName;
            }
            // The session gets the unmasked name, while AuthInfo holds only the masked copy.
            SessionManager.getInstance().setRealName(realName);
            authInfo = null;
            finish();
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvReturn://返回
                finish();
                break;
            case R.id.mBtRealNameAuth:
                // Besides checking, this call stores the input in realName and idCardNumber, which
                // the request and the masking code use.
                if (applyMiuiStatusBarMode()) {
                    showProgress("正在验证，请稍后……");
                    submitButton.setEnabled(false);
                    new RealNameAuthRequest().submit(this, realName,idCardNumber);
                }
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_auth);
        shouldReturnHome();
        initData();
    }

    public boolean applyMiuiStatusBarMode() {

        // Checks go in order and return at the first failure, each with a toast and focus on that
        // field.
        realName = nameEdit.getText().toString();

        if (TextUtils.isEmpty(realName)) {
            nameEdit.requestFocus();
        	showShortToast("请输入姓名");
            return false;
        }
        // Counts chars, so a one-char name fails and a two-char name passes.
        if (realName.length() < 2) {
            nameEdit.requestFocus();
        	showShortToast("姓名太短了");
            return false;
        }

        idCardNumber = idCardEdit.getText().toString();

        if (TextUtils.isEmpty(idCardNumber)) {
            idCardEdit.requestFocus();
        	showShortToast("请输入身份证号");
            return false;
        }
        // The format test is left to CommonUtils.isValidIdCard; any ID it rejects stops
        // submission.
        if(!CommonUtils.isValidIdCard(idCardNumber)) {
            idCardEdit.requestFocus();
        	showShortToast("身份证号格式不正确");
            return false;
        }

        return true;
    }

}
