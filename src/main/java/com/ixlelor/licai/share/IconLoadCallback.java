/*
 * BitmapCallback for the icon download; onImageReady receives the loaded bitmap and does nothing
 * with it.
 */
package com.ixlelor.licai.share;

import android.graphics.Bitmap;

import com.ixlelor.licai.util.BitmapCallback;

class IconLoadCallback implements BitmapCallback {
	final IconDownloadTask task;

	IconLoadCallback(IconDownloadTask task) {
		this.task = task;
	}

	@Override
	public void onImageReady(Bitmap bitmap) {
	}
}
