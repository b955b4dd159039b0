/*
 * Shows a web page whose URL comes from the "principalandinterest" intent extra. onCreate reads
 * the URL before applyMiuiStatusBarMode finds the views and calls shouldReturnHome, which sets up
 * the loading helper and WebView and starts the load. The URL must be read first because
 * shouldReturnHome loads it.
 */
package com.ixlelor.licai.ui.safety;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.ixlelor.base.BaseActivity;
import com.ixlelor.licai.R;
import com.ixlelor.licai.ui.view.BankCardSelectListener;
import com.ixlelor.licai.ui.view.LoadingHelper;

/**
 * 本息保障
 */
public class PrincipalAndInterestActivity extends BaseActivity implements View.OnClickListener, BankCardSelectListener {

    private ImageView returnImage;
    private WebView webView;
    private String url;
    LoadingHelper loadingHelper;

    private void applyMiuiStatusBarMode() {
        loadingHelper=(LoadingHelper)findViewById(R.id.mLhPrincipalAndInterest);
        returnImage = (ImageView) findViewById(R.id.mIvReturn);
        webView = (WebView) findViewById(R.id.webView);
        // Settings and the load both happen inside this call, so by the end of onCreate the page
        // has started loading.
        shouldReturnHome();
    }

    private void shouldReturnHome() {
        returnImage.setOnClickListener(this);
        loadingHelper.setCallback(this);
        // The LoadingHelper gets this activity as its callback and starts its retry state before
        // the page loads.
        loadingHelper.retry();
        WebSettings webSettings=webView.getSettings();
        // JavaScript is turned on, but WebView file access and cross-origin access from file URLs
        // are turned off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setBuiltInZoomControls(true);
        webView.loadUrl(url);
        // The client is set after loadUrl, so PrincipalWebViewClient handles the page's events
        // from that point on.
        webView.setWebViewClient(new PrincipalWebViewClient(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvReturn:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_principal_and_interest);
        url = getIntent().getStringExtra("principalandinterest");
        applyMiuiStatusBarMode();
    }

    @Override
    public void onRetry() {

    }


}
