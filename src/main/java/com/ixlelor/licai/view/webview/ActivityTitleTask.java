/*
 * Runnable that passes its stored title string to setRedirectPath on the event's activity, but
 * only when that activity is a WebViewActivity.
 */
package com.ixlelor.licai.view.webview;

class ActivityTitleTask implements Runnable {

    final WebViewEvent event ;
    final String title ;

    ActivityTitleTask(WebViewEvent event, String title) {
        this.event = event;
        this.title = title;
    }

    @Override
    public void run() {

        if( event.activity instanceof WebViewActivity ) {
            event.activity.setRedirectPath( title );
        }

    }

}
