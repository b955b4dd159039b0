package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

/** Stand-in of ShareSDK's WeChat moments platform: its name and share parameters. */
public final class WechatMoments {
    public static final String NAME = "WechatMoments";

    public static class ShareParams extends Platform.ShareParams {
    }

    private WechatMoments() {
    }
}
