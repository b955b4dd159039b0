/*
 * Applies a UserAccountConfig to AccountSettingActivity through its static updateUserInfo. A
 * network success and an error both dismiss the progress view, and an error also shows its message
 * as a toast. A cached config is applied only the first time this instance receives one.
 */
package com.ixlelor.licai.ui.account;

import com.ixlelor.licai.model.UserAccountConfig;
import com.ixlelor.licai.net.ResponseListener;

/**
 * Passes account config to AccountSettingActivity. onSuccess also hides the loading view,
 * onCacheLoaded does not.
 */
class AccountConfigCallback implements ResponseListener<UserAccountConfig>{
    final AccountSettingActivity activity;
    /**
     * Set after the first cached config is applied, so later onCacheLoaded calls on this instance
     * do nothing; onSuccess neither reads nor changes it.
     */
    private boolean loaded;
    
    AccountConfigCallback(AccountSettingActivity accountsetactivity){
	super();
	this.activity = accountsetactivity;
	this.loaded = false;
    }
    
    @Override
    public void onSuccess(UserAccountConfig userAccountConfig) {
	activity.dismissProgress();
	AccountSettingActivity.updateUserInfo(activity, userAccountConfig);
    }
    
    @Override
    public void onCacheLoaded(UserAccountConfig userAccountConfig) {
	if (!loaded) {
	    AccountSettingActivity.updateUserInfo(activity, userAccountConfig);
	    loaded = true;
	}
    }
    
    @Override
    public void onError(String errorCode, String msg) {
	activity.dismissProgress();
	activity.showToast(msg);
    }
}
