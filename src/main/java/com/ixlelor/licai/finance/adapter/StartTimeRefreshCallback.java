package com.ixlelor.licai.finance.adapter;

import com.ixlelor.licai.event.CountDownChangeEvent;
import com.ixlelor.licai.util.ClientHolder;
import com.ixlelor.licai.util.FinishCallback;

/**
 * When a start-time countdown finishes, posts a new CountDownChangeEvent through ClientHolder's client.
 */
class StartTimeRefreshCallback implements FinishCallback {

    final ProductListAdapter adapter;

    StartTimeRefreshCallback(ProductListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCountdownFinished() {
        ClientHolder.getClient().post(new CountDownChangeEvent());
    }
}
