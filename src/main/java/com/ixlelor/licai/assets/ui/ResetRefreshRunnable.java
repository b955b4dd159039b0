/*
 * Ends the list's pull-to-refresh; posted one second after a pull-up when no more pages remain.
 */
package com.ixlelor.licai.assets.ui;

class ResetRefreshRunnable implements Runnable {

    final AssetsFragment2 owner;

    ResetRefreshRunnable(AssetsFragment2 assetsFragment2) {
        owner = assetsFragment2;
    }

    @Override
    public void run() {
        owner.listView.onRefreshComplete();
    }
}
