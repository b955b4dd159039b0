/*
 * Delivers home-data responses to HomeFragment. Cached and network results alike are stored in
 * homeInfo and bound to the views. Null results are ignored so the screen keeps its last data, and
 * errors are shown as a toast.
 */
package com.ixlelor.licai.home.ui;

import com.ixlelor.licai.model.HomeInfo;
import com.ixlelor.licai.net.ResponseListener;

class HomeInfoCallback implements ResponseListener<HomeInfo> {
    final HomeFragment fragment;

    HomeInfoCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(HomeInfo result) {
        if (result != null) {
            fragment.homeInfo = result;
            fragment.bindHomeInfo(result);
        }
    }

    @Override
    public void onCacheLoaded(HomeInfo result) {
        if (result != null) {
            fragment.homeInfo = result;
            fragment.bindHomeInfo(result);
        }
    }

    @Override
    public void onError(String reason, String errorMessage) {
        fragment.showToast(errorMessage);
    }
}
