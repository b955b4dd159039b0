/*
 * Link and page-event policy for WebViewActivity's webView. Two configured pay urls are re-posted
 * with the activity's postUrlData, and network urls get a from=app_<version> query tag. Mailto,
 * geo and tel urls, and non-network urls containing "im", open externally; anything left is stored
 * in currentUrl and loaded by the WebView. Page events schedule the progress bar to hide 600 ms
 * later.
 */
package com.ixlelor.licai.view.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.webkit.URLUtil;
import android.webkit.WebView;

import com.ixlelor.licai.base.BaseApp;

import org.apache.http.util.EncodingUtils;

class WebViewCallbackImpl implements WebViewCallback {

    final WebViewActivity activity ;

    WebViewCallbackImpl(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrl(WebView view, String url) {

        boolean retVal = true;

        if (url.contains(com.ixlelor.licai.constants.WebUrls.walletYeePayUrl)||url.contains(com.ixlelor.licai.constants.WebUrls.planYeePayUrl)) {

            // Returning true after postUrl keeps the WebView from loading the same url again by
            // GET.
            view.postUrl(url, EncodingUtils.getBytes(activity.postUrlData, "BASE64"));

        }else{
            String fromStr = "from=app_"+ BaseApp.getVersionStr();
            if(URLUtil.isNetworkUrl(url) && !url.contains(fromStr)){
                url += (url.contains("?") ? "&" : "?") + fromStr;
            }

            if (url.startsWith("mailto:") || url.startsWith("geo:")
                    || url.startsWith("tel:")
                    || (url.contains("im") && !URLUtil.isNetworkUrl(url))) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                activity.startActivity(intent);
            } else {
                // currentUrl gets the tagged url, while the WebView, told false, loads the url it
                // was originally asked for.
                activity.currentUrl = url;
                retVal = false;
            }

        }

        return retVal;
    }

    @Override
    public void onPageLoaded(WebView view, String url) {

        if (view != null) {
            // new Handler() uses the calling thread's looper, the UI thread for WebView callbacks,
            // so the progress bar is hidden there after 600 ms. A null view posts nothing.
            Handler handler = new Handler();
            HideWebProgressRunnable runnable = new HideWebProgressRunnable(this);
            handler.postDelayed(runnable, 600);
        }

    }

}
