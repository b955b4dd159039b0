package com.ixlelor.licai.home.ui;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.n;

class HomeRefreshListener implements n<ScrollView> {
    final HomeFragment fragment;

    HomeRefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A finished pull opens the bottom drawer rather than reloading data.
     */
    @Override
    public void a(PullToRefreshBase<ScrollView> refreshView) {
        fragment.drawerLayout.openDrawer();
    }
}
