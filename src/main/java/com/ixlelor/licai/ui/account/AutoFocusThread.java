/*
 * Thread that waits 100 ms and then starts an autofocus on the activity's camera with an
 * AutoFocusListener, skipping it if the camera is null by then.
 */
package com.ixlelor.licai.ui.account;

class AutoFocusThread extends Thread{
    final CameraActivity activity;
    
    AutoFocusThread(CameraActivity cameraactivity){
	super();
	this.activity = cameraactivity;
    }
    
    @Override
    public void run() {
	try {
	    sleep(100L);
	} catch (InterruptedException interruptedexception) {
	    // An interrupt only cuts the wait short; the focus attempt still follows.
	    ;
	}

	if (this.activity.camera != null) {
	    this.activity.camera.autoFocus(new AutoFocusListener(this));
	}
    }
}
