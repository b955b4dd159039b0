package com.ixlelor.licai.ui.account;

import android.os.Bundle;

import com.ixlelor.licai.R;
import com.ixlelor.licai.base.BaseActivity;

/**
 * Tells that the card photos were handed in; its button closes the whole change-card flow.
 */
public class ChangeCardSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_card_success);
        findViewById(R.id.change_card_success_finish).setOnClickListener(new FinishFlowClickListener(this));
    }
}
