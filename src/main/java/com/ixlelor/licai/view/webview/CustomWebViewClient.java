/*
 * WebViewClient for CustomWebView that forwards page events to the view's optional urlListener,
 * drives its loadingHelper and derives the header title from the page title. Link handling splits
 * three ways: urls containing the qq.com chat path, and mailto, geo and tel schemes, go to
 * external apps. Every other url is left to the listener's shouldOverrideUrl, or to the WebView
 * itself when no listener is set. Load errors and SSL errors both switch loadingHelper to state -4
 * with an empty message.
 */
package com.ixlelor.licai.view.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class CustomWebViewClient extends WebViewClient {

    final CustomWebView customWebView ;

    CustomWebViewClient(CustomWebView customWebView) {
        this.customWebView = customWebView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        super.onPageFinished(view, url);

        // urlListener is optional. onPageLoaded is sent on both page start and page finish, so a
        // listener sees each url twice.
        if (customWebView.urlListener != null) {
            customWebView.urlListener.onPageLoaded(view, url);
        }

        customWebView.loadingHelper.hide();
        // Pages whose url contains this host get their header hidden by script once loading ends.
        if (url.contains("https://yintong.com.cn/")) {
            customWebView.hideHeaderWithJs();
        }

        String title = view.getTitle();
        if (title == null) {
            return;
        }
        // The title is cut at the first underscore, and only when that leaves nothing (a title
        // starting with "_") is it cut at the first hyphen. So "Home_Site" gives "Home",
        // "Home-Site" stays whole, and "_Home-Site" gives "_Home".
        if (!TextUtils.isEmpty(title)) {
            String[] strings = title.split("_");
            if (!TextUtils.isEmpty(strings[0])) {
                title = strings[0];
            } else {
                strings = title.split("-");
                title = strings[0];
            }

            customWebView.setTitle( title );
        }

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (customWebView.urlListener != null)
            customWebView.urlListener.onPageLoaded(view, url);
        // The loading helper is hidden at page start too, not only after the page finishes.
        customWebView.loadingHelper.hide();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        customWebView.loadingHelper.showState("", -4);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // true means the url is handled here and the WebView must not load it; false lets the
        // WebView load it.
        boolean retVal = true;
        if (url.contains("wpa.b.qq.com/")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            customWebView.getContext().startActivity(intent);
        } else if (url.startsWith("mailto:")
                || url.startsWith("geo:") || url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                customWebView.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No app on the device can handle this link.
            }
        } else {
            // With no listener the result is false, so the WebView loads the url itself.
            retVal = customWebView.urlListener != null
                    ? customWebView.urlListener.shouldOverrideUrl(view, url) : false;
        }
        return retVal;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                   SslError error) {
        // The request is cancelled and the error state is shown.
        handler.cancel();
        customWebView.loadingHelper.showState("", -4);
    }

}
