/*
 * When run, ends the refresh state of AssetsCommonActivity's listView through onRefreshComplete.
 */
package com.ixlelor.licai.assets.ui;

class ReloadRunnable implements Runnable {

    ReloadRunnable(AssetsCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.onRefreshComplete();
    }

    final AssetsCommonActivity activity;
}
