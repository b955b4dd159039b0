/*
 * Turns touches on the camera view into pinch zoom for CameraActivity. Touch mode 1 marks a single
 * finger, and the first down also stores its position. A second finger whose spacing exceeds 10
 * switches to mode 2 and stores that spacing as the start distance. Each move in mode 2 turns the
 * relative change in spacing into a step passed to CameraActivity.zoom.
 */
package com.ixlelor.licai.ui.account;

import android.view.MotionEvent;
import android.view.View;

class CameraTouchListener implements View.OnTouchListener{
    final CameraActivity activity;
    
    CameraTouchListener(CameraActivity cameraactivity){
	super();
	this.activity = cameraactivity;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
	int i = event.getAction() & MotionEvent.ACTION_MASK;
	switch (i) {
	case MotionEvent.ACTION_UP:
	case MotionEvent.ACTION_POINTER_UP:
	    this.activity.touchMode = 1;
	    break;
	case MotionEvent.ACTION_DOWN:
	    this.activity.touchX = event.getX();
	    this.activity.touchY = event.getY();
	    this.activity.touchMode = 1;
	    break;
	case MotionEvent.ACTION_POINTER_DOWN:
	    this.activity.startDistance = CameraActivity.spacing(this.activity, event);
	    if (CameraActivity.spacing(this.activity, event) > 10f) {
		this.activity.touchMode = 2;
	    }
	    break;
	case MotionEvent.ACTION_MOVE:
	    if (this.activity.touchMode == 1) {
	    } else if (this.activity.touchMode == 2) {
		float f1 = CameraActivity.spacing(this.activity, event);
		if (f1 > 10f) {
		    // Relative change: start 200 and now 300 gives 0.5, which truncates to 0, while 500
		    // gives 1.5, which becomes 1. Shrinking is scaled by 10, so 150 gives -0.25 × 10 =
		    // -2.5, which becomes -2.
		    float f2 = (f1 - this.activity.startDistance) / this.activity.startDistance;
		    if (f2 < 0.0F) {
			f2 *= 10.0F;
		    }
		    CameraActivity.zoom(this.activity, (int) f2);
		}
	    }
	    break;
	}

	// The event is not consumed.
	return false;
    }
}
