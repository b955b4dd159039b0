package com.ixlelor.licai.view.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the one-key share dialog of ShareSDK (OnekeyShare): keeps what the app sets (content,
 * hidden platforms, extra items with their click listeners); show() records it as the last shown
 * dialog instead of drawing the platform grid, so a test can look at it and press its items.
 */
public class ShareDialog {
    /** The dialog show() was last called on. */
    public static ShareDialog lastShown;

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

    public void show(Context context) {
        lastShown = this;
    }
}
