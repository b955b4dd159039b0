/*
 * Shutter callback that does nothing when the shutter fires; the activity reference is never read.
 */
package com.ixlelor.licai.ui.account;

import android.hardware.Camera;

class ShutterListener implements Camera.ShutterCallback{
    final CameraActivity activity;
    
    ShutterListener(CameraActivity cameraactivity){
	super();
	this.activity = cameraactivity;
    }
    @Override
    public void onShutter() {
    }
}
