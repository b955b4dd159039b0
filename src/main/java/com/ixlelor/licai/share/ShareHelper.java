/*
 * Builds and shows the share dialog for one ShareInfo. It keeps that info and the share type in
 * static fields, which the custom click listeners and the snapshot code read later, so they always
 * see the most recent share() call. A snapshot click loads the info's image, and
 * createSnapshotBitmap then combines it with a QR code and caption into a saved image.
 */
package com.ixlelor.licai.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.ixlelor.licai.R;
import com.ixlelor.licai.base.BaseApp;
import com.ixlelor.licai.constants.CacheKeys;
import com.ixlelor.licai.util.CommonUtils;
import com.ixlelor.licai.util.FileUtils;
import com.ixlelor.licai.view.share.ShareDialog;

import java.util.Map;

public class ShareHelper {
    /**
     * Read when the class initializes, so BaseApp.getInstance must already return the application
     * by then.
     */
    static Context appContext = BaseApp.getInstance().getApplicationContext();
    static PlatformActionListener shareListener = new ShareToastListener();
    private static String shareType;
    static ShareInfo shareInfo;

    /**
     * A null info still records the fields and initializes ShareSDK, but no dialog is shown.
     */
    public static void share(ShareInfo info, String type) {
        shareInfo = info;
        shareType = type;

        ShareSDK.initSDK(appContext);
        ShareDialog dialog = new ShareDialog();
        if (info != null) {
            if (info.getSwitchers() != null) {
                // A switcher value of 0 hides the platform with that key. A value of 1 on
                // WechatSnapshot, WechatMomentsSnapshot or Copy adds the matching custom item.
                // Example: {"X":0,"Copy":1} hides X and adds the copy-link item. Items are added
                // in HashMap iteration order, which is not fixed.
                for (Map.Entry<String, Integer> entry : info.getSwitchers().entrySet()) {
                    if (entry.getValue() == 0) {
                        dialog.addHiddenPlatform(entry.getKey());
                    }
                    if ("WechatSnapshot".equals(entry.getKey()) && entry.getValue() == 1) {
                        addWechatSnapshot(dialog);
                    }
                    if ("WechatMomentsSnapshot".equals(entry.getKey()) && entry.getValue() == 1) {
                        addWechatMomentsSnapshot(dialog);
                    }
                    if ("Copy".equals(entry.getKey()) && entry.getValue() == 1) {
                        addCopyItem(dialog);
                    }
                }
            }
            dialog.disableSSOWhenAuthorize();
            dialog.setTitle(info.getTitle());
            dialog.setTitleUrl(info.getTitleUrl());
            dialog.setText(info.getText());
            dialog.setUrl(info.getTitleUrl());
            // A null or empty share image URL leaves the dialog without an image.
            if (!TextUtils.isEmpty(info.getShareImageUrl())) {
                dialog.setImageUrl(info.getShareImageUrl());
            }
            dialog.setSilent(false);
            dialog.setDialogMode();
            dialog.show(appContext);
        }
    }

    /**
     * Uses the image_url field, not the imageUrl one the dialog shows, and wraps the caller's
     * callback in ScreenshotShareCallback.
     */
    static void loadSnapshotImage(ShareImageCallback callback) {
        FileUtils.loadImage(shareInfo.getImageUrl(), new ScreenshotShareCallback(callback));
    }

    public static void addWechatSnapshot(ShareDialog dialog) {
        Bitmap bitImage = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.snapshoot_icon);
        dialog.setCustomerLogo(bitImage, bitImage, "分享快照", new SnapClickListener());
    }

    /**
     * 用背景图、二维码和文字生成快照图片并保存
     */
    static Bitmap createSnapshotBitmap(Bitmap share_icon_head_bitmap) {
        // Inflates the layout with no parent, paints the given bitmap as the background and fills
        // in the QR code and caption. It then captures the background view at the bitmap's own
        // size, saves it as snapshoot.png under CacheKeys.sdcardDir and returns the capture.
        LayoutInflater inflater = LayoutInflater.from(appContext);
        LinearLayout share_content = (LinearLayout) inflater.inflate(R.layout.share_main_item_view, null);
        LinearLayout image_background = (LinearLayout) share_content.findViewById(R.id.image_background);
        LinearLayout bar_code_image = (LinearLayout) share_content.findViewById(R.id.bar_code_image);
        ImageView bar_code = (ImageView) share_content.findViewById(R.id.bar_code);
        TextView bar_code_text = (TextView) share_content.findViewById(R.id.bar_code_text);
        image_background.setBackground(new BitmapDrawable(share_icon_head_bitmap));
        Bitmap bar_code_bitmap;
        // financeKey and homeKey reuse QR images stored at fixed paths, decoded with a 100 by 100
        // request. Any other type encodes the share's qrcode URL now and saves it as
        // bar_code_webview.
        if (CacheKeys.financeKey.equals(shareType)) {
            bar_code_bitmap = CommonUtils.decodeSampledBitmap(CacheKeys.barCodePath, 100, 100);
        } else if (CacheKeys.homeKey.equals(shareType)) {
            bar_code_bitmap = CommonUtils.decodeSampledBitmap(CacheKeys.homeBarCodePath, 100, 100);
        } else {
            String url = shareInfo.getQrcodeUrl();
            bar_code_bitmap = SnapImageUtil.createQrCodeBitmap(appContext, url, "bar_code_webview");
        }
        bar_code.setImageBitmap(bar_code_bitmap);
        bar_code_text.setText(shareInfo.getImageText());
        Bitmap returnBitmap = SnapImageUtil.captureView(image_background, share_icon_head_bitmap.getWidth(),
                share_icon_head_bitmap.getHeight());
        SnapImageUtil.saveBitmap(returnBitmap, CacheKeys.sdcardDir, "snapshoot.png");
        return returnBitmap;
    }

    public static void addWechatMomentsSnapshot(ShareDialog dialog) {
        Bitmap bitImage = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.friend_snapshoot_icon);
        dialog.setCustomerLogo(bitImage, bitImage, "分享快照", new MomentsShareClickListener());
    }

    private static void addCopyItem(ShareDialog dialog) {
        Bitmap bitImage = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.copy_link_icon);
        dialog.setCustomerLogo(bitImage, bitImage, "复制链接", new CopyLinkClickListener());
    }
}
