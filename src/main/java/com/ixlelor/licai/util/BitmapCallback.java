package com.ixlelor.licai.util;

import android.graphics.Bitmap;

/**
 * Receives a loaded image; null when it could not be loaded.
 */
public interface BitmapCallback {
    void onImageReady(Bitmap bitmap);
}
