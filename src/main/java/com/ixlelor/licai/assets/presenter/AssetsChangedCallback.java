/*
 * Relays the results of the presenter's refresh request to the view. A fresh or cached AssetInfo
 * goes to onAssetsChanged and a null one is dropped. An error reaches onLoadError only when it
 * carries a message.
 */
package com.ixlelor.licai.assets.presenter;

import com.ixlelor.licai.assets.model.AssetInfo;
import com.ixlelor.licai.net.ResponseListener;

class AssetsChangedCallback implements ResponseListener<AssetInfo> {
    final AssetsPresenter presenter;
    private boolean done;

    AssetsChangedCallback(AssetsPresenter presenter){
        this.presenter = presenter;
        this.done = false;
    }

    @Override
    public void onSuccess(AssetInfo info) {
        // Fresh data takes the same route as cached data, so both are null-checked and shown
        // alike.
        onCacheLoaded(info);
    }

    @Override
    public void onCacheLoaded(AssetInfo cache) {
        if (cache != null) {
            presenter.view.onAssetsChanged(cache);
        }
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        if (errorMsg != null) {
            presenter.view.onLoadError(errorMsg);
        }
    }
}
