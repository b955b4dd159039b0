/*
 * Tap handler for the enlarged card photo in TakePhotoActivity's preview dialog; tapping the image
 * dismisses that dialog, and the stored activity is not read.
 */
package com.ixlelor.licai.ui.account;

import android.app.Dialog;
import android.view.View;

class ImagePreviewDismissListener implements View.OnClickListener{
    final TakePhotoActivity activity;
    final Dialog dialog;
    
    ImagePreviewDismissListener(TakePhotoActivity takephotoactivity, Dialog dialog1){
	super();
	this.activity = takephotoactivity;
	this.dialog = dialog1;
    }
    
    @Override
    public void onClick(View view) {
	dialog.dismiss();
    }
}
