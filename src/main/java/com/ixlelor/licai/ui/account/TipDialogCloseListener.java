/*
 * Close-icon handler for TakePhotoActivity's help dialog; it dismisses only that dialog and never
 * reads the stored activity.
 */
package com.ixlelor.licai.ui.account;

import android.app.Dialog;
import android.view.View;

class TipDialogCloseListener implements View.OnClickListener{
    final TakePhotoActivity activity;
    final Dialog dialog;
    
    TipDialogCloseListener(TakePhotoActivity takephotoactivity, Dialog dialog1){
	super();
	this.activity = takephotoactivity;
	this.dialog = dialog1;
    }
    
    @Override
    public void onClick(View view) {
	dialog.dismiss();
    }
}
