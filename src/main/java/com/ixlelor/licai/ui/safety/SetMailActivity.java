/*
 * Shows the account's email and whether it is verified, and lets the user either request a
 * verification mail or change the address. initData reads the verification state and current
 * address from intent extras and hides the verify controls when the address is already verified.
 * Changing the address goes through a lazily built popup that asks for the new address and the
 * login password. Once validateInput passes, ModifyEmailRequest carries the address and the
 * password's MD5 digest. Both requests report back through onDataLoaded or onRequestError, which
 * tell them apart by the request's type.
 */
package com.ixlelor.licai.ui.safety;

import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixlelor.licai.session.SessionManager;
import com.ixlelor.licai.algorithm.MD5;
import com.ixlelor.base.BaseActivity;
import com.ixlelor.licai.R;
import com.ixlelor.licai.ui.view.EmailTextView;
import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;
import com.ixlelor.licai.util.CommonUtils;

public class SetMailActivity extends BaseActivity implements View.OnClickListener, RequestCallback{
    private LinearLayout verifyLayout;
    private PopupWindow popup;
    private EditText verifyInput;
    private EditText popupPasswordInput;
    private EmailTextView popupEmailInput;
    private View popupView;
    private Button modifyButton;
    private View verifyButton;
    private TextView verifyInfo;
    /**
     * originalEmail comes from the intent. newEmail and newPassword are filled by validateInput
     * and read again when the modify request succeeds.
     */
    private String originalEmail, newEmail,newPassword;
    
    
    /**
     * initData treats any value other than 1 as unverified.
     */
    private int verified = 0;// 0:未认证, 1:已认证
    
    private void initViews() {
        verifyLayout = (LinearLayout)findViewById(R.id.mLLMailVerify);
        verifyInfo = (TextView)findViewById(R.id.mTvMailVerifyTextInfo);
        verifyInput = (EditText)findViewById(R.id.mEtEmailVerifyText);
        modifyButton = (Button)findViewById(R.id.mBtnEmailVerifyModify);
        verifyButton = findViewById(R.id.mBtnEmailVerify);

    }

