/*
 * Wraps a WebView in a LinearLayout, together with a title bar, a back button and a loading-state
 * helper, all inflated from one layout into this view. The constructor inflates and looks up the
 * children, then sets up the WebView's cache path, chrome and page clients, and JavaScript. Most
 * other methods forward to one of those children, so they depend on that setup having run.
 */
package com.ixlelor.licai.ui.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlelor.base.BaseApp;
import com.ixlelor.licai.R;
import com.ixlelor.licai.ui.view.BankCardSelectListener;
import com.ixlelor.licai.ui.view.LoadingHelper;

public class CustomWebView extends LinearLayout
{
    private WebView webView;
    private LinearLayout container;
    private TextView titleText;
    private View titleView;
    private View backButton;
    LoadingHelper loadingHelper;
    UrlOverrideCallback urlOverrideListener;

    public CustomWebView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Setup is skipped in the layout editor preview, so every child field stays null there.
        if (!isInEditMode())
        {
            this.initViews();
            this.initWebView();
        }
    }

    private void initViews()
    {
        // Inflating with this as root attaches the layout's views to this LinearLayout and returns
        // this view, so container and this are the same object for the lookups below.
        container = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.custom_webview_layout, this);
        this.loadingHelper = (LoadingHelper) this.findViewById(R.id.mLhCustomWebViewLoaderHelper);
        titleText = (TextView) container.findViewById(R.id.mTvCustomWebViewTitle);
        backButton = container.findViewById(R.id.ivCustomWebViewReturn);
        webView = (WebView) this.findViewById(R.id.wbCustomWebViewContent);
        titleView = this.findViewById(R.id.mVCustomWebViewTitle);
    }

    private void initWebView()
    {
        // The app-wide cache directory becomes the WebView's application cache location.
        this.webView.getSettings().setAppCachePath(BaseApp.getInstance().getCacheDir().getAbsolutePath());

        this.webView.setWebChromeClient(new CustomChromeClient(this));

        this.setJavaScriptEnabled(true);// 如果访问的页面中要与Javascript交互，则webView必须设置支持Javascript

        this.webView.setWebViewClient(new CustomWebClient(this));

    }

    public void addJsBridge(WebViewEvent jsEvent, String tag)
    {
        // Exposes the object's public @JavascriptInterface methods to page scripts under the
        // global name tag; it applies to pages loaded afterwards.
        webView.addJavascriptInterface(jsEvent, tag);
    }

    public void loadUrl(String url)
    {
        webView.loadUrl(url);
    }

    /**
     * Sends data as the body of a POST request to url.
     */
    public void postUrl(String url, byte[] data)
    {
        webView.postUrl(url, data);
    }

    public final boolean canGoBack()
    {
        return webView.canGoBack();
    }

    public void goBack()
    {
        this.webView.goBack();
    }

    /**
     * When the network is connected, the loader retries; offline, it gets an empty string and -2
     * through showState.
     */
    public void showLoadState()
    {
        if (BaseApp.getInstance().isNetworkConnected())
        {
            this.loadingHelper.retry();
        }
        else
        {
            this.loadingHelper.showState("", -2);
        }
    }

    public void destroyWebView()
    {
        // After destroy, the WebView must not be used again, so no other method here may follow
        // this call.
        webView.destroy();
    }

    public void injectHideHeaderScript()
    {
        // Runs a script in the current page that collects elements whose className equals 'header'
        // exactly, so a class list such as 'header top' does not match, and sets the first match's
        // height to 0. With no match, the script stops with an error in the page and nothing
        // changes.
        webView.loadUrl("javascript:function getElementsByClassName(n) {" + "    var classElements = [],"
                + "allElements = document.getElementsByTagName('*');" + "    for (var i=0; i< allElements.length; i++ )" + "    {"
                + "      if (allElements[i].className == n ) {" + "          classElements[classElements.length] = allElements[i];" + "    }  }"
                + "   return classElements;" + "}; " + "var t = getElementsByClassName('header');" + "t[0].style.height = 0");
    }

    @Override
    public void removeAllViews()
    {
        // Clears the WebView's own children before this layout's children, which include the
        // WebView itself.
        webView.removeAllViews();
        super.removeAllViews();
    }

    public void setJavaScriptEnabled(boolean enabled)
    {
        this.webView.getSettings().setJavaScriptEnabled(enabled);
    }

    public void setListener(BankCardSelectListener listener)
    {
        this.loadingHelper.setCallback(listener);
    }

    public void setOnBackClicked(OnClickListener listener)
    {
        this.backButton.setOnClickListener(listener);
    }

    /**
     * Clicks go to the back button rather than to this layout, so a listener set here never fires
     * for taps elsewhere on the view; this matches setOnBackClicked.
     */
    @Override
    public void setOnClickListener(OnClickListener l)
    {
        this.backButton.setOnClickListener(l);
    }

    public void setOverrideUrlLoading(UrlOverrideCallback urlOverrideListener)
    {
        // Only stored; this class never reads it, so it matters only to code that reads the
        // package-visible field.
        this.urlOverrideListener = urlOverrideListener;
    }

    public void setTitle(String title)
    {
        titleText.setText(title);
    }

    public void setTitleVisible(boolean titleVisible)
    {
        // Uses GONE rather than INVISIBLE, so the content below moves up into the freed space.
        titleView.setVisibility(titleVisible ? VISIBLE : GONE);
    }
}
