/*
 * LianLian channel: wrapData stores the order's req_data as JSON text and must run first, then
 * doPay hands that text to MobileSecurePayer with a handler on the main thread, which turns the
 * payer's answer into a result code for the screen.
 */
package com.ixlelor.licai.ui.pay.lianlian;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ixlelor.licai.lianlian.MobileSecurePayer;
import com.ixlelor.licai.model.Order;
import com.ixlelor.licai.ui.pay.AbsPayActivity;
import com.ixlelor.licai.ui.pay.instruct.Payment;

import org.json.JSONObject;

/**
 * LianLian quick pay (channel "119"): the order's req_data goes to MobileSecurePayer; its result
 * (ret_code 0000 paid, 2008 in process, 1006 cancelled, else failed) goes to the screen's
 * handlePayResult.
 */
public class LLPay implements Payment<Order> {
    final Activity activity;
    String orderJson;

    public LLPay(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void wrapData(Order order) {
        orderJson = new Gson().toJson(order.reqData);
    }

    @Override
    public void doPay() {
        // Main looper, so the result handling and the screen calls run on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                JSONObject ret;
                try {
                    ret = new JSONObject(String.valueOf(msg.obj));
                } catch (Exception e) {
                    // Text that is not JSON leaves an empty object: ret_code is then "" (code 3)
                    // and the message falls back to the raw text.
                    ret = new JSONObject();
                }
                String retCode = ret.optString("ret_code");
                String retMsg = ret.optString("ret_msg", String.valueOf(msg.obj));
                // For example "2008" gives 1 and an unknown code gives 3.
                int code = "0000".equals(retCode) ? 0 : "2008".equals(retCode) ? 1 : "1006".equals(retCode) ? 2 : 3;
                if (activity instanceof AbsPayActivity) {
                    ((AbsPayActivity) activity).handlePayResult(code, retMsg);
                } else {
                    // Outside a pay screen, only a toast shows the outcome.
                    Toast.makeText(activity, code == 0 ? "支付成功" : retMsg, Toast.LENGTH_SHORT).show();
                }
            }
        };
        new MobileSecurePayer().pay(orderJson, handler, 1, activity, false);
    }
}
