/*
 * Single-method callback that receives the bitmap to share; the share callbacks shown here treat
 * null as failure.
 */
package com.ixlelor.licai.share;

import android.graphics.Bitmap;

public abstract interface ShareImageCallback
{
    public abstract void onImageReady(Bitmap bitmap);
}
