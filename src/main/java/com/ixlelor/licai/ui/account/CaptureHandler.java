/*
 * Handler that reacts only to message code 1000, the code PhotoSaveThread sends after saving. It
 * hides the bottom and preview panels held statically in CameraActivity and shows the top panel.
 */
package com.ixlelor.licai.ui.account;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class CaptureHandler extends Handler{
	
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1000) {
			CameraActivity.bottomPanel.setVisibility(View.GONE);
			CameraActivity.previewPanel.setVisibility(View.GONE);
			CameraActivity.topPanel.setVisibility(View.VISIBLE);
		}
	}
}
