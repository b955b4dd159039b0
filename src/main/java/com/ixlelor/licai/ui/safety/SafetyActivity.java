/*
 * Hosts the safety-settings screen: onCreate inflates the layout, then applyMiuiStatusBarMode puts
 * a new SafetyCenterFragment into the mVSafetyContent container. The only handled click is return,
 * which finishes the activity.
 */
package com.ixlelor.licai.ui.safety;

import android.os.Bundle;
import android.view.View;

import com.ixlelor.base.BaseActivity;
import com.ixlelor.licai.R;

/**
 * 安全设置
 */
public class SafetyActivity extends BaseActivity {
    private void applyMiuiStatusBarMode() {
        // replace swaps out whatever is in the container, so a repeat call leaves a single
        // SafetyCenterFragment there.
        getSupportFragmentManager().beginTransaction().replace(R.id.mVSafetyContent, new SafetyCenterFragment()).commit();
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
        setContentView(R.layout.activity_safety_setting);
        applyMiuiStatusBarMode();

    }
}
