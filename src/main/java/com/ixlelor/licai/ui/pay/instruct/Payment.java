package com.ixlelor.licai.ui.pay.instruct;

/**
 * One pay channel: takes the order, then hands it to the channel's SDK.
 */
public interface Payment<T> {
    void wrapData(T data);

    void doPay();
}
