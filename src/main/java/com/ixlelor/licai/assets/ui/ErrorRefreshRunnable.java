/*
 * Ends the list's pull-to-refresh; AssetsFragment2 posts it one second after a load error.
 */
package com.ixlelor.licai.assets.ui;

class ErrorRefreshRunnable implements Runnable {


    final AssetsFragment2 owner;

    ErrorRefreshRunnable(AssetsFragment2 assetsFragment2) {
        owner = assetsFragment2;
    }


    @Override
    public void run() {
        owner.listView.onRefreshComplete();
    }
}
