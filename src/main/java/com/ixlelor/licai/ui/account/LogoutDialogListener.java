/*
 * Handles the choice made in AccountSettingActivity's logout dialog. Only item 0 acts: it starts a
 * LogoutRequest and clears the login flag and both tokens in the "user_info" preferences. It then
 * logs out the account manager, opens MainActivity and finishes the settings screen. Any other
 * choice only closes the dialog.
 */
package com.ixlelor.licai.ui.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.ixlelor.licai.base.BaseApp;
import com.ixlelor.licai.ui.login.LogoutRequest;
import com.ixlelor.licai.ui.main.MainActivity;

class LogoutDialogListener implements DialogInterface.OnClickListener{
    final AccountSettingActivity activity;
    
    LogoutDialogListener(AccountSettingActivity accountsettingactivity){
	super();
	this.activity = accountsettingactivity;
    }
	
    @Override
    public void onClick(DialogInterface dialog, int which) {
	dialog.dismiss();
	if(which==0){
	    new LogoutRequest().logout(new LogoutCallback(this));
	    
	    SharedPreferences shared = BaseApp.getInstance().getSharedPreferences("user_info",
		    0);
	    SharedPreferences.Editor edit = shared.edit();
	    edit.putBoolean("is_login", false);
	    // Each commit writes all edits queued so far, so this first commit also stores is_login as
	    // false.
	    edit.remove("token_jz").commit();
	    edit.remove("token_id").commit();
	    
    	    activity.accountManager.logout();
    	    
    	    activity.startActivity(new Intent(activity.context, MainActivity.class));
    	    activity.finish();
	}
    }

}
