package com.ixlelor.licai.view.webview;

import com.ixlelor.licai.share.ShareHelper;
import com.ixlelor.licai.share.ShareInfo;

class ShareTask implements Runnable{

    final WebViewEvent event ;
    final String url ;

    ShareTask(WebViewEvent event, String url) {
        this.event = event;
        this.url = url;
    }

    @Override
    public void run() {
        ShareInfo shareInfo = null;
        try {
            shareInfo = new com.a.a.j().a(url, ShareInfo.class);
        } catch (com.a.a.aa e) {	}
        if (shareInfo != null) {
            ShareHelper.share(shareInfo, com.ixlelor.licai.constants.CacheKeys.webviewKey);
        }
    }

}
