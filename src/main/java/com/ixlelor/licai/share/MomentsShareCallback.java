/*
 * Receives the snapshot bitmap for a WeChat Moments share and posts it as image data through
 * ShareSDK's WechatMoments platform, with ShareHelper.shareListener handling the outcome. A null
 * bitmap ends the flow with a short "share failed" toast instead. Both paths dismiss the loading
 * message that MomentsShareClickListener showed.
 */
package com.ixlelor.licai.share;

import android.graphics.Bitmap;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;

class MomentsShareCallback implements ShareImageCallback
{
    final MomentsShareClickListener owner;

    MomentsShareCallback(MomentsShareClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onImageReady(Bitmap bitmap)
    {
        // Null means no snapshot was produced; the loading message must still be dismissed here or
        // it would stay on screen.
        if (bitmap == null)
        {
            com.ixlelor.licai.util.LoadingUtil.dismissLoading();
            Toast.makeText(ShareHelper.appContext, "分享失败", 0).show();
            return;
        }
        WechatMoments.ShareParams shareParams = new WechatMoments.ShareParams();
        shareParams.setTitle("");
        shareParams.setImageData(bitmap);
        shareParams.setShareType(2);
        Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
        platform.setPlatformActionListener(ShareHelper.shareListener);
        platform.share(shareParams);
        // Dismissed as soon as share() returns, without waiting for the listener's result
        // callbacks.
        com.ixlelor.licai.util.LoadingUtil.dismissLoading();
    }
}
