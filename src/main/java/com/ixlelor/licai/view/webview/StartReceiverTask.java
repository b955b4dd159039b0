/*
 * Launches WebReceiverActivity for a result, passing the stored url both in the intent data and
 * under the WEB2ACTIVITY extra. The caller is the event's WebViewActivity when present, else the
 * web view's context cast to BaseActivity. With neither, the task returns without starting
 * anything.
 */
package com.ixlelor.licai.view.webview;

import android.content.Intent;
import android.net.Uri;

import com.ixlelor.licai.base.BaseActivity;

class StartReceiverTask implements Runnable {

    final WebViewEvent event ;
    final String url ;

    StartReceiverTask(WebViewEvent event, String url) {
        this.event = event;
        this.url = url;
    }

    @Override
    public void run() {
        BaseActivity activity ;
        if( event.activity instanceof WebViewActivity ) {
            activity = event.activity;
        }
        else {
            if( event.webView == null ) {
                return ;
            }
            activity = (BaseActivity)event.webView.getContext() ;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://fm.example" + "?" + url));
        // setClass makes the intent explicit, so the ACTION_VIEW data does not choose the target;
        // the url is only appended after "?".
        intent.setClass(activity, WebReceiverActivity.class);
        intent.putExtra("WEB2ACTIVITY", url);
        // The reply arrives in the calling activity's onActivityResult with request code 5555.
        activity.startActivityForResult(intent, 5555);
    }

}
