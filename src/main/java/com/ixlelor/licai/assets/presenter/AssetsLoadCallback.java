/*
 * Relays the results of the presenter's first-load request to the view. A non-null AssetInfo,
 * whether fresh or cached, goes to onAssetsLoaded. An error goes to onLoadError only when its
 * message is not null.
 */
package com.ixlelor.licai.assets.presenter;

import com.ixlelor.licai.assets.model.AssetInfo;
import com.ixlelor.licai.net.ResponseListener;

class AssetsLoadCallback implements ResponseListener<AssetInfo> {
    final AssetsPresenter presenter;
    private boolean done;

    AssetsLoadCallback(AssetsPresenter presenter){
        this.presenter = presenter;
        this.done = false;
    }

    @Override
    public void onSuccess(AssetInfo info) {
        if(done){
            return;
        }else {
            if (info != null) {
                presenter.view.onAssetsLoaded(info);
            }
            done = false;
        }
    }

    /**
     * Cached data skips the done check in onSuccess but ends at the same view method, so it can
     * fill the screen before the fresh response arrives.
     */
    @Override
    public void onCacheLoaded(AssetInfo cache) {
        if (cache != null) {
            presenter.view.onAssetsLoaded(cache);
        }
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        if (errorMsg != null) {
            presenter.view.onLoadError(errorMsg);
        }
    }
}
