/*
 * Sets BaseActivity.wasBackgrounded when a screen-off broadcast arrives. Other actions are
 * ignored, and this receiver never clears the flag.
 */
package com.ixlelor.licai.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixlelor.base.BaseActivity;

public class ScreenBroadcastReceiver extends BroadcastReceiver{

	private String action = null;
	@Override
	public void onReceive(Context context, Intent intent) {
		action = intent.getAction();
		if(Intent.ACTION_SCREEN_OFF.equals(action)){
			BaseActivity.wasBackgrounded = true;
		}
	}
	
	
}
