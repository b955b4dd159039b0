/*
 * Bridges a BitmapCallback to a ShareImageCallback. The incoming screenshot is passed to
 * ShareHelper.createSnapshotBitmap, and that result is forwarded as is, so any null check falls to
 * the wrapped callback.
 */
package com.ixlelor.licai.share;

import android.graphics.Bitmap;

import com.ixlelor.licai.util.BitmapCallback;

final class ScreenshotShareCallback
        implements BitmapCallback
{
    final ShareImageCallback callback;

    ScreenshotShareCallback(ShareImageCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void onImageReady(Bitmap screenshot)
    {
        Bitmap snapshot = ShareHelper.createSnapshotBitmap(screenshot);
        this.callback.onImageReady(snapshot);
    }
}
