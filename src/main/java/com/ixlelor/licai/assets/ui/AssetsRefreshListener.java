/*
 * Pull-to-refresh listener that, when a session is logged in, sends a fresh asset request through
 * the fragment's shared assetsCallback. When logged out, a pull starts no request.
 */
package com.ixlelor.licai.assets.ui;

import android.widget.ScrollView;

import com.ixlelor.licai.assets.request.UserAssetsRequest;
import com.ixlelor.licai.session.SessionManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class AssetsRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final AssetsFragment fragment;

    AssetsRefreshListener(AssetsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        if (SessionManager.getInstance().isLoggedIn()) {
            // load assets information
            new UserAssetsRequest().requestUserAssets(fragment.assetsCallback);
        }
    }
}
