/*
 * A pull-state listener registered on the home scroll view in HomeFragment.setupViews. It holds
 * the fragment but does nothing for any state or direction.
 */
package com.ixlelor.licai.home.ui;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HomePullEventListener implements PullToRefreshBase.OnPullEventListener<ScrollView> {
    final HomeFragment fragment;

    HomePullEventListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullEvent(PullToRefreshBase<ScrollView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {

    }
}
