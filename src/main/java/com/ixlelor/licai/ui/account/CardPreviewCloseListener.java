/*
 * Close-icon handler for TakePhotoActivity's full-screen photo preview; it only dismisses the
 * dialog it was given and never reads the stored activity.
 */
package com.ixlelor.licai.ui.account;

import android.app.Dialog;
import android.view.View;

class CardPreviewCloseListener implements View.OnClickListener {
    final TakePhotoActivity activity;
    final Dialog dialog;
    
    CardPreviewCloseListener(TakePhotoActivity takephotoactivity, Dialog dialog1){
	super();
	this.activity = takephotoactivity;
	this.dialog = dialog1;
    }
    
    @Override
    public void onClick(View view) {
	dialog.dismiss();
    }
}
