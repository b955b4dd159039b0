package com.ixlelor.licai.wxapi;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixlelor.licai.model.Order;
import com.ixlelor.licai.ui.pay.AbsPayActivity;
import com.ixlelor.licai.ui.pay.PayInfoHolder;
import com.ixlelor.licai.ui.pay.instruct.InstructPay;
import com.ixlelor.licai.ui.pay.instruct.Payment;
import com.ixlelor.licai.ui.pay.lianlian.LLPay;
import com.ixlelor.net.ApiResponse;

import org.json.JSONObject;

/**
 * An order placed for payment (purchase or recharge); payEntity.doPay hands it to its channel.
 */
public class PayResponse extends ApiResponse {
    /** Plan id of the last order that had one. */
    public static String defaultPlanId = "";
    public String planId;
    public Order order;
    public PayEntity payEntity;

    public static PayResponse read(JSONObject data) {
        PayResponse response = new PayResponse();
        response.order = new Gson().fromJson(data.toString(), Order.class);
        response.planId = response.order.planId;
        if (!TextUtils.isEmpty(response.planId)) {
            defaultPlanId = response.planId;
        }
        response.payEntity = new PayEntity(response.order);
        return response;
    }

    /** Pays the order: WeChat (115), LianLian (119); an order the balance covered goes to the server check at once. */
    public static class PayEntity {
        final Order order;

        PayEntity(Order order) {
            this.order = order;
        }

        public void doPay(AbsPayActivity activity) {
            PayInfoHolder.getInstance().setPayToken(order.transId);
            Payment<Order> pay = order.payType == 119 ? new LLPay(activity) : order.payType == 115 ? new InstructPay(activity) : null;
            if (pay == null) {
                activity.handlePayResult(0, "");
                return;
            }
            pay.wrapData(order);
            pay.doPay();
        }
    }
}
