/*
 * Ends the list's pull-to-refresh; posted one second after a first page is loaded.
 */
package com.ixlelor.licai.assets.ui;

class FirstLoadDoneRunnable implements Runnable {


    final AssetsFragment2 owner;

    FirstLoadDoneRunnable(AssetsFragment2 assetsFragment2) {
        owner = assetsFragment2;
    }

    @Override
    public void run() {
        owner.listView.onRefreshComplete();
    }
}
