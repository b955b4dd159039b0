/*
 * Loads a captured url, preferring the activity's own loadUrl when that activity is a
 * WebViewActivity, then the event's web view. It logs an error only when neither is there.
 */
package com.ixlelor.licai.view.webview;

import android.util.Log;

class GoBackTask implements Runnable {

    final WebViewEvent event  ;
    final String url ;

    GoBackTask(WebViewEvent event, String url) {
        this.event = event;
        this.url = url;
    }

    @Override
    public void run() {
        if( event.activity instanceof WebViewActivity ) {
            event.activity.loadUrl( url );
        }
        else if( event.webView != null ) {
            event.webView.loadUrl(url);
        }
        else {
            Log.e("WebViewEvent", "Binder Method Failed, No Suce Method In Instance!");
        }
    }

}
