/*
 * Blocking pay-status check: query() posts queryPayResult with the stored pay token as trans_id,
 * then waits on a one-shot latch that either callback releases, leaving the outcome in code and
 * msg.
 */
package com.ixlelor.licai.ui.pay;

import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Asks the server whether the order in PayInfoHolder is paid; query() blocks (worker thread only).
 */
public class PayResultQuery extends RequestResult implements RequestCallback {
    final AbsPayActivity activity;
    private final CountDownLatch done = new CountDownLatch(1);
    /**
     * These start values stay if no answer comes within 30 seconds or the wait is interrupted:
     * code -1 with the default failure message.
     */
    int code = -1;
    String msg = "查询支付结果失败";

    public PayResultQuery(AbsPayActivity activity) {
        this.activity = activity;
    }

    void query() {
        post(this, "user", "queryPayResult", "trans_id", "" + PayInfoHolder.getInstance().getPayToken());
        try {
            done.await(30, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onDataLoaded(ApiResponse response, RequestResult request) {
        // Any answer that reaches this callback counts as paid.
        code = 0;
        msg = "支付成功";
        done.countDown();
    }

    @Override
    public void onRequestError(int code, String msg, RequestResult request) {
        this.code = code;
        this.msg = msg;
        done.countDown();
    }
}
