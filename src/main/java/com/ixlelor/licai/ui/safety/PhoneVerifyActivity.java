/*
 * Shows the phone number passed in the PHONE_NUMBER extra with a fixed note on how to change it.
 * onCreate inflates the layout, finds the two text views, then fills them, in that order.
 */
package com.ixlelor.licai.ui.safety;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixlelor.base.BaseActivity;
import com.ixlelor.licai.R;

/**
 * 手机号校验
 */
public class PhoneVerifyActivity extends BaseActivity {

    private TextView phoneText,infoText;

    private void applyMiuiStatusBarMode() {
        phoneText = (TextView) findViewById(R.id.mTvPhoneVerifyText);
        infoText = (TextView) findViewById(R.id.mTvPhoneVerifyInfo);
    }

    private void shouldReturnHome() {
        // getStringExtra2 reads the number from this activity's intent; the screen only shows it
        // and does not check it.
        String phone = getStringExtra2("PHONE_NUMBER");
        phoneText.setText(phone);
        infoText.setText("手机号是您在示例平台的重要凭证，如需更换，请登录电脑网页版操作");
    }

    public void onClick(View v){
        switch (v.getId()) {
            case R.id.mIvReturn://返回
                finish();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_verify);
        applyMiuiStatusBarMode();
        shouldReturnHome();
    }
}
