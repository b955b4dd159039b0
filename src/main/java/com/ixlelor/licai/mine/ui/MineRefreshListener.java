/*
 * Starts a new MineInfoRequest on each pull, reusing the fragment's shared callback, which ends
 * the refresh when a reply or error arrives.
 */
package com.ixlelor.licai.mine.ui;

import android.widget.ScrollView;

import com.ixlelor.licai.mine.b.MineInfoRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MineRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final MineFragment fragment;

    MineRefreshListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        new MineInfoRequest().requestMineInfo(fragment.infoCallback);
    }
}
