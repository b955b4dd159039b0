package cn.sharesdk.framework;

import android.content.Context;

/** Stand-in of ShareSDK's entry: init does nothing; platforms are the stand-in {@link Platform}. */
public final class ShareSDK {
    private ShareSDK() {
    }

    public static void initSDK(Context context) {
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
