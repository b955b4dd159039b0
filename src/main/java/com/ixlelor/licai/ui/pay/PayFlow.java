package com.ixlelor.licai.ui.pay;

/** State of the pay step under way; reset before a new order. */
public class PayFlow {
    public static final PayFlow state = new PayFlow();

    public void reset() {
        PayInfoHolder.getInstance().setPayToken("");
    }
}
