/*
 * JavaScript bridge for a WebViewActivity page, where the public methods marked
 * @JavascriptInterface are what scripts call. Getters answer at once from SessionManager,
 * CommonUtils or BaseApp. Most screen and view changes are wrapped in task objects posted to the
 * constructor's Handler, so they run on its looper rather than on the WebView's bridge thread.
 * toast, goToAccount, goToInvest and hideProgress act directly, and startPay is a plain Java entry
 * point that places an order through OrderRequest.
 */
package com.ixlelor.licai.view.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.ixlelor.licai.session.SessionManager;
import com.ixlelor.licai.base.BaseApp;
import com.ixlelor.licai.event.PaidEvent;
import com.ixlelor.licai.ui.main.MainActivity;
import com.ixlelor.licai.ui.pay.OrderRequest;
import com.ixlelor.licai.util.CommonUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WebViewEvent
{

    /**
     * Public name constant for the script side of the bridge; this class does not register itself.
     */
    public static final String INAME = "FQL_JSBridge";

    Activity mActivity;
    private Handler mHandler;
    CustomWebView mCustomWebView;
    /** 页面所在的界面和网页控件 (view.webview 的任务用) */
    public WebViewActivity activity;
    public CustomWebView webView;

    public static BaseResp resp;

    /**
     * The Activity must be a WebViewActivity, or the cast below throws ClassCastException; this
     * form leaves mCustomWebView and webView null.
     */
    public WebViewEvent(Activity mActivity, Handler mHandler)
    {
        this.mHandler = mHandler;
        this.mActivity = mActivity;
        this.activity = (WebViewActivity) mActivity;
    }

    public WebViewEvent(Activity mActivity, CustomWebView mCustomWebView, Handler mHandler)
    {
        this.mHandler = mHandler;
        this.mActivity = mActivity;
        this.mCustomWebView = mCustomWebView;
        this.activity = (WebViewActivity) mActivity;
        this.webView = mCustomWebView;
    }

    private boolean isFirstPay = false;
    private PayReq req;

    @JavascriptInterface
    private void doWxPay(PayReq req)
    {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
        // 将该app注册到微信
        msgApi.registerApp("YOUR_WECHAT_APP_ID");

        // Sends the payment request only when the installed client reports a supported API level
        // at least this constant; otherwise it shows an upgrade toast and sends nothing.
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
        // Bridge calls arrive on a WebView background thread, so the JSON is passed to LoginTask
        // on mHandler instead of being handled here.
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
        // Session getters read state on the bridge thread and return it to the calling script
        // synchronously.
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
        // setResult gives this intent, with action JSBRIDGE_GO_ACCOUNT, back to the activity that
        // started this one for a result; naming MainActivity does not launch it, and finish() lets
        // the result be delivered.
        Intent intent = new Intent(this.mActivity, MainActivity.class);
        intent.putExtra("action", "JSBRIDGE_GO_ACCOUNT");
        this.mActivity.setResult(Activity.RESULT_OK, intent);
        this.mActivity.finish();
    }

    /**
     * 进入产品中心
     */
    @JavascriptInterface
    public void goToInvest(int position)
    {
        Intent intent = new Intent(this.mActivity, MainActivity.class);
        intent.putExtra("action", "JSBRIDGE_GO_INVEST");
        // Same result path as goToAccount, with the page's position added as an int extra.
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
        // activity is null only when a null Activity reached the constructor, since casting null
        // gives null.
        if (activity != null)
        {
            activity.dismissProgress();
        }
    }

    @JavascriptInterface
    public boolean isAndroid()
    {
        // These fixed answers let page scripts tell that they run inside the Android app.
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
        this.mHandler.post(new GoBackTask(this, url));
    }

    /**
     * 点击“关闭”按钮
     */
    @JavascriptInterface
    public void onCloseClicked()
    {
        this.mHandler.post(new FinishTask(this));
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

    /** 按页面给的JSON设置标题栏按钮 */
    @JavascriptInterface
    public void setHeaderButtons(String json)
    {
        this.mHandler.post(new SetHeaderAlignTask(this, json));
    }

    @JavascriptInterface
    public void setHeaderColors(String headerBg, String leftIcon, String closeIcon, String title, String rightText, String rightIcon)
    {
        // All six header values go to one EvokeTask unchanged, as strings.
        this.mHandler.post(new EvokeTask(this, headerBg, leftIcon, closeIcon, title, rightText, rightIcon));
    }

    @JavascriptInterface
    public void setHeaderImage(String imageUrl)
    {
        this.mHandler.post(new SetHeaderTask(this, imageUrl));
    }

    @JavascriptInterface
    public void setHeaderLogoVisible(boolean visible)
    {
        this.mHandler.post(new HeaderLogoTask(this, visible));
    }

    @JavascriptInterface
    public void hideTitleLeft()
    {
        this.mHandler.post(new HideTitleTask(this));
    }

    /** 登录后回到的页面路径 */
    @JavascriptInterface
    public void setRedirectPath(String path)
    {
        this.mHandler.post(new ActivityTitleTask(this, path));
    }

    @JavascriptInterface
    public void finishIfEmpty(String url)
    {
        this.mHandler.post(new FinishIfEmptyTask(this, url));
    }

    /** 购买产品 */
    @JavascriptInterface
    public void goToPay(String productId)
    {
        this.mHandler.post(new ForwardEventTask(this, productId));
    }

    /** 支付完成, 通知其他页面 */
    @JavascriptInterface
    public void notifyPaid()
    {
        this.mHandler.post(new NotifyPaidTask(this));
    }

    @JavascriptInterface
    public void share(String json)
    {
        this.mHandler.post(new ShareTask(this, json));
    }

    @JavascriptInterface
    public void showDialog(String url)
    {
        this.mHandler.post(new ShowDialogTask(this, url));
    }

    /** 按参数打开本地页面 (WebReceiverActivity) */
    @JavascriptInterface
    public void startReceiver(String query)
    {
        this.mHandler.post(new StartReceiverTask(this, query));
    }

    @JavascriptInterface
    public void showLine1Number()
    {
        this.mHandler.post(new Line1NumberTask(this));
    }

    /** 下单, 按支付方式付款 (购买页给的 id 带着所选产品和金额) */
    public void startPay(String productId)
    {
        // Dereferences activity, so this needs an instance built with a non-null WebViewActivity.
        activity.showProgress("");
        // The same payment type code goes into the order parameters and to OrderPayCallback, so
        // the two always agree.
        String payType = "119";
        JSONObject param = new JSONObject();
        try
        {
            // put with these String keys cannot throw, so the empty catch below only satisfies the
            // checked exception.
            param.put("plan_id", productId);
            param.put("pay_type", payType);
        }
        catch (JSONException e)
        {
        }
        new OrderRequest().buyPlan(new OrderPayCallback(this, payType), param);
    }

    public PaidEvent getPaidEvent()
    {
        // Builds a new PaidEvent on every call; nothing is cached.
        return new PaidEvent();
    }
}
