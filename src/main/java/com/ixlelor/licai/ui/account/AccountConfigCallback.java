package com.ixlelor.licai.ui.account;

import com.ixlelor.licai.model.UserAccountConfig;
import com.ixlelor.licai.net.ResponseListener;

/**
 * Passes account config to AccountSettingActivity. onConfigLoaded also hides the loading view,
 * onConfigLoadedOnce does not.
 */
class AccountConfigCallback implements ResponseListener<UserAccountConfig>{
    final AccountSettingActivity activity;
    private boolean loaded;
    
    AccountConfigCallback(AccountSettingActivity accountsetactivity){
	super();
	this.activity = accountsetactivity;
	this.loaded = false;
    }
    
    @Override
    public void onConfigLoaded(UserAccountConfig userAccountConfig) {
	activity.hideLoading();
	AccountSettingActivity.updateUserInfo(activity, userAccountConfig);
    }
    
    @Override
    public void onConfigLoadedOnce(UserAccountConfig userAccountConfig) {
	if (!loaded) {
	    AccountSettingActivity.updateUserInfo(activity, userAccountConfig);
	    loaded = false;
	}
    }
    
    @Override
    public void onError(String errorCode, String msg) {
	activity.hideLoading();
	activity.showError(msg);
    }
}