    private void initData() {
        verified = getIntExtra2("IS_EMAIL_VERIFIED");
        originalEmail = getStringExtra2("EMAIL");
        verifyInput.setText(originalEmail);
        if(verified == 1){
        	verifyLayout.setVisibility(View.GONE);
        	verifyInfo.setVisibility(View.VISIBLE);
        	verifyButton.setVisibility(View.GONE);
        }else{
        	verifyLayout.setVisibility(View.VISIBLE);
        	verifyInfo.setVisibility(View.GONE);
        	verifyButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 验证输入数据
     */
    private boolean validateInput() {
    	// Checks run in order and stop at the first failure, which focuses the offending field and
    	// shows a toast. The new address must be non-empty, pass CommonUtils.isEmail and differ
    	// from originalEmail before the password is looked at.
    	boolean result = false;
        newEmail = popupEmailInput.getText().toString();
        if (TextUtils.isEmpty(newEmail)) {
        	popupEmailInput.requestFocus();
            showShortToast("请输入邮箱");
            goLoginDelayed();
        } else if (!CommonUtils.isEmail(newEmail)) {
        	popupEmailInput.requestFocus();
            showShortToast("格式不正确");
            goLoginDelayed();
        } else if(newEmail.equals(originalEmail)){
        	popupEmailInput.requestFocus();
            showShortToast("不能和原邮箱一致");
            goLoginDelayed();
        }else {
        	newPassword = popupPasswordInput.getText().toString();
            if (TextUtils.isEmpty(newPassword)) {
            	popupPasswordInput.requestFocus();
                showShortToast("请输入登录密码");
                goLoginDelayed();
            } else if (newPassword.length() < 6 || newPassword.length() > 20) {
            	popupPasswordInput.requestFocus();
                showShortToast("密码长度为6~16位");
                goLoginDelayed();
            }else {
            	result = true;
			}
        }
        return result;
    }
    
    /**
     * 显示弹窗
     */
    private void showPopup(){
    	// The popup and its views are built on the first call and reused afterwards.
    	// popupEmailInput and popupPasswordInput therefore stay null until the modify button has
    	// been pressed once, and the same input views are shown again on later calls.
    	if (popup == null) {
            popup = new PopupWindow(this);
            popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popup.setAnimationStyle(R.style.PopupAnimation);
            LayoutInflater inflater = LayoutInflater.from(this);
            popupView = inflater.inflate(R.layout.layout_verify_email, null);
            popup.setContentView(popupView);
            popupView.findViewById(R.id.mTvPopEmailVerify).setOnClickListener(this);
            popupView.findViewById(R.id.mTvPopVerifyEmailCancel).setOnClickListener(this);
            popupEmailInput = (EmailTextView)popupView.findViewById(R.id.mEtPopEmailVerifyText);
            popupPasswordInput = (EditText)popupView.findViewById(R.id.mEtPopEmailVerifyPsd);
            popup.setBackgroundDrawable(new BitmapDrawable());
            popup.setFocusable(true);
        }
        popup.showAtLocation(popupView, Gravity.CENTER, 0, 0);
    }
    
    @Override
    public void onRequestError(int code, String msg, RequestResult requestResult) {
        showShortToast(msg);
        hideProgressDialog();
        // Only the verification request disabled the modify button, so only its failure re-enables
        // it.
        if(requestResult instanceof SendVerifyEmailRequest){
        	modifyButton.setClickable(true);
        }
    }


    @Override
    public void onDataLoaded(ApiResponse apiResponse, RequestResult requestResult) {
    	hideProgressDialog();
    	// The two type checks are separate ifs; a verification success finishes the activity
    	// straight away.
    	if(requestResult instanceof SendVerifyEmailRequest){
    		showShortToast("已发送验证邮件");
    		finish();
    	}
    	if(requestResult instanceof ModifyEmailRequest){
    		showShortToast("已修改");
    		
    		//替换新的登录账号.方法中检测是否是邮箱
    		SharedPreferences sharedPreferences = getSharedPreferences("LAST_LOGIN_ACCOUNT", 0);
    		String lastLogin = sharedPreferences.getString("LAST_LOGIN_ACCOUNT", "");
    		// The remembered login account is replaced by newEmail only when it is itself an
    		// email, so an account remembered under some other kind of name is left alone.
    		if (CommonUtils.isEmail(lastLogin)) {
    			sharedPreferences.edit().putString("LAST_LOGIN_ACCOUNT", newEmail).commit();// 使用commit
			}
    		// The modify request is sent only from the popup, so popup is set here; dismissing it,
    		// updating the session email and finishing all happen inside this check.
    		if(popup != null){
    			popup.dismiss();
    			SessionManager.getInstance().setEmail(newEmail);
    			finish();
    		}
    	}
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvReturn:
                finish();
                break;
            case R.id.mBtnEmailVerifyModify:
            	showPopup();
            	break;
            case R.id.mBtnEmailVerify:
            	// Blocks the modify button while the verification request is pending.
            	// onRequestError re-enables it, and a success finishes the activity.
            	modifyButton.setClickable(false);
            	showProgress("请求中...");
            	SendVerifyEmailRequest verifyEmailRequest = new SendVerifyEmailRequest();
            	verifyEmailRequest.send(this);
                break;
            case R.id.mTvPopEmailVerify:
            	if (validateInput()) {
            		showProgress("请求中");
            		// The password goes out as its MD5 digest, not as the typed text.
            		new ModifyEmailRequest().send(this, newEmail, MD5.getMessageDigest(newPassword));
            	}
            	break;
            case R.id.mTvPopVerifyEmailCancel:
            	if(popup != null && popup.isShowing()){
                	popup.dismiss();
                }
            	break;
            default:
                break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_verify);
        initViews();
        initData();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // With the popup open, back only closes the popup; otherwise the default key handling
        // applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && popup != null && popup.isShowing()) {
        	popup.dismiss();
        	result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
    
}
