/*
 * Changes the account's user name. onCreate inflates the layout and calls applyMiuiStatusBarMode,
 * which finds the views and then calls shouldReturnHome to wire listeners and fill the current
 * name from SessionManager. A tap on confirm runs checkInput, which stores the trimmed-of-nothing
 * input in newUserName and checks its length and content. Only a full pass sends a
 * SetUserNameRequest and locks the button. On success that same newUserName is written back to the
 * session before the screen closes.
 */
package com.ixlelor.licai.ui.safety;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixlelor.licai.session.SessionManager;
import com.ixlelor.anim.AnimatorUtils;
import com.ixlelor.base.BaseActivity;
import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;
import com.ixlelor.licai.R;

/**
 * 修改用户名
 */
public class AmendUserNameActivity extends BaseActivity implements View.OnClickListener, RequestCallback {
    private ImageView returnImage;
    private EditText currentNameEdit;
    private EditText newNameEdit;
    private Button confirmButton;

    private String newUserName;

    private void applyMiuiStatusBarMode() {
        returnImage = (ImageView) findViewById(R.id.activity_amend_user_name_return);
        currentNameEdit = (EditText) findViewById(R.id.mEtCurrentUserName);
        newNameEdit = (EditText) findViewById(R.id.mEtNewUserName);
        confirmButton = (Button) findViewById(R.id.mBtnConfirm);
        // Called here rather than from onCreate, so the views are always found before listeners
        // are set.
        shouldReturnHome();
    }

    private void shouldReturnHome() {
        returnImage.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // Spaces are stripped only for the emptiness test: a name of only spaces counts as empty
        // and leaves the field editable, while a real name is shown unstripped and read-only.
        String realName = SessionManager.getInstance().getUserName().replace(" ", "");
        if (TextUtils.isEmpty(realName)) {
            currentNameEdit.setFocusable(true);
        }else {
            currentNameEdit.setFocusable(false);
           currentNameEdit.setText(SessionManager.getInstance().getUserName());
        }
    }

    private boolean checkInput() {
        newUserName = newNameEdit.getText().toString();
        if (TextUtils.isEmpty(newUserName)) {
            showShortToast("请输入新用户名");
            AnimatorUtils.getInstance().argbGradual(newNameEdit);
            newNameEdit.requestFocus();
        } else if (newUserName.getBytes().length < 4 || newUserName.getBytes().length > 24) {
            showShortToast("用户名格式不正确,4-16位字符");
            AnimatorUtils.getInstance().argbGradual(newNameEdit);
            newNameEdit.requestFocus();
        } else if (newUserName.matches("[0-9]+")) {
            showShortToast("新用户名不能全为数字");
            AnimatorUtils.getInstance().argbGradual(newNameEdit);
            newNameEdit.requestFocus();
        } else {
            // Every failing branch plays the shake effect, moves focus and falls through to false.
            return true;
        }
        return false;
    }

    @Override
    public void onRequestError(int i, String message, RequestResult result) {
        showShortToast(message);
        // The dialog is hidden for any failed request, but the button is unlocked only for a
        // SetUserNameRequest.
        hideProgressDialog();
        if (result instanceof SetUserNameRequest) {
            confirmButton.setClickable(true);

        }

    }

    @Override
    public void onDataLoaded(ApiResponse response, RequestResult result) {
        hideProgressDialog();
        if (result instanceof SetUserNameRequest) {
            showShortToast("用户名已修改");
            // The session gets the same string that was sent, so other screens show the new name
            // without fetching it again.
            SessionManager.getInstance().setUserName(newUserName);
            confirmButton.setClickable(true);
            finish();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.activity_amend_user_name_return:
                finish();
                break;
            case R.id.mBtnConfirm:
                if (checkInput()) {
                    // The progress dialog is shown before the request is sent, so it is already up
                    // when a callback tries to hide it.
                    showProgress("请求中…");
                    new SetUserNameRequest().submit(this, newUserName);
                    confirmButton.setClickable(false);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amend_user_name);
        applyMiuiStatusBarMode();
    }
}
