package cn.sharesdk.framework;

import android.graphics.Bitmap;

/**
 * Stand-in of a ShareSDK platform: the sharing service (and the WeChat client) is not here, so
 * share() sends nothing and answers onError to the listener.
 */
public class Platform {
    /** The action code passed to the listener for a share. */
    private static final int ACTION_SHARE = 9;

    /** What to share (nothing is sent, so nothing is kept). */
    public static class ShareParams {
        public void setTitle(String title) {
        }

        public void setImageData(Bitmap imageData) {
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
        if (listener != null) {
            listener.onError(this, ACTION_SHARE, new IllegalStateException("分享服务不可用: " + name));
        }
    }
}
