/*
 * Reports each ShareSDK platform action result as a short toast on ShareHelper.appContext:
 * cancelled, succeeded or failed. Only which callback fires matters. The platform, action code,
 * result map and error are never inspected.
 */
package com.ixlelor.licai.share;

import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

final class ShareToastListener
        implements PlatformActionListener
{
    @Override
    public void onCancel(Platform platform, int action)
    {
        Toast.makeText(ShareHelper.appContext, "分享已取消", 0).show();
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result)
    {
        Toast.makeText(ShareHelper.appContext, "分享成功", 0).show();
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable)
    {
        Toast.makeText(ShareHelper.appContext, "分享失败", 0).show();
    }
}
