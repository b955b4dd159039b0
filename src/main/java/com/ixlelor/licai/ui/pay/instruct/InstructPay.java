package com.ixlelor.licai.ui.pay.instruct;

import android.app.Activity;
import android.widget.Toast;

import com.ixlelor.licai.model.Order;
import com.ixlelor.licai.ui.pay.AbsPayActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat pay (channel "115"): sends the order's PayReq to WeChat; the answer comes back through
 * wxapi.WXPayEntryActivity as a broadcast to the paying screen (action = its class name).
 */
public class InstructPay implements Payment<Order> {
    /** Class name of the screen that paid last: the action of WXPayEntryActivity's broadcast. */
    public static String payingActivity = "";
    final Activity activity;
    Order.ReqData reqData;

    public InstructPay(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void wrapData(Order order) {
        reqData = order.reqData;
    }

    @Override
    public void doPay() {
        payingActivity = activity.getClass().getName();
        IWXAPI api = WXAPIFactory.createWXAPI(activity, reqData.appid);
        api.registerApp(reqData.appid);
        PayReq req = new PayReq();
        req.appId = reqData.appid;
        req.partnerId = reqData.partnerid;
        req.prepayId = reqData.prepayid;
        req.nonceStr = reqData.noncestr;
        req.timeStamp = reqData.timestamp;
        req.packageValue = reqData._package;
        req.sign = reqData.sign;
        if (!api.sendReq(req)) {
            if (activity instanceof AbsPayActivity) {
                ((AbsPayActivity) activity).handlePayResult(3, "微信支付未完成");
            } else {
                Toast.makeText(activity, "微信支付未完成", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
