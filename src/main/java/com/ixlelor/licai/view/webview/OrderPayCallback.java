/*
 * Response callback for an order request started from a WebViewEvent. On success it turns the
 * returned Order into a payment for the pay type fixed at construction; on error it shows the
 * message as a toast. Both paths dismiss the activity's progress dialog first.
 */
package com.ixlelor.licai.view.webview;

import com.ixlelor.licai.net.ResponseCallback;
import com.ixlelor.licai.model.Order;
import com.ixlelor.licai.ui.pay.instruct.InstructPay;
import com.ixlelor.licai.ui.pay.instruct.Payment;
import com.ixlelor.licai.ui.pay.lianlian.LLPay;

class OrderPayCallback implements ResponseCallback {

    final WebViewEvent event ;
    final String payType ;

    OrderPayCallback(WebViewEvent event, String payType) {
        this.event = event;
        this.payType = payType;
    }

    public void payOrder(Order order) {

        event.activity.dismissProgress();
        Payment<Order> pay = null ;

        // "115" builds an InstructPay and "119" builds an LLPay. Any other type leaves pay null,
        // so nothing is paid and the call ends once the progress dialog closes.
        if (payType.equals("115")) {
            pay = new InstructPay(event.activity);
        } else if (payType.equals("119") ){
            pay = new LLPay(event.activity);
        }

        if (pay != null) {
            pay.wrapData(order);
            pay.doPay();
        }

    }

    @Override
    public void onSuccess(Object o) {
        // The response object is cast straight to Order; any other type throws ClassCastException
        // here.
        payOrder( (Order)o );
    }

    @Override
    public void onError(String code, String errorMessage) {
        event.activity.dismissProgress();
        event.activity.showToast( errorMessage );
    }

}
