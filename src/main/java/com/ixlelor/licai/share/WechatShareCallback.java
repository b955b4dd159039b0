/*
 * Receives the snapshot bitmap for a WeChat chat share and posts it as image data through
 * ShareSDK's Wechat platform, with ShareHelper.shareListener handling the outcome. It mirrors
 * MomentsShareCallback except for the target platform. A null bitmap ends the flow with a "share
 * failed" toast. Both paths dismiss the loading message.
 */
package com.ixlelor.licai.share;

import android.graphics.Bitmap;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

class WechatShareCallback implements ShareImageCallback
{
    final SnapClickListener owner;

    WechatShareCallback(SnapClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onImageReady(Bitmap bitmap)
    {
        // Null means no snapshot was produced; dismiss the loading message before returning so it
        // does not remain visible.
        if (bitmap == null)
        {
            com.ixlelor.licai.util.LoadingUtil.dismissLoading();
            Toast.makeText(ShareHelper.appContext, "分享失败", 0).show();
            return;
        }
        Wechat.ShareParams shareParams = new Wechat.ShareParams();
        shareParams.setTitle("");
        shareParams.setImageData(bitmap);
        shareParams.setShareType(2);
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        platform.setPlatformActionListener(ShareHelper.shareListener);
        platform.share(shareParams);
        // Dismissed as soon as share() returns; success or failure is reported later by the
        // listener's toasts.
        com.ixlelor.licai.util.LoadingUtil.dismissLoading();
    }
}
