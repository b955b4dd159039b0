/*
 * Relays an account configuration request to PasswordManagerActivity. A network success hides the
 * progress indicator and refreshes the pay password status. A cached result refreshes only the
 * status, and only while ignoreUpdates is false. An error only hides the progress indicator.
 */
package com.ixlelor.licai.ui.password;

import com.ixlelor.licai.model.UserAccountConfig;
import com.ixlelor.licai.net.ResponseListener;

class AccountConfigCallback implements ResponseListener {

    final PasswordManagerActivity activity;
    private boolean ignoreUpdates;

    AccountConfigCallback(PasswordManagerActivity passwordManagerActivity) {
        this.activity = passwordManagerActivity;
        this.ignoreUpdates = false;
    }

    public void onAccountConfigLoaded(UserAccountConfig accountConfig) {
        this.activity.dismissProgress();
        this.activity.refreshPayPwdStatus(accountConfig);
    }

    @Override
    public void onCacheLoaded(Object result) {
        // The untyped result is cast to UserAccountConfig, so a result of any other type throws
        // ClassCastException here and in onSuccess.
        onAccountConfigUpdated((UserAccountConfig) result);
    }

    @Override
    public void onError(String error, String errorMsg) {
        this.activity.dismissProgress();
    }

    public void onAccountConfigUpdated(UserAccountConfig accountConfig) {
        if (!this.ignoreUpdates) {
            this.activity.refreshPayPwdStatus(accountConfig);
            this.ignoreUpdates = false;
        }
    }

    @Override
    public void onSuccess(Object result) {
        onAccountConfigLoaded((UserAccountConfig) result);
    }
}
