package com.yintong.secure.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.yintong.android.app.IPayService;
import com.yintong.android.app.IRemoteServiceCallback;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in of LianLian's secure pay service (a billing service that isn't here): every pay
 * answers unpaid ({@link #UNPAID}). Only a test's own call to setNextResult may set another answer,
 * for the next pay only. A paid answer (ret_code 0000) is told to the merchant's server first, as
 * the channel's server does: the order's no_order and money_order are posted to its notify_url.
 */
public class PayService extends Service {
    public static final String UNPAID = "{\"ret_code\":\"UNPAID\",\"ret_msg\":\"未支付\"}";
    private static String nextResult;

    /** For tests only: the answer of the next pay; afterwards pays answer unpaid again. */
    public static synchronized void setNextResult(String result) {
        nextResult = result;
    }

    private static synchronized String takeResult() {
        String result = nextResult != null ? nextResult : UNPAID;
        nextResult = null;
        return result;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new IPayService.Stub() {
            @Override
            public String pay(String payInfo) {
                String result = takeResult();
                try {
                    if ("0000".equals(new JSONObject(result).optString("ret_code"))) {
                        JSONObject order = new JSONObject(payInfo);
                        JSONObject notice = new JSONObject().put("no_order", order.optString("no_order"))
                                .put("money_order", order.optString("money_order")).put("result_pay", "SUCCESS");
                        HttpURLConnection connection = (HttpURLConnection) new URL(order.getString("notify_url")).openConnection();
                        connection.setDoOutput(true);
                        OutputStream out = connection.getOutputStream();
                        out.write(notice.toString().getBytes("UTF-8"));
                        out.close();
                        connection.getInputStream().close();
                    }
                } catch (Exception e) {
                    Log.w("PayService", "notify failed", e);
                }
                return result;
            }

            @Override
            public void registerCallback(IRemoteServiceCallback callback) {
            }

            @Override
            public void unregisterCallback(IRemoteServiceCallback callback) {
            }
        };
    }
}
