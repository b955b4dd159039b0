/*
 * Ties the camera to CameraActivity's preview surface. On creation it looks up the front camera,
 * opens it if one is found, attaches the surface, runs initCamera and starts the preview. If
 * starting fails it switches to fallbackToSystemCamera, and if no camera opened it shows a
 * permission toast. Destroying the surface releases the camera, and size changes are ignored.
 */
package com.ixlelor.licai.ui.account;

import android.util.Log;
import android.view.SurfaceHolder;
import android.widget.Toast;

final class PreviewSurfaceCallback implements SurfaceHolder.Callback{
	final CameraActivity activity;
	
	PreviewSurfaceCallback(CameraActivity cameraactivity){
	    super();
	    this.activity = cameraactivity;
	}
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		this.activity.cameraId = this.activity.findFrontCameraId();
		if (this.activity.cameraId != -1) {
			this.activity.camera = CameraActivity.openCamera(this.activity, this.activity.cameraId);
		}
		
		if (this.activity.camera != null) {
			try {
				this.activity.camera.setPreviewDisplay(holder);
			} catch (Exception exception) {
				Log.i("TAG", "surfaceCreated: " + Log.getStackTraceString(exception));
			}
			
			// initCamera runs after the display is attached and before startPreview; a failed
			// setPreviewDisplay is only logged and the preview is still attempted.
			this.activity.initCamera();
			
			try {
				this.activity.camera.startPreview();
				this.activity.isPreviewing = true;
			} catch (Exception exception) {
				this.activity.fallbackToSystemCamera();
				Log.i("TAG", "surfaceChanged: =" + Log.getStackTraceString(exception));
			}

		} else {
			Toast.makeText(this.activity, "请获取照相机权限", 0).show();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		this.activity.releaseCamera();
	}
}
