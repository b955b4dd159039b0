/*
 * Click handler for a dialog created with MyJPushService. Both branches dismiss the dialog. Only
 * when BaseApp.isUrl accepts the service's jzlcMessage does it open WebViewActivity on that URL,
 * with from=app_ plus the version string appended and a flag marking the launch as coming from
 * push.
 */
package com.ixlelor.licai.service;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixlelor.licai.base.BaseApp;
import com.ixlelor.licai.constants.IntentKeys;
import com.ixlelor.licai.view.webview.WebViewActivity;

class JPushDialogClickListener implements View.OnClickListener{
	final MyJPushService service;
	final Dialog dialog;
	final Context context;
	JPushDialogClickListener(MyJPushService service,Dialog dialog,Context context){
		this.service=service;
		this.dialog=dialog;
		this.context=context;
	}
	@Override
	public void onClick(View v) {
		if(BaseApp.getInstance().isUrl(service.jzlcMessage)){
			dialog.dismiss();
			String messageNew = service.jzlcMessage + "?from=app_"
					+ BaseApp.getVersionStr();
			Intent i = new Intent(context,
					WebViewActivity.class);
			// NEW_TASK is required because the activity is started from a service rather than an
			// activity.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.putExtra("URL_LINK", messageNew);
			i.putExtra(IntentKeys.FROM_PUSH_KEY, true);
			i.putExtra("TITLE", "");
			service.startActivity(i);
		}else{
			dialog.dismiss(); // 不是一个链接时，不跳转。
		}
	}
	
}
