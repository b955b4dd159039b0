package com.ixlelor.licai.ui.pay;

/** The pay step under way (same as PayFlow.state). */
public class PayManager {
    public static final PayFlow instance = PayFlow.state;
}
