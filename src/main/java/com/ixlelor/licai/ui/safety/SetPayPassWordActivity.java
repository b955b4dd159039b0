/*
 * Sets the trade password from two entries that must match. validateInputs reads both fields and
 * requires each to be at least six characters and identical. onClick then sends their MD5 digests
 * in a SetPayPassWordRequest, disables the submit button and shows a progress dialog. A success
 * marks payPasswordStatus as 1 on the shared AuthInfo instance and finishes; a failure shows the
 * server message and re-enables the button.
 */
package com.ixlelor.licai.ui.safety;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlelor.licai.algorithm.MD5;
import com.ixlelor.base.BaseActivity;
import com.ixlelor.licai.R;
import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;

public class SetPayPassWordActivity extends BaseActivity implements View.OnClickListener, RequestCallback{
	
	private String oldPassword;
    private String newPassword;	
    private Button submitButton;
    private EditText oldPasswordInput,newPasswordInput;
    private TextView infoText;
    /**
     * The shared AuthInfo instance, updated in place when the request succeeds.
     */
    private AuthInfo payPsdState;

    private void initViews() {
        submitButton = (Button) findViewById(R.id.mBtDemandOutSubmit);
        oldPasswordInput = (EditText)findViewById(R.id.mEtSetPayPsdOld);
        newPasswordInput = (EditText)findViewById(R.id.mEtSetPayPsdNew);
        infoText = (TextView)findViewById(R.id.mTvSetPsdInfo);
    }
    
    private void initData() {
    	payPsdState = AuthInfo.getInstance();
    	
    	infoText.setText("交易密码不能与登录密码一致。");
    	submitButton.setOnClickListener(this);
    }

    /**
     * The two fields act as entry and confirmation. After both pass the six-character minimum,
     * "abcdef" and "abcdeg" fail the equality check, and only identical text returns true.
     */
    private boolean validateInputs() {
    	oldPassword = oldPasswordInput.getText().toString();
    	if (TextUtils.isEmpty(oldPassword)) {
            showShortToast("请输入密码");
            oldPasswordInput.requestFocus();
            return false;
        }
    	if (oldPassword.length() < 6) {
            showShortToast("密码最短为6位");
            oldPasswordInput.requestFocus();
            return false;
        }
    	newPassword = newPasswordInput.getText().toString();
    	if (TextUtils.isEmpty(newPassword)) {
            showShortToast("请输入确认密码");
            newPasswordInput.requestFocus();
            return false;
        }
    	if (newPassword.length() < 6) {
            showShortToast("密码最短为6位");
            newPasswordInput.requestFocus();
            return false;
        }
    	if (!newPassword.equals(oldPassword)) {
            showShortToast("密码不一致");
            newPasswordInput.requestFocus();
            return false;
        }
    	
		return true;    	
    }
    
    @Override
    public void onRequestError(int code, String msg, RequestResult requestResult) {
    	showShortToast(msg);
    	if (requestResult instanceof SetPayPassWordRequest) {
    		submitButton.setClickable(true);
    		hideProgressDialog();
    	}
    }

    @Override
    public void onDataLoaded(ApiResponse apiResponse, RequestResult requestResult) {
    	// The success toast appears for any request type, while the state change and finish apply
    	// only to SetPayPassWordRequest.
    	showShortToast("设置成功");
    	if (requestResult instanceof SetPayPassWordRequest) {
    		submitButton.setClickable(true);
    		hideProgressDialog();
            payPsdState.payPasswordStatus = 1;
    		finish();
		}
    	
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvReturn:
                finish();
                break;
            case R.id.mBtDemandOutSubmit:
            	if (validateInputs()) {
                    // Both arguments are digests of equal strings, so they carry the same value.
                    new SetPayPassWordRequest().send(this, MD5.getMessageDigest(oldPassword), MD5.getMessageDigest(newPassword));
                    submitButton.setClickable(false);
                    showProgress(getString(R.string.loading));//打开提示进度圈
                    hideSoftKeyboard(newPasswordInput);
                }
           	break;
            default:
                break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pay_password);
        initViews();
        initData();
    }

}
