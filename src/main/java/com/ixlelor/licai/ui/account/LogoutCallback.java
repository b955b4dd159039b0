package com.ixlelor.licai.ui.account;

import com.ixlelor.licai.db.UnReadMsgDbHelper;
import com.ixlelor.licai.net.ResponseCallback;

/**
 * When the server logout succeeds, every row of UnReadMsgEntity is deleted; errors are ignored.
 */
class LogoutCallback implements ResponseCallback<String>{
	final LogoutDialogListener dialogListener;
	
	LogoutCallback(LogoutDialogListener logoutdialoglistener){
		super();
		this.dialogListener = logoutdialoglistener;
	}
	
	@Override
	public void onSuccess(String response) {
		UnReadMsgDbHelper msgDB = new UnReadMsgDbHelper(dialogListener.activity.context);
		msgDB.getWritableDatabase().execSQL("delete from UnReadMsgEntity");
		msgDB.close();
	}

	@Override
	public void onError(String errorCode, String msg) {
		
	}

}
