/*
 * Maps pull gestures on the owner's list to loads: pulling down calls registerEvents to request
 * the first page again, and pulling up calls unregisterEvents to request the next page or end the
 * refresh.
 */
package com.ixlelor.licai.assets.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final AssetsFragment2 owner;

    RefreshListener(AssetsFragment2 assetsFragment2) {
        owner = assetsFragment2;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        owner.registerEvents();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        owner.unregisterEvents();
    }
}
