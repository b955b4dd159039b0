/*
 * Share listener that, once a share completes, tells the page by loading
 * JzAppBridge.shareSuccess() through the event's loadUrl. The ShareManager argument is not used.
 */
package com.ixlelor.licai.view.webview;

import com.ixlelor.licai.view.share.ShareListener;
import com.ixlelor.licai.view.share.ShareManager;

class ShareSuccessCallback implements ShareListener {

    final WebViewEvent event ;

    ShareSuccessCallback(WebViewEvent event) {
        this.event = event;
    }

    @Override
    public void onShare(ShareManager shareManager) {
        event.loadUrl( "javascript:JzAppBridge.shareSuccess()" );
    }

}
