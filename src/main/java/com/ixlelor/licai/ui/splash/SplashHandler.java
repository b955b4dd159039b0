/*
 * Reacts to splash timer messages: what 0 sets the activity's isRecheck flag, what 3 calls
 * decideNextPage, and other values are ignored.
 */
package com.ixlelor.licai.ui.splash;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {
    final SplashActivity activity;
    
    SplashHandler(SplashActivity activity2) {
    	activity = activity2;
	}
	@Override
    public void handleMessage(Message msg){
        if(msg.what == 0){
        	activity.isRecheck = true;
        }
        if(msg.what == 3){
        	activity.decideNextPage();
        }
    }
}
