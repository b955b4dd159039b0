/*
 * Orders Camera.Size values by pixel area, largest first. For example, 1920×1080 (2,073,600) sorts
 * before 1280×720 (921,600), and equal areas compare as 0. The stored activity is not read.
 */
package com.ixlelor.licai.ui.account;

import android.hardware.Camera;

import java.util.Comparator;

class PictureSizeComparator implements Comparator{
    final CameraActivity activity;
    
    PictureSizeComparator(CameraActivity cameraactivity){
	super();
	this.activity = cameraactivity;
    }
	
    public int compareSizeArea(Camera.Size s1, Camera.Size s2) {
	   int i = s1.height * s1.width;
	   int j = s2.height * s2.width;
	   if (j < i) {
	    return -1;
	   }
	   if (j > i) {
	    return 1;
	   }
	   return 0;
	  }
    @Override
    public int compare(Object lhs, Object rhs) {
	return compareSizeArea((Camera.Size) lhs, (Camera.Size) rhs);
    }
}
