/*
 * Receives share info for the details screen: on success it stores the data on
 * FinanceDetailsActivity, downloads the share image into CacheKeys.sdcardDir under the digest of
 * its URL plus ".png", and builds a QR code bitmap from the QR URL. Errors, cached results and
 * null data are ignored.
 */
package com.ixlelor.licai.finance.ui;

import com.ixlelor.licai.algorithm.MD5;
import com.ixlelor.licai.net.ResponseListener;
import com.ixlelor.licai.share.ShareInfo;
import com.ixlelor.licai.share.SnapImageUtil;
import com.ixlelor.licai.util.FileUtils;
import com.ixlelor.licai.constants.CacheKeys;

class BarCodeShareCallback implements ResponseListener<ShareInfo> {

    final FinanceDetailsActivity activity;

    BarCodeShareCallback(FinanceDetailsActivity fda){
        activity=fda;
    }

    @Override
    public void onSuccess(ShareInfo data) {
        if ( data != null ) {
            // Stored first because the next three lines read both URLs back through
            // activity.shareInfo.
            activity.shareInfo = data;
            String md5name = MD5.getMessageDigest(activity.shareInfo.getImageUrl());
            FileUtils.downloadFile(activity.shareInfo.getImageUrl(), CacheKeys.sdcardDir, md5name + ".png", null);
            SnapImageUtil.createQrCodeBitmap(activity, activity.shareInfo.getQrcodeUrl(), "bar_code.png");
        }
    }

    @Override
    public void onError(String errNo, String message) {

    }

    @Override
    public void onCacheLoaded(ShareInfo data) {

    }
}
