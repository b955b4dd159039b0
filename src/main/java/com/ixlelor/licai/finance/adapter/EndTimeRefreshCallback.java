package com.ixlelor.licai.finance.adapter;

import com.ixlelor.licai.event.CountDownChangeEvent;
import com.ixlelor.licai.util.ClientHolder;
import com.ixlelor.licai.util.FinishCallback;

/**
 * When an end-time countdown finishes, posts a new CountDownChangeEvent through ClientHolder's client.
 */
class EndTimeRefreshCallback implements FinishCallback {

    final ProductListAdapter adapter;

    EndTimeRefreshCallback(ProductListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCountdownFinished() {
        ClientHolder.getClient().post(new CountDownChangeEvent());
    }
}
