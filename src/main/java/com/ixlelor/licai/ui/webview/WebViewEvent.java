package com.ixlelor.licai.ui.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.ixlelor.licai.session.SessionManager;
import com.ixlelor.base.BaseApp;
import com.ixlelor.licai.util.CommonUtils;
import com.ixlelor.licai.ui.home.HomeActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WebViewEvent
{

    public static final String INAME = "FQL_JSBridge";

    Activity mActivity;
    private Handler mHandler;
    CustomWebView mCustomWebView;

    public static BaseResp resp;

    public WebViewEvent(Activity mActivity, Handler mHandler)
    {
        this.mHandler = mHandler;
        this.mActivity = mActivity;

    }

    public WebViewEvent(Activity mActivity, CustomWebView mCustomWebView, Handler mHandler)
    {
        this.mHandler = mHandler;
        this.mActivity = mActivity;
        this.mCustomWebView = mCustomWebView;
    }

    private boolean isFirstPay = false;
    private PayReq req;

    @JavascriptInterface
    private void doWxPay(PayReq req)
    {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
        // 将该app注册到微信
        msgApi.registerApp("YOUR_WECHAT_APP_ID");

        if (!(msgApi.getWXAppSupportAPI() >= 0x22000001))
        {
            Toast.makeText(mActivity, "微信版本过低，请升级！", Toast.LENGTH_SHORT).show();
        }
        else
        {
            msgApi.sendReq(req);
        }
    }

    /**
     * 调用原生登录
     */
    @JavascriptInterface
    public void doLogin(String paramJson)
    {
        this.mHandler.post(new LoginTask(this, paramJson));
    }

    /**
     * 获取设备号
     */
    @JavascriptInterface
    public String getDeviceId()
    {
        return CommonUtils.getDeviceId(mActivity);
    }

    /*
     * 获取sessionId
     */
    @JavascriptInterface
    public String getSessionId()
    {
        return SessionManager.getInstance().getSessionId();
    }

    /*
     * 获取tokenId
     */
    @JavascriptInterface
    public String getTokenId()
    {
        return SessionManager.getInstance().getTokenId();
    }

    /*
     * 获取uid
     */
    @JavascriptInterface
    public String getUid()
    {
        return SessionManager.getInstance().getUid();
    }

    /*
     * 获取VERSION_STR
     */
    @JavascriptInterface
    public String getVersion()
    {
        BaseApp.getInstance();
        return BaseApp.getVersionStr();
    }

    /**
     * 进入账户中心
     */
    @JavascriptInterface
    public void goToAccount()
    {
        Intent intent = new Intent(this.mActivity, HomeActivity.class);
        intent.putExtra("action", "JSBRIDGE_GO_INVEST");
        this.mActivity.setResult(Activity.RESULT_OK, intent);
        this.mActivity.finish();
    }

    /**
     * 进入产品中心
     */
    @JavascriptInterface
    public void goToInvest(int position)
    {
        Intent intent = new Intent(this.mActivity, HomeActivity.class);
        intent.putExtra("action", "JSBRIDGE_GO_INVEST");
        intent.putExtra("position", position);
        this.mActivity.setResult(Activity.RESULT_OK, intent);
        this.mActivity.finish();
    }

    /**
     * 隐藏弹窗
     */
    @JavascriptInterface
    public void hideProgress()
    {
        if (mActivity instanceof HomeActivity)
        {
            ((HomeActivity) mActivity).hideProgressDialog();
        }
        else if (mActivity instanceof WebViewActivity)
        {
            ((WebViewActivity) mActivity).hideProgressDialog();
        }
    }

    @JavascriptInterface
    public boolean isAndroid()
    {
        return true;
    }

    /*
     * 是否是APP
     */
    @JavascriptInterface
    public boolean isApp()
    {
        return true;
    }

    @JavascriptInterface
    public boolean isIos()
    {
        return false;
    }

    /**
     * 是否已经登陆
     */
    @JavascriptInterface
    public boolean isLogin()
    {
        return SessionManager.getInstance().isLogin();
    }

    /*
     * 加载webview
     */
    @JavascriptInterface
    public void loadUrl(String url)
    {
        this.mHandler.post(new LoadUrlTask(this, url));
    }

    /**
     * 点击“关闭”按钮
     */
    @JavascriptInterface
    public void onCloseClicked()
    {
        this.mHandler.post(new CloseTask(this));
    }

    /*
     * 打开webview
     */
    @JavascriptInterface
    public void openUrl(String url)
    {
        this.mHandler.post(new OpenUrlTask(this, url));

    }

    /**
     * 显示电话
     */
    @JavascriptInterface
    public void showTel()
    {
        this.mHandler.post(new ShowTelTask(this));
    }

    /**
     * 打开本地页面
     */
    @JavascriptInterface
    public void startActivity(String paramJson)
    {
        this.mHandler.post(new StartActivityTask(this, paramJson));
    }

    /*
     * 提示
     */
    @JavascriptInterface
    public void toast(String data)
    {
        Toast.makeText(mActivity, data, Toast.LENGTH_SHORT).show();
    }

}
