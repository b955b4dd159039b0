package com.ixlelor.licai.view.webview;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import android.database.sqlite.SQLiteDatabase;

import com.ixlelor.licai.session.SessionManager;
import com.ixlelor.licai.base.BaseTintActivity;
import com.ixlelor.licai.R;
import com.ixlelor.licai.constants.IntentKeys;
import com.ixlelor.licai.constants.WebUrls;
import com.ixlelor.licai.db.UnReadMsgDbHelper;
import com.ixlelor.licai.db.UnReadMsgInserter;
import com.ixlelor.licai.event.PaidEvent;
import com.ixlelor.licai.model.UnReadMsg;
import com.ixlelor.licai.model.UnReadMsgEntity;
import com.ixlelor.licai.util.ClientHolder;
import com.ixlelor.licai.view.HomeWebViewListener;

public class WebViewActivity extends BaseTintActivity implements HomeWebViewListener
{
    public CustomWebView webView;

    private String url;
    private boolean redirectEnabled = false;
    private String redirectPath;
    private Handler handler = new Handler();
    String currentUrl;
    public WebViewEvent jsEvent;
    public View backView;
    String postUrlData;
    private BroadcastReceiver payResultReceiver;

    private void applyMiuiStatusBarMode()
    {

        webView = (CustomWebView) findViewById(R.id.wb_content);

        url = this.getStringParam("URL_LINK");
        this.redirectEnabled = this.getIntent().getBooleanExtra("IS_REDIRECT", true);
        backView = this.findViewById(R.id.mVWebViewBack);
        // 仅本站页面走跳转页
        if (!this.url.contains("wealthapp.example"))
        {
            this.redirectEnabled = false;
        }
        String title = getStringParam("TITLE");
        postUrlData = getStringParam("POST_URL_DATA");
        this.webView.setTitleVisible(getIntent().getBooleanExtra(IntentKeys.EXTRA_SHOW_TITLE_BAR, true));

        this.webView.setOverrideUrlLoading(new WebViewCallbackImpl(this));

        this.jsEvent = new WebViewEvent(this, webView, handler);
        webView.addJsBridge(jsEvent, WebViewEvent.INAME);

        webView.setOnBackClicked(new BackClickListener(this));

        this.webView.setListener(this);
        this.webView.showLoadingOrError();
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

    public void loadUrl(String url)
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
        ClientHolder.getClient().register(this);
        // RegSucWebViewActivity sets up its own layout and page
        if (getClass() != WebViewActivity.class) return;
        setContentView(R.layout.activity_webview);
        applyMiuiStatusBarMode();
        payResultReceiver = new PayResultReceiver(this);
        registerReceiver(payResultReceiver, new IntentFilter("jzlc.ixlelor.com.weixin_pay_success"));
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        ClientHolder.getClient().unregister(this);
        if (payResultReceiver != null)
        {
            unregisterReceiver(payResultReceiver);
        }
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
    public void loadInitialPage()
    {
        if (this.redirectEnabled)
        {
            webView.postUrl("http://fm.wealthapp.example/redirect/index.html", SessionManager.getInstance().getRedirectUrlBytes(this.url));
            currentUrl = "http://fm.wealthapp.example/redirect/index.html";
        }
        else
        {
            this.loadUrl(this.url);
            currentUrl = this.url;
        }
    }

    public String getStringParam(String key)
    {
        String value = getIntent().getStringExtra(key);
        return value == null ? "" : value;
    }

    public boolean getBooleanParam(String key)
    {
        return getIntent().getBooleanExtra(key, false);
    }

    /** 打开新网页前关闭本页的进度框 */
    public void prepareOpenUrl()
    {
        dismissProgress();
    }

    public void dismissLoading()
    {
        dismissProgress();
    }

    public void showMessage(String msg)
    {
        showToast(msg);
    }

    /** 返回时离开计划记录页 */
    void finishIfMatchedUrl()
    {
        if (url.contains(WebUrls.myPlanRecordsUrl) || url.contains(WebUrls.myPlanRollbackUrl))
        {
            finish();
        }
    }

    /** 未读消息表换成服务器给出的 */
    void saveUnReadMessages(UnReadMsg model)
    {
        SQLiteDatabase db = new UnReadMsgDbHelper(this).getWritableDatabase();
        db.execSQL("delete from UnReadMsgEntity");
        for (UnReadMsgEntity entity : model.getUnReadMsgEntitys())
        {
            new UnReadMsgInserter().insert(db, entity);
        }
        db.close();
    }

    @com.squareup.otto.Subscribe
    public void onProductPaid(PaidEvent event)
    {
    }

    @Override
    public void onUnReadMsgUpdated(UnReadMsgEntity unReadMsgEntity)
    {
    }
}
