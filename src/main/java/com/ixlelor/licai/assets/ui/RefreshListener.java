package com.ixlelor.licai.assets.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Routes pull callback a to registerEvents (first page) and b to unregisterEvents (next page).
 */
class RefreshListener implements com.handmark.pulltorefresh.library.o<ListView> {
    final AssetsFragment2 owner;

    RefreshListener(AssetsFragment2 assetsFragment2) {
        owner = assetsFragment2;
    }

    @Override
    public void a(PullToRefreshBase<ListView> pullToRefreshBase) {
        owner.registerEvents();
    }

    @Override
    public void b(PullToRefreshBase<ListView> pullToRefreshBase) {
        owner.unregisterEvents();
    }
}
