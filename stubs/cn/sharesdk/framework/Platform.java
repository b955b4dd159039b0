package cn.sharesdk.framework;

import android.graphics.Bitmap;

/**
 * Stand-in of a ShareSDK platform: the sharing service (and the WeChat client) is not here, so
 * share() sends nothing and answers onError to the listener; it keeps the last params handed to it.
 */
public class Platform {
    /** The action code passed to the listener for a share. */
    private static final int ACTION_SHARE = 9;

    /** The params share() was last called with. */
    public static ShareParams lastShared;

    /** What to share (nothing is sent; the image is kept for a look). */
    public static class ShareParams {
        public Bitmap imageData;

        public void setTitle(String title) {
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public void setShareType(int shareType) {
        }
    }

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        lastShared = params;
        if (listener != null) {
            listener.onError(this, ACTION_SHARE, new IllegalStateException("分享服务不可用: " + name));
        }
    }
}
