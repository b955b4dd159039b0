package com.ixlelor.licai.ui.pay;

/**
 * Told the outcome of a payment: 0 = paid, other codes with a message.
 */
public interface PayResultListener {
    void onPayResult(int code, String msg);
}
