/*
 * Receives the captured image bytes and starts a new PhotoSaveThread for each picture, so the save
 * does not run on the callback's thread.
 */
package com.ixlelor.licai.ui.account;

import android.hardware.Camera;

class PhotoTakenCallback implements Camera.PictureCallback{
    final CameraActivity activity;
    
    PhotoTakenCallback(CameraActivity cameraactivity){
	super();
	this.activity = cameraactivity;
    }
	
    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
	PhotoSaveThread thread = new PhotoSaveThread(this, data);
	thread.start();
    }
}
