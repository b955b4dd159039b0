package com.ixlelor.licai.view.webview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.ixlelor.licai.R;
import com.ixlelor.licai.constants.IntentKeys;
import com.ixlelor.licai.constants.WebUrls;
import com.ixlelor.licai.db.UnReadMsgDbHelper;
import com.ixlelor.licai.db.UnReadMsgInserter;
import com.ixlelor.licai.event.PaidEvent;
import com.ixlelor.licai.model.UnReadMsg;
import com.ixlelor.licai.model.UnReadMsgEntity;
import com.ixlelor.licai.net.ResponseCallback;
import com.ixlelor.licai.session.SessionManager;
import com.ixlelor.licai.view.HomeWebViewListener;
import com.ixlelor.licai.view.LoadingHelperView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.EncodingUtils;

public class RegSucWebViewActivity extends WebViewActivity implements HomeWebViewListener {

    public CustomWebView webView2;
    private String url;
    private String redirectUrl;
    public WebViewEvent jsEvent;
    private Handler handler2 = new Handler();
    String postData;
    private boolean isPost;
    private LoadingHelperView loadingHelper;

    private boolean needRedirect = false;
    private boolean isPostUrl2 = false;
    private Context context;
    private ResponseCallback<UnReadMsg> unReadMsgCallback2 = new RegSucMsgCallback(this);
    private List<UnReadMsgEntity> unReadMsgEntities2 = new ArrayList<UnReadMsgEntity>();
    public BroadcastReceiver payReceiver = new PayReceiver(this);

    void saveUnReadMessages(UnReadMsg model) {
        unReadMsgEntities2 = model.getUnReadMsgEntitys();
        UnReadMsgDbHelper unReadMsgDbHelper = new UnReadMsgDbHelper(context);
        SQLiteDatabase db = unReadMsgDbHelper.getWritableDatabase();
        db.execSQL("delete from UnReadMsgEntity");
        if (db.isOpen()) {
            for (int i = 0; i < unReadMsgEntities2.size(); i++) {
                UnReadMsgInserter unReadMsgInserter = new UnReadMsgInserter();
                unReadMsgInserter.insert(db, unReadMsgEntities2.get(i));
            }
        }
        db.close();
    }

    private void initViews() {
        webView2 = (CustomWebView) findViewById(R.id.web_view2);
        webView = webView2;
        url = getStringParam("URL_LINK");
        needRedirect = getIntent().getBooleanExtra(IntentKeys.NEED_REDIRECT, true);


        loadingHelper = (LoadingHelperView) findViewById(R.id.loading_helper2);

        if (!url.contains("wealth-app.example"))
            needRedirect = false;

        getStringParam("TITLE");
        isPost = getBooleanParam("IS_POST_URL");
        if (isPost)
            postData = getStringParam("POST_URL_DATA");

        webView2.setTitleVisible(true);
        webView2.setTitleLeftVisible(true);
        webView2.applyTheme();

        webView2.setOverrideUrlLoading(new RegSucWebViewCallback(this));

        jsEvent = new WebViewEvent(this, webView2, handler2);
        webView2.addJsBridge(jsEvent, "FQL_JSBridge");

        // 头部点击
        webView2.setOnBackClicked(new RegSucBackClickListener(this));

        webView2.setListener(this);
        webView2.showLoadingOrError();
    }

    @Override
    public void setRedirectPath(String path) {
        this.redirectUrl = path;
    }

    @Override
    public void loadInitialPage() {
        if (needRedirect) {
            webView2.postUrl("https://fm.wealth-app.example/redirect/index.html", SessionManager.getInstance().getRedirectUrlBytes(url));
            currentUrl2 = "https://fm.wealth-app.example/redirect/index.html";
        } else {
            loadUrl(url);
            currentUrl2 = url;
        }
    }

    String currentUrl2;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 222:
                setResult(222);
                finish();
                break;
            case 2220:
                setResult(2220);
                finish();
                break;
            case 4444:
                if (resultCode == RESULT_OK && !TextUtils.isEmpty(redirectUrl)) {
                    String url = "https://fm.wealth-app.example" + redirectUrl;
                    webView2.postUrl("https://fm.wealth-app.example/redirect/index.html", SessionManager.getInstance().getRedirectUrlBytes(url));
                    currentUrl2 = "https://fm.wealth-app.example/redirect/index.html";
                }
                break;
            case 5555:
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regsuc_webview);
        applyTint(R.color.theme_color);
        context = this;

        IntentFilter filter = new IntentFilter();
        filter.addAction("jzlc.ixlelor.com.weixin_pay_success");
        context.registerReceiver(payReceiver, filter);

        initViews();
    }

    @Override
    public void onDestroy() {
        if (url.contains(WebUrls.messageUrl)) {
            String call = "javascript:JzAppBridge.toAppMsgClick()";
            webView2.loadUrl(call);
        }

        super.onDestroy();
        webView2.removeAllViews();
        webView2.destroyWebView();

        if (payReceiver != null) {
            unregisterReceiver(payReceiver);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView2.canGoBack()) {
                finishIfMatchedUrl();
                webView2.goBack();
                return true;
            } else {
                String callback = "javascript:JzAppBridge.toAppClick()";
                webView2.loadUrl(callback);
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    @com.squareup.otto.Subscribe
    public void onProductPaid(PaidEvent event) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (isPostUrl2) {
            byte[] post = EncodingUtils.getBytes(postData, "BASE64");
            webView2.postUrl(url, post);
        }
        String call = "javascript:jzJsBridge.onResume()";
        webView2.loadUrl(call);
        call = "javascript:jzJsBridge.webViewWillAppear()";
        webView2.loadUrl(call);
    }

    final void finishIfMatchedUrl() {
        if (url.contains(WebUrls.myPlanRecordsUrl) || url.contains(WebUrls.myPlanRollbackUrl)) {
            if (SessionManager.getInstance().isLoggedIn()) {

            }
            finish();
        }
    }

    @Override
    public void onUnReadMsgUpdated(UnReadMsgEntity entity) {

    }

}
