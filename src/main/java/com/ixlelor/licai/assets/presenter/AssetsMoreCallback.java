package com.ixlelor.licai.assets.presenter;

import com.ixlelor.licai.assets.model.AssetInfo;
import com.ixlelor.licai.net.ResponseListener;

/**
 * Load-more callback; a fresh or cached page passes on to onMoreLoaded, and a null one calls
 * nothing.
 */
class AssetsMoreCallback implements ResponseListener<AssetInfo> {
    final AssetsPresenter presenter;
    private boolean done;

    AssetsMoreCallback(AssetsPresenter presenter){
        this.presenter = presenter;
        this.done = false;
    }

    @Override
    public void onSuccess(AssetInfo info) {
        onCacheLoaded(info);
    }

    @Override
    public void onCacheLoaded(AssetInfo cache) {
        if (cache != null) {
            presenter.view.onMoreLoaded(cache);
        }
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        // A null message skips onLoadError and its delayed follow-up.
        if (errorMsg != null) {
            presenter.view.onLoadError(errorMsg);
        }
    }
}
