package com.ixlelor.licai.ui.webview;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.ixlelor.licai.session.SessionManager;
import com.ixlelor.base.BaseActivity;
import com.ixlelor.licai.R;
import com.ixlelor.licai.ui.view.BankCardSelectListener;

public class WebViewActivity extends BaseActivity implements BankCardSelectListener
{
    public CustomWebView webView;

    private String url;
    private boolean redirectEnabled = false;
    private String redirectPath;
    private Handler handler = new Handler();
    String currentUrl;
    public WebViewEvent jsEvent;
    public View backView;

    private void applyMiuiStatusBarMode()
    {

        webView = (CustomWebView) findViewById(R.id.wb_content);

        url = this.getStringExtra2("URL_LINK");
        this.redirectEnabled = this.getIntent().getBooleanExtra("IS_REDIRECT", true);
        backView = this.findViewById(R.id.mVWebViewBack);
        // 仅本站页面走跳转页
        if (!this.url.contains("wealthapp.example"))
        {
            this.redirectEnabled = false;
        }
        String title = getStringExtra2("TITLE");
        this.webView.setTitleVisible(true);

        this.webView.setOverrideUrlLoading(new OverrideUrlHandler(this));

        this.jsEvent = new WebViewEvent(this, handler);
        webView.addJsBridge(jsEvent, WebViewEvent.INAME);

        webView.setOnBackClicked(new BackClickListener(this));

        this.webView.setListener(this);
        this.webView.showLoadState();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode)
        {
        case 187:
            if (resultCode == RESULT_OK)
            {
                if(!TextUtils.isEmpty(this.redirectPath))
                {
                    webView.postUrl("http://fm.wealthapp.example/redirect/index.html", SessionManager.getInstance().getRedirectUrlBytes("http://fm.wealthapp.example" + this.redirectPath));
                    currentUrl = "http://fm.wealthapp.example/redirect/index.html";
                }
            }
            break;
        case 217:
            if (resultCode == RESULT_OK)
            {
                this.finish();
            }
            break;
        default:
            break;
        }
    }
    
    

    public void setRedirectPath(String redirectPath)
    {
        this.redirectPath = redirectPath;
    }

    public void loadPage(String url)
    {
        this.webView.loadUrl(url);
    }

    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.mVWebViewBack:
            webView.goBack();
            break;

        default:
            break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        applyMiuiStatusBarMode();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        webView.removeAllViews();
        webView.destroyWebView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack())
        {
            webView.goBack();
            return true;
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    public void onRetry()
    {
        if (this.redirectEnabled)
        {
            webView.postUrl("http://fm.wealthapp.example/redirect/index.html", SessionManager.getInstance().getRedirectUrlBytes(this.url));
            currentUrl = "http://fm.wealthapp.example/redirect/index.html";
        }
        else
        {
            this.loadPage(this.url);
            currentUrl = this.url;
        }
    }

}
