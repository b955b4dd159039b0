/*
 * Runnable that ends the refresh state of AssetsCommonActivity's listView by calling
 * onRefreshComplete when run.
 */
package com.ixlelor.licai.assets.ui;

class DelayedRefreshRunnable implements Runnable {

    DelayedRefreshRunnable(AssetsCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.onRefreshComplete();
    }

    final AssetsCommonActivity activity;
}
