package com.ixlelor.licai.home.ui;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.k;
import com.handmark.pulltorefresh.library.m;
import com.handmark.pulltorefresh.library.t;

class HomePullEventListener implements m<ScrollView> {
    final HomeFragment fragment;

    HomePullEventListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Every pull state and direction is ignored. HomeRefreshListener handles the pull itself.
     */
    @Override
    public void a(PullToRefreshBase<ScrollView> refreshView, t state, k direction) {

    }
}
