/*
 * Receives share data requested on each HomeFragment resume and keeps it on the fragment for the
 * ad-image share. It also downloads the share image and builds a QR code bitmap. Cached and error
 * results are ignored, so shareInfo keeps its last successful value or stays null.
 */
package com.ixlelor.licai.home.ui;

import android.text.TextUtils;

import com.ixlelor.licai.algorithm.MD5;
import com.ixlelor.licai.base.BaseApp;
import com.ixlelor.licai.constants.CacheKeys;
import com.ixlelor.licai.net.ResponseListener;
import com.ixlelor.licai.share.ShareInfo;
import com.ixlelor.licai.share.SnapImageUtil;
import com.ixlelor.licai.util.FileUtils;

class ShareInfoCallback implements ResponseListener<ShareInfo> {
    final HomeFragment fragment;

    ShareInfoCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ShareInfo result) {
        if (result != null) {
            fragment.shareInfo = result;
            if (!TextUtils.isEmpty(result.getShareImageUrl())) {
                // The file name is the URL's MD5 digest plus ".png", so the same image URL always
                // maps to the same file.
                String key = MD5.getMessageDigest(result.getShareImageUrl());
                FileUtils.downloadFile(result.getShareImageUrl(), CacheKeys.sdcardDir, key + ".png", null);
            }
            if (!TextUtils.isEmpty(result.getQrcodeUrl())) {
                SnapImageUtil.createQrCodeBitmap(BaseApp.getInstance().getBaseContext(), result.getQrcodeUrl(), "bar_code_home.png");
            }
        }
    }

    @Override
    public void onCacheLoaded(ShareInfo result) {
    }

    @Override
    public void onError(String reason, String errorMessage) {
    }
}
