package com.ixlelor.licai.assets.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.o;

/**
 * Routes the two pull-to-refresh callbacks to the activity: a reloads the list, b loads more or
 * finishes.
 */
class PullRefreshListener implements o<ListView> {

    PullRefreshListener(AssetsCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        this.activity.reloadList();
    }

    @Override
    public void b(PullToRefreshBase<ListView> refreshView) {
        this.activity.loadMoreOrFinish();
    }

    final AssetsCommonActivity activity;
}
