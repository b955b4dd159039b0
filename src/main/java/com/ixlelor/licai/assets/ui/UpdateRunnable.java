/*
 * Runnable that stops the refresh state of AssetsCommonActivity's listView by calling
 * onRefreshComplete.
 */
package com.ixlelor.licai.assets.ui;

class UpdateRunnable implements Runnable {

    UpdateRunnable(AssetsCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.onRefreshComplete();
    }

    final AssetsCommonActivity activity;
}
