/*
 * Passes network results for AssetsFragment into its bindAssets. A success ends the refresh of its
 * scroll view and stores and binds only non-null results. A cached result is bound without ending
 * the refresh or checking for null, and an error ends the refresh and shows a toast.
 */
package com.ixlelor.licai.assets.ui;

import com.ixlelor.licai.model.UserAssets;
import com.ixlelor.licai.net.ResponseListener;

class AssetsLoadCallback implements ResponseListener {
    final AssetsFragment owner;

    AssetsLoadCallback(AssetsFragment assetsFragment) {
        owner = assetsFragment;

    }

    public void onAssetsLoaded(UserAssets result) {
        owner.scrollView.onRefreshComplete();
        if (result != null) {
            owner.userAssets = result;
            owner.bindAssets(result);
        }
    }

    @Override
    public void onCacheLoaded(Object result) {
        applyAssets((UserAssets) result);
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        owner.scrollView.onRefreshComplete();
        owner.showToast(errorMsg);
    }

    public void applyAssets(UserAssets userAssets) {
        owner.bindAssets(userAssets);
    }

    @Override
    public void onSuccess(Object result) {
        onAssetsLoaded((UserAssets) result);
    }
}
