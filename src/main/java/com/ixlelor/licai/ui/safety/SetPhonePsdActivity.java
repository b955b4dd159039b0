/*
 * Switches the gesture lock on or off, or starts re-drawing its pattern, each only after the login
 * password is confirmed. Tapping the status toggle or the modify entry opens PasswordDialog and
 * records in fromModify which one was tapped. The confirmed password goes to the server as a
 * LoginCheckRequest. onDataLoaded then starts SetLockGestureActivity for a modify, or flips the
 * toggle and starts it when the lock was just turned on. onActivityResult applies the outcome of
 * that setup, and setPsdEnabled keeps the session flag, the views and this activity's result in
 * step.
 */
package com.ixlelor.licai.ui.safety;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlelor.licai.session.SessionManager;
import com.ixlelor.licai.algorithm.MD5;
import com.ixlelor.base.BaseActivity;
import com.ixlelor.licai.R;
import com.ixlelor.licai.ui.gesture.SetLockGestureActivity;
import com.ixlelor.licai.ui.view.PasswordConfirmListener;
import com.ixlelor.licai.ui.view.PasswordDialog;
import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;

/**
 * 设置手机锁开关,需要先通过登录密码验证才允许操作开关
 *  
 */
public class SetPhonePsdActivity extends BaseActivity implements RequestCallback, PasswordConfirmListener{
	private SessionManager userManager;
	private View statusView, modifyView;
	private TextView psdText;
	private PasswordDialog passwordDialog;
	// 判断是否是由修改密码进入此
	private boolean fromModify = false;

	/**
	 * Request code 127 is what onActivityResult matches to recognise this setup's result.
	 */
	public void startLockSetup() {
		startActivityForResult(new Intent(this, SetLockGestureActivity.class),
				127);
	}

	private void findViews() {
		psdText = (TextView) findViewById(R.id.mTvSetPhonePsdText);
		statusView = findViewById(R.id.mIvSetPhonePsdStatus);
		modifyView = findViewById(R.id.mVSafetyModifyPhonePsd);
	}

	private void initData() {
		userManager = SessionManager.getInstance();
		setPsdEnabled(userManager.isLockEnabled());
	}
	
	/**
	 * display密码输入框
	 */
	private void showPasswordDialog() {
		if (passwordDialog == null) {
			passwordDialog = new PasswordDialog(this);
			passwordDialog.setOnPasswordConfirmListener(this);
		}
		passwordDialog.showDialog();
		goLoginDelayed();
	}
	
	@Override
	public void onRequestError(int code, String msg, RequestResult requestResult) {
		hideProgressDialog();
		
		//登录密码验证失败
		if (requestResult instanceof LoginCheckRequest) {
			// Error code -4 gets a fixed wrong-password message and any other code shows the
			// server text. The dialog is reopened in both cases so the user can try again.
			showShortToast( code == -4? "密码不正确" : msg);
			showPasswordDialog();
			return ;
		}
		showShortToast(msg);
    }
	
    @Override
    public void onPasswordConfirmed(EditText v, String origin) {
        // The typed password is hashed from origin.getBytes(), which encodes with the platform
        // default charset.
        new LoginCheckRequest().send(this,  userManager.getAccount(), MD5.encode(origin.getBytes()));
        showProgress(getString(R.string.loading));//打开提示进度圈
        passwordDialog.dismiss();
    }

    @Override
    public void onDataLoaded(ApiResponse apiResponse, RequestResult requestResult) {
    	hideProgressDialog();
    	if (requestResult instanceof LoginCheckRequest) {
            if(fromModify){
            	startLockSetup();
            }else{
              //修改登录密码输入正确
              statusView.setSelected(!statusView.isSelected());
              setPsdEnabled(statusView.isSelected());
              if(statusView.isSelected()){
                  startLockSetup();
                }
            }

		}
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	if (requestCode == 127) {
			// Only result code 3333 counts as success; any other code, including backing out, is
			// treated as cancelled. For a toggle this turns the lock back off: switching it on and
			// then cancelling the drawing leaves it disabled. A cancelled modify keeps the lock
			// state as it was.
			boolean success = resultCode == 3333;
			if (!fromModify) {
				setPsdEnabled(success);
			}
			showShortToast(success ? "设置成功" : "已取消设置");
		}
    }
    
    private void setPsdEnabled(boolean enabled) {
    	userManager.setLockEnabled(enabled);
    	statusView.setSelected(enabled);
    	psdText.setEnabled(enabled);
    	modifyView.setEnabled(enabled);
    	// The result code tells the caller the final state: RESULT_OK when enabled, 137 when
    	// disabled. Each call overwrites the previous result.
    	setResult(enabled ? RESULT_OK : 137);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mIvReturn:
			finishSelf();
			break;
		case R.id.mVSafetyModifyPhonePsd: //修改密码
			showPasswordDialog();
			// The flag is set before the user confirms the password, and onDataLoaded reads it
			// after the check succeeds.
			fromModify = true;
			break;
		case R.id.mIvSetPhonePsdStatus://修改设置状态
			showPasswordDialog();
			fromModify = false;
			break;

		default:
			break;
		}
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_phone_psd);
        findViews();
        initData();
    }
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back goes through finishSelf, the same as the return control.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	finishSelf();
        	result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
	}

}
