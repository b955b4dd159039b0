/*
 * Runnable that calls onRefreshComplete on AssetsCommonActivity's listView, ending its refresh
 * state.
 */
package com.ixlelor.licai.assets.ui;

class RefreshRunnable implements Runnable {

    RefreshRunnable(AssetsCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.onRefreshComplete();
    }

    final AssetsCommonActivity activity;
}
