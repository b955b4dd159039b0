/*
 * Lets a signed-in user change the trade password, with the same flow as the login-password
 * screen. onCreate inflates the layout, applyMiuiStatusBarMode looks up the views, and
 * shouldReturnHome sets the hint and wires submit; each step depends on the one before. A tap on
 * submit runs checkInput, and only a full pass sends a SetPayPassWordRequest with MD5 digests of
 * both passwords, hides the keyboard and locks the button. On success the screen returns RESULT_OK
 * to its caller and closes; on failure it shows the server message and unlocks.
 */
package com.ixlelor.licai.ui.safety;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlelor.licai.algorithm.MD5;
import com.ixlelor.base.BaseActivity;
import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;
import com.ixlelor.licai.R;

/**
 * 设置交易密码
 */
public class AmendPayPassWordActivity extends BaseActivity implements View.OnClickListener, RequestCallback {

    /**
     * 旧密码
     */
    private EditText oldPassWordEdit;
    /**
     * 新密码
     */
    private EditText newPassWordEdit;
    /**
     * 确认密码
     */
    private EditText confirmPassWordEdit;
    /**
     * 提示文字
     */
    private TextView infoText;
    /**
     * 修改交易密码按钮
     */
    private Button submitButton;
    /**
     * 输入的原密码
     */
    private String oldPassWord;
    /**
     * 新密码
     */
    private String newPassWord;
    /**
     * 输入的确认密码
     */
    private String confirmPassWord;

    /**
     * 初始化控件
     */
    private void applyMiuiStatusBarMode() {

        // Needs setContentView to have run first, or every lookup here returns null.
        submitButton = (Button) findViewById(R.id.mBtDemandOutSubmit);

        oldPassWordEdit = (EditText) findViewById(R.id.mEtSetPayPsdOld);
        newPassWordEdit = (EditText) findViewById(R.id.mEtSetPayPsdNew);
        confirmPassWordEdit = (EditText) findViewById(R.id.mEtSetPayPsdNew1);

        infoText = (TextView) findViewById(R.id.mTvSetPsdInfo);

    }

    /**
     * 设置数据和点击监听
     */
    private void shouldReturnHome() {
        infoText.setText("为确保账户安全，请设置与登录密码不同的交易密码。");

        // Only the submit button gets this listener here.
        submitButton.setOnClickListener(this);
    }

    /**
     * 校验数据
     *
     * @return true表示校验通过
     */
    private boolean checkInput() {

        //原密码
        oldPassWord = oldPassWordEdit.getText().toString();
        // Checks stop at the first failure: one toast, focus moves to that field, and later fields
        // are not read, so their String fields may keep values from an earlier tap.
        if (TextUtils.isEmpty(oldPassWord)) {
            showShortToast("请输入原密码");
            oldPassWordEdit.requestFocus();
        } else if (oldPassWord.length() < 6) {
            showShortToast("密码最短为6位");
            oldPassWordEdit.requestFocus();
        } else {
            //新密码
            newPassWord = newPassWordEdit.getText().toString();
            if (TextUtils.isEmpty(newPassWord)) {
                showShortToast("请输入新密码");
                newPassWordEdit.requestFocus();
            } else if (newPassWord.length() < 6) {
                showShortToast("密码最短为6位");
                newPassWordEdit.requestFocus();
            } else if (newPassWord.equals(oldPassWord)) {
                showShortToast("输入与旧密码相同");
                newPassWordEdit.requestFocus();
            } else {
                //确认新密码
                confirmPassWord = confirmPassWordEdit.getText().toString();
                if (TextUtils.isEmpty(confirmPassWord)) {
                    showShortToast("请再次输入新密码");
                    confirmPassWordEdit.requestFocus();
                } else if (!newPassWord.equals(confirmPassWord)) {
                    showShortToast("密码不一致，请重新输入");
                    confirmPassWordEdit.requestFocus();
                } else {
                    return true;
                }
            }
        }
        // Reached by every failing branch; only the innermost else passes.
        return false;
    }

    @Override
    public void onRequestError(int i, String message, RequestResult result) {
        // The message shows for every error, but the button and dialog are restored only for a
        // SetPayPassWordRequest.
        showShortToast(message);
        if (result instanceof SetPayPassWordRequest) {
            submitButton.setClickable(true);
            hideProgressDialog();
        }
    }

    @Override
    public void onDataLoaded(ApiResponse response, RequestResult result) {
        // The toast shows for any result type; the rest runs only for this screen's own request.
        showShortToast("设置成功");
        if (result instanceof SetPayPassWordRequest) {
            submitButton.setClickable(true);
            hideProgressDialog();
            // RESULT_OK is set before finish so a caller that used startActivityForResult learns
            // that the change went through.
            setResult(Activity.RESULT_OK);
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
                if (checkInput()) {
                    //进行网络请求
                    new SetPayPassWordRequest().submit(this, MD5.getMessageDigest(oldPassWord), MD5.getMessageDigest(newPassWord));
                    // Locking the button after sending blocks a duplicate request until a callback
                    // unlocks it.
                    submitButton.setClickable(false);
                    showProgress(getString(R.string.loading));
                    // Hides the keyboard that newPassWordEdit opened so the progress dialog is not
                    // covered.
                    hideSoftKeyboard(newPassWordEdit);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amend_pay_password);
        applyMiuiStatusBarMode();
        shouldReturnHome();

    }

}
