package com.ixlelor.licai.view.share;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the one-key share dialog of ShareSDK (OnekeyShare): keeps what the app sets (content,
 * hidden platforms, extra items with their click listeners); show() shows a plain list of the
 * platforms not hidden and the extra items. A tap on an item runs its listener; one on a platform
 * shares through the ShareSDK stand-in, which answers not sent.
 */
public class ShareDialog {
    /** The platforms of the ShareSDK stand-in that the app's switchers name. */
    private static final String[] PLATFORMS = {Wechat.NAME, WechatMoments.NAME, "SinaWeibo"};

    public final List<String> hiddenPlatforms = new ArrayList<String>();
    /** Extra items ("分享快照", "复制链接") in the order added, with their click listeners. */
    public final List<String> customLabels = new ArrayList<String>();
    public final List<View.OnClickListener> customListeners = new ArrayList<View.OnClickListener>();
    public String title, titleUrl, text, url, imageUrl;
    public boolean silent, dialogMode, ssoDisabled;

    public void addHiddenPlatform(String platform) {
        hiddenPlatforms.add(platform);
    }

    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setDialogMode() {
        dialogMode = true;
    }

    public void setCustomerLogo(Bitmap enableLogo, Bitmap disableLogo, String label, View.OnClickListener listener) {
        customLabels.add(label);
        customListeners.add(listener);
    }

    public void show(final Context context) {
        final List<String> platforms = new ArrayList<String>();
        for (String name : PLATFORMS) {
            if (!hiddenPlatforms.contains(name)) platforms.add(name);
        }
        List<String> items = new ArrayList<String>(platforms);
        items.addAll(customLabels);
        new AlertDialog.Builder(context).setTitle("分享到").setItems(items.toArray(new String[0]),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which >= platforms.size()) {
                            customListeners.get(which - platforms.size()).onClick(null);
                        } else {
                            share(context, platforms.get(which));
                        }
                    }
                }).show();
    }

    private void share(final Context context, String name) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        Platform platform = ShareSDK.getPlatform(name);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int action) {
                Toast.makeText(context, "分享已取消", Toast.LENGTH_SHORT).show();
            }
        });
        platform.share(params);
    }
}
