/*
 * Result callbacks that AssetsFragment2 implements and passes to AssetsPresenter, one for each
 * kind of load outcome.
 */
package com.ixlelor.licai.assets.ui;

import com.ixlelor.licai.assets.model.AssetInfo;

public interface AssetsView {
    void onAssetsLoaded(AssetInfo assetsBean);

    void onAssetsEmpty(AssetInfo assetsBean);

    void onAssetsChanged(AssetInfo assetsBean);

    void onMoreLoaded(AssetInfo assetsBean);

    void onLoadError(String errorMsg);


}
