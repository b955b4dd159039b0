/*
 * Handles a completed pull on the home scroll view by opening the bottom drawer instead of
 * reloading data. HomeDrawerCallback then ends the refresh indicator.
 */
package com.ixlelor.licai.home.ui;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HomeRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final HomeFragment fragment;

    HomeRefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        fragment.drawerLayout.openDrawer();
    }
}
