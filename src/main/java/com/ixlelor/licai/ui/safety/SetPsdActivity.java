/*
 * Changes the login password or sets the trade password on one shared layout, chosen by the
 * REQUEST_SET_PSD extra. initData picks the mode and labels, and validateInput checks the three
 * fields. onClick sends the MD5 digests of the old and new password in a SetPayPassWordRequest or
 * a SetLoginPsdRequest while the submit button runs a progress animation. The response handlers
 * re-enable the button and stop the animation. A success also sets RESULT_OK, marks
 * payPasswordStatus on AuthInfo in trade mode, and finishes.
 */
package com.ixlelor.licai.ui.safety;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlelor.licai.algorithm.MD5;
import com.ixlelor.anim.AnimatorUtils;
import com.ixlelor.base.BaseActivity;
import com.ixlelor.licai.R;
import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;

public class SetPsdActivity extends BaseActivity implements RequestCallback{
	
	private String oldPsd, newPsd, confirmPsd;
    private Button submitButton;
    private EditText oldPsdInput,newPsdInput,confirmPsdInput;
    private TextView infoText,originalLabel,newLabel,confirmLabel,titleText;
    private View originalLayout;
    /**
     * Taken from the REQUEST_SET_PSD extra: 87 selects trade-password mode, 0 closes the screen,
     * and any other value means the login password.
     */
    private int requestType;
    /**
     * Overwritten in initData from the IS_PAY_PSD_SET extra; in trade mode it decides whether the
     * old password is required.
     */
    private boolean fromIntentFlag = true;
    private boolean isTradePsd = false;
    /**
     * Animation started on the submit button by AnimatorUtils; null until the first submit.
     */
    private com.nineoldandroids.animation.ObjectAnimator progressHandle;

    private void initData() {
    	Intent intent = getIntent();
    	requestType = intent.getIntExtra("REQUEST_SET_PSD", 0);
        fromIntentFlag = getBooleanExtra2("IS_PAY_PSD_SET");
        if (requestType == 0) {
			// finish does not return from initData, so the labels below are still set before the
			// activity closes.
			finish();
		}
    	// Trade mode leaves originalLabel with its layout text, while login mode relabels all
    	// three fields.
    	isTradePsd = requestType == 87;
        //判断是交易密码还是登录密码
    	if(isTradePsd){
    		newLabel.setText("交易密码");
    		confirmLabel.setText("确认密码");
    		titleText.setText("交易密码");
    		infoText.setText("登录密码不能与交易密码一致");
    	}else {
    		originalLabel.setText("原密码");
    		newLabel.setText("新密码");
    		confirmLabel.setText("确认新密码");
    		titleText.setText("登录密码");
    		infoText.setText("登录密码不能与交易密码一致");
		}
    }
    
    private void findViews() {
        submitButton = (Button) findViewById(R.id.mBtDemandOutSubmit);
        oldPsdInput = (EditText)findViewById(R.id.mEtSetPayPsdOld);
        newPsdInput = (EditText)findViewById(R.id.mEtSetPayPsdNew);
        confirmPsdInput = (EditText)findViewById(R.id.mEtSetPayPsdNew1);
        titleText = (TextView)findViewById(R.id.mTvSetPsdTitle);
        infoText = (TextView)findViewById(R.id.mTvSetPsdInfo);
        originalLayout = findViewById(R.id.mVSetPsdOriginal);
        originalLabel = (TextView)findViewById(R.id.mTvSetPsdText);
        newLabel = (TextView)findViewById(R.id.mTvPayPsdNew);
        confirmLabel = (TextView)findViewById(R.id.mTvPayPsdNew1);
    }

    private boolean validateInput() {
    	oldPsd = oldPsdInput.getText().toString();
    	
    	// The old password is checked in login mode, and in trade mode only when IS_PAY_PSD_SET
    	// was true. When the check is skipped, oldPsd keeps whatever the field holds, possibly an
    	// empty string.
    	if (!isTradePsd || fromIntentFlag) {
    		if (TextUtils.isEmpty(oldPsd)) {
                showShortToast("请输入原密码");
                oldPsdInput.requestFocus();
                return false;
            }
        	if (oldPsd.length() < 6) {
                showShortToast("密码最短为6位");
                oldPsdInput.requestFocus();
                return false;
            }
        	
		}
    	newPsd = newPsdInput.getText().toString();
    	if (TextUtils.isEmpty(newPsd)) {
            showShortToast("请输入新密码");
            newPsdInput.requestFocus();
            return false;
        }
    	if (newPsd.length() < 6) {
            showShortToast("密码最短为6位");
            newPsdInput.requestFocus();
            return false;
        }
    	// Compares against oldPsd even when its checks were skipped. An empty old field never
    	// equals a new password that passed the length check, while new "123456" with old "123456"
    	// fails here.
    	if (newPsd.equals(oldPsd)) {
            showShortToast("输入与旧密码相同");
            newPsdInput.requestFocus();
            return false;
        }
    	confirmPsd = confirmPsdInput.getText().toString();
    	if (TextUtils.isEmpty(confirmPsd)) {
            showShortToast("请再次输入新密码");
            confirmPsdInput.requestFocus();
            return false;
        }
    	// The confirmation must match exactly: new "abc123" with confirm "abc124" returns false.
    	if (!newPsd.equals(confirmPsd)) {
            showShortToast("密码不一致，请重新输入");
            confirmPsdInput.requestFocus();
            return false;
        }
    	
		return true;    	
    }
    
    /**
     * 停止按钮进度动画
     */
   private void dismissProgress(){
    	// cancel runs only on an animation that was started; before the first submit there is
    	// nothing to stop.
    	if (progressHandle != null) {
			progressHandle.cancel();
		}
    }
    
    @Override
    public void onRequestError(int code, String msg, RequestResult requestResult) {
    	submitButton.setClickable(true);
    	dismissProgress();
    	showShortToast(msg);
    	
    }

    @Override
    public void onDataLoaded(ApiResponse apiResponse, RequestResult requestResult) {
    	submitButton.setClickable(true);
    	showShortToast("设置成功");
        if (isTradePsd) {
            AuthInfo.getInstance().payPasswordStatus = 1;
		}
        setResult(RESULT_OK);
    	dismissProgress();
    	finish();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvReturn:
                finish();
                break;
            case R.id.mBtDemandOutSubmit://判断设置类型，调用接口
            	if (isTradePsd) {//交易密码
            		if (validateInput()) {

                        new SetPayPassWordRequest().send(this, MD5.getMessageDigest(oldPsd), MD5.getMessageDigest(newPsd));
                        submitButton.setClickable(false);
                        // Keeping the animator lets dismissProgress cancel it when either response
                        // arrives.
                        progressHandle = AnimatorUtils.getInstance().showButtonProgress(submitButton);
                    }
				}else {//登录密码
					
					if (validateInput()) {
                        new SetLoginPsdRequest().send(this, MD5.getMessageDigest(oldPsd), MD5.getMessageDigest(newPsd));
                        submitButton.setClickable(false);
                        progressHandle = AnimatorUtils.getInstance().showButtonProgress(submitButton);
                    }
				}
           	break;
            default:
                break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_psd);
        findViews();
        initData();
    }

}
