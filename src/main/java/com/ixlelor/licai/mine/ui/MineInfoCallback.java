/*
 * Receives MineInfo results for the fragment and skips null ones. Network results end the
 * pull-to-refresh before binding; cached results bind without touching it. Errors end the refresh
 * and show the server message as a toast.
 */
package com.ixlelor.licai.mine.ui;

import com.ixlelor.licai.model.MineInfo;
import com.ixlelor.licai.net.ResponseListener;

class MineInfoCallback implements ResponseListener {
    final MineFragment fragment;

    MineInfoCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    public void onMineInfoLoaded(MineInfo result) {
	    fragment.scrollView.onRefreshComplete();
        if (result != null) {
            // Stored before binding so onClick reads the same data the page shows.
            fragment.mineInfo = result;
            fragment.bindInfo(result);
        }
    }

    @Override
    public void onCacheLoaded(Object result) {
    	applyMineInfo((MineInfo)result);
    }

    @Override
    public void onError(String resultCode, String resultMsg) {
        fragment.scrollView.onRefreshComplete();
        fragment.showToast(resultMsg);
    }

    public void applyMineInfo(MineInfo result) {
        if (result != null) {
            fragment.mineInfo = result;
            fragment.bindInfo(result);
        }
    }

    @Override
    public void onSuccess(Object result) {
        onMineInfoLoaded((MineInfo)result);
    }
}
