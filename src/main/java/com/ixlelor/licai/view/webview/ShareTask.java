/*
 * Parses the stored string as JSON into a ShareInfo with Gson. When that yields an object, it
 * starts a share with it under the web view cache key. The value held in url is treated as a JSON
 * document, not as a link.
 */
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
            // Malformed JSON is swallowed and leaves shareInfo null, so no share is started.
            shareInfo = new com.google.gson.Gson().fromJson(url, ShareInfo.class);
        } catch (com.google.gson.JsonSyntaxException e) {	}
        if (shareInfo != null) {
            ShareHelper.share(shareInfo, com.ixlelor.licai.constants.CacheKeys.webviewKey);
        }
    }

}
