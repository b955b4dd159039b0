/*
 * Shared callback for the two card uploads started by TakePhotoActivity. Successes are counted
 * through the activity's idCardDone and debitCardDone flags in arrival order, not by card type.
 * The second success resets the upload state and opens ChangeCardSuccessActivity. Any error clears
 * both flags, resets the state and shows the message.
 */
package com.ixlelor.licai.ui.account;

import android.content.Intent;

import com.ixlelor.licai.net.ResponseCallback;

class UploadResultCallback implements ResponseCallback<String>{
    final TakePhotoActivity activity;
    
    UploadResultCallback(TakePhotoActivity takephotoactivity){
	super();
	this.activity = takephotoactivity;
    }
	
    public void onSuccess(String s1) {
	if (activity.idCardDone) {
	    activity.debitCardDone = true;
	} else {
	    activity.idCardDone = true;
	}

	if (activity.idCardDone && activity.debitCardDone) {
	    activity.resetUploadState();
	    activity.startActivity(new Intent(activity, ChangeCardSuccessActivity.class));
	}
    }
    
    @Override
    public void onError(String errorCode, String msg) {
	activity.idCardDone = false;
	activity.debitCardDone = false;
	activity.resetUploadState();
	activity.showToast(msg);
    }
}
