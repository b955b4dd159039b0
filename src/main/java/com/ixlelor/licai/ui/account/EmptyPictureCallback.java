/*
 * Picture callback that discards the captured bytes; the stored CameraActivity reference is never
 * read.
 */
package com.ixlelor.licai.ui.account;

import android.hardware.Camera;

class EmptyPictureCallback implements Camera.PictureCallback{
    final CameraActivity activity;
    
    EmptyPictureCallback(CameraActivity cameraactivity){
	super();
	this.activity = cameraactivity;
    }
    
    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
    }
}
