/*
 * Connects the asset screen to AssetApiImpl and gives each of the four request kinds its own
 * callback, so each answer reaches a different view method. requestAssetInfo leads to
 * onAssetsLoaded, requestAssetInfoWithPlan to onMoreLoaded, refreshAssetInfo to onAssetsChanged
 * and reloadAssetInfo to onAssetsEmpty. The callbacks reach the view through the package-visible
 * view field.
 */
package com.ixlelor.licai.assets.presenter;

import android.content.Context;

import com.ixlelor.licai.assets.model.AssetApi;
import com.ixlelor.licai.assets.model.AssetApiImpl;
import com.ixlelor.licai.assets.model.AssetInfo;
import com.ixlelor.licai.assets.ui.AssetsView;
import com.ixlelor.licai.net.ResponseCallback;

public class AssetsPresenter {
    private Context context;
    private AssetApi api;
    /**
     * Package-visible so that the callback classes in this package can call the view directly.
     */
    AssetsView view;

    /**
     * Each callback is created once with the presenter and reused for every request of its kind.
     */
    private ResponseCallback<AssetInfo> loadCallback = new AssetsLoadCallback(this);
    private ResponseCallback<AssetInfo> moreCallback = new AssetsMoreCallback(this);
    private ResponseCallback<AssetInfo> changedCallback = new AssetsChangedCallback(this);
    private ResponseCallback<AssetInfo> emptyCallback = new AssetsEmptyCallback(this);

    public AssetsPresenter(Context context, AssetsView view) {
        this.context = context;
        this.view = view;
        this.api = new AssetApiImpl();
    }

    public void requestAssetInfo(String productType, String cursor) {
        api.requestAssetInfo(loadCallback, productType, cursor);
    }

    public void requestAssetInfoWithPlan(String productType, String cursor, String planId, String pageFlag) {
        api.requestAssetInfoWithPlan(moreCallback, productType, cursor, planId, pageFlag);
    }

    public void refreshAssetInfo(String productType, String cursor, boolean fromCache) {
        api.requestAssetInfo(changedCallback, productType, cursor);
    }

    public void reloadAssetInfo(String productType, String productId, boolean fromCache) {
        // productId is sent in the cursor position of requestAssetInfo; the answer goes through
        // the reload callback.
        api.requestAssetInfo(emptyCallback, productType, productId);
    }
}
