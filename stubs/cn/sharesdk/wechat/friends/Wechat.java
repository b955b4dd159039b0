package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

/** Stand-in of ShareSDK's WeChat chat platform: its name and share parameters. */
public final class Wechat {
    public static final String NAME = "Wechat";

    public static class ShareParams extends Platform.ShareParams {
    }

    private Wechat() {
    }
}
