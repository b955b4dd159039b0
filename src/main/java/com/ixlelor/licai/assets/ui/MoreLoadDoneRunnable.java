/*
 * Ends the list's pull-to-refresh; posted one second after a further page arrives.
 */
package com.ixlelor.licai.assets.ui;

class MoreLoadDoneRunnable implements Runnable {

    final AssetsFragment2 owner;

    MoreLoadDoneRunnable(AssetsFragment2 assetsFragment2) {
        owner = assetsFragment2;
    }

    @Override
    public void run() {
        owner.listView.onRefreshComplete();
    }
}
