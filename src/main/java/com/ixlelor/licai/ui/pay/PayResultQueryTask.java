package com.ixlelor.licai.ui.pay;

/**
 * Runs the pay query off the main thread and hands its answer to the screen, unless the user
 * cancelled the query meanwhile.
 */
public class PayResultQueryTask implements Runnable {
    final AbsPayActivity activity;
    final PayResultQuery query;

    public PayResultQueryTask(AbsPayActivity activity, PayResultQuery query) {
        this.activity = activity;
        this.query = query;
    }

    @Override
    public void run() {
        query.query();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!activity.queryingPay) {
                    return;
                }
                activity.queryingPay = false;
                activity.hideProgressDialog();
                activity.resultCode = query.code;
                activity.resultMessage = query.msg;
                activity.onPayResult(query.code, query.msg);
            }
        });
    }
}
