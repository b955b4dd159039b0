package com.ixlelor.licai.ui.validation;

import android.os.Bundle;
import android.view.View;

import com.ixlelor.base.BaseActivity;
import com.ixlelor.licai.R;

/**
 * Tells that the withdraw card was verified by the small recharge.
 */
public class ValidationSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validation_success);
    }

    public void onClick(View v) {
        finish();
    }
}
