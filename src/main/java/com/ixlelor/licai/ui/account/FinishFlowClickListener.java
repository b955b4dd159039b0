/*
 * Ends the card-change flow. It finishes the success screen, then walks BaseActivity.activities by
 * index and finishes each WebViewActivity and TakePhotoActivity it finds there. Other activities
 * in the list are left running.
 */
package com.ixlelor.licai.ui.account;

import android.app.Activity;
import android.view.View;

import com.ixlelor.licai.base.BaseActivity;
import com.ixlelor.licai.view.webview.WebViewActivity;

class FinishFlowClickListener implements View.OnClickListener {
    final ChangeCardSuccessActivity successActivity;
    
    FinishFlowClickListener(ChangeCardSuccessActivity changecardsuccessactivity){
	super();
	this.successActivity = changecardsuccessactivity;
    }
    
    @Override
    public void onClick(View view) {
	successActivity.finish();
	if (BaseActivity.activities.size() > 0) {
	    for (int i = 0; i < BaseActivity.activities.size(); i++) {
		Activity activity = BaseActivity.activities.get(i);
		if (activity instanceof WebViewActivity || activity instanceof TakePhotoActivity) {
		    activity.finish();
		}
	    }
	}
    }
}
