/*
 * Autofocus result handler that re-runs initCamera on the CameraActivity reached through its
 * AutoFocusThread once focusing succeeds; a failed focus is ignored.
 */
package com.ixlelor.licai.ui.account;

import android.hardware.Camera;

class AutoFocusListener implements Camera.AutoFocusCallback{
    final AutoFocusThread thread;
    
    AutoFocusListener(AutoFocusThread autofocusthread){
	super();
	this.thread = autofocusthread;
    }
    @Override
    public void onAutoFocus(boolean success, Camera camera) {
	 if (success) {
		 this.thread.activity.initCamera();
	    }
    }
}
