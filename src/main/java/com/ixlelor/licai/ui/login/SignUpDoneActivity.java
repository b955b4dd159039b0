/*
 * Shows SafetyCenterFragment in its content frame when created, and on a click of the return view
 * it sets RESULT_OK and closes.
 */
package com.ixlelor.licai.ui.login;

import android.os.Bundle;
import android.view.View;

import com.ixlelor.base.BaseActivity;
import com.ixlelor.licai.R;
import com.ixlelor.licai.ui.safety.SafetyCenterFragment;

/**
 * @desc 注册成功首页
 */
public class SignUpDoneActivity extends BaseActivity {

    private void showSafetyFragment() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.mFlSignUpDownContent, new SafetyCenterFragment()).commit();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvReturn:
                // RESULT_OK is set before finishing so the starting screen can act on the
                // completed sign-up.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_done);
        showSafetyFragment();
    }

}
