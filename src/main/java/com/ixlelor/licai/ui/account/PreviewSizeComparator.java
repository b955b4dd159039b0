/*
 * Sorts Camera.Size values in descending order of width × height. For example, 1280×720 (921,600)
 * comes before 640×480 (307,200), and equal areas tie at 0. The activity field is not used.
 */
package com.ixlelor.licai.ui.account;

import android.hardware.Camera;

import java.util.Comparator;

class PreviewSizeComparator implements Comparator{
	final CameraActivity activity;
	
	PreviewSizeComparator(CameraActivity cameraactivity){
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
