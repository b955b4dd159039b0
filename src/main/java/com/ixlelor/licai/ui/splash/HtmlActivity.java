/*
 * Shows a web page full screen under a loading layer. onCreate makes the loading layout visible
 * and starts a text animation on the percent label. It then enables JavaScript, attaches a chrome
 * client and a view client built with this activity, and loads a fixed address. The Back key walks
 * the WebView history before offering to exit.
 */
package com.ixlelor.licai.ui.splash;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlelor.licai.R;
import com.ixlelor.licai.base.BaseHtmlActivity;
import com.ixlelor.licai.util.TextViewAnimator;
import com.ixlelor.licai.view.DialogManager;

/**
 * 显示HTML5 界面
 */
public class HtmlActivity extends BaseHtmlActivity {

    RelativeLayout loadingLayout;
    private WebView webView;
    private TextView tvTitle;
    private com.nineoldandroids.animation.ObjectAnimator tipHelper;
    private Context context;

    private void initViews() {
        webView = (WebView) findViewById(R.id.web_view);
        loadingLayout = (RelativeLayout) findViewById( R.id.splash_page_loading);
        // The loading layer is made visible before the page load starts, so it covers the WebView
        // from the first frame.
        loadingLayout.setVisibility(View.VISIBLE);
        tvTitle = (TextView) findViewById(R.id.tv_loading_percent);
        setupWebView();
    }

    /**
     * 创建WebView
     */
    private void setupWebView() {

        // The animation is started on the label before loadUrl, so it runs while the page loads.
        tipHelper = TextViewAnimator.getInstance().animateTextTo(tvTitle, getString(R.string.loading_percent));

        // JavaScript must be on for the loaded page's scripts to run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(createChromeClient());
        webView.setWebViewClient(createWebViewClient());
        webView.loadUrl("https://m.finance-app.example");
    }

    private WebViewClient createWebViewClient() {
        // The client gets this activity, so page events can reach the activity's views.
        return new HtmlWebViewClient(this);
    }

    private WebChromeClient createChromeClient() {
        return new HtmlChromeClient(this);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_page);
        // context is assigned before initViews, so code that runs from there can already use it.
        context = this;
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first. At the start of the history the exit
        // dialog is shown.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                DialogManager.getInstance().showExitDialog(this);
                return true;
            }
        }
        // Keys other than Back keep the default handling.
        return super.onKeyDown(keyCode, event);
    }


}
