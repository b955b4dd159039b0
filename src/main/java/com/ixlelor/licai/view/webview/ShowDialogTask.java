/*
 * Shows a dialog for the stored url on whichever activity the event has. That is its own activity
 * when it is a WebViewActivity; otherwise it is the activity behind its web view, whose context is
 * cast to BaseActivity. When neither is available, an error is logged.
 */
package com.ixlelor.licai.view.webview;

import android.util.Log;

import com.ixlelor.licai.base.BaseActivity;

class ShowDialogTask implements Runnable {

    final WebViewEvent event ;
    final String url ;

    ShowDialogTask(WebViewEvent event, String url) {
        this.event = event;
        this.url = url;
    }

    @Override
    public void run() {
        if( event.activity instanceof WebViewActivity ) {
            event.activity.showDialog(url, true);
        }
        else if( event.webView != null ) {
            ((BaseActivity)event.webView.getContext()).showDialog(url,true);
        }
        else {
            Log.e("WebViewEvent", "Binder Method Failed, No Suce Method In Instance!");
        }
    }

}
