/*
 * Connects pull-to-refresh gestures on a ListView to AssetsCommonActivity: a pull down calls
 * reloadList and a pull up calls loadMoreOrFinish on the activity passed to the constructor.
 */
package com.ixlelor.licai.assets.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    PullRefreshListener(AssetsCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.reloadList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.loadMoreOrFinish();
    }

    final AssetsCommonActivity activity;
}
