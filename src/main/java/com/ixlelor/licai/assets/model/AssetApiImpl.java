package com.ixlelor.licai.assets.model;

import com.ixlelor.licai.assets.request.AssetInfoRequest;
import com.ixlelor.licai.net.ResponseCallback;

/**
 * Each call builds a new AssetInfoRequest. This keeps the listener and request state of one call
 * separate from any other call still in flight.
 */
public class AssetApiImpl implements AssetApi {

    @Override
    public void requestAssetInfo(ResponseCallback<AssetInfo> listener, String product_type, String product_id) {
        new AssetInfoRequest().requestAssetInfo(listener,product_type,product_id);
    }

    @Override
    public void requestAssetInfoWithPlan(ResponseCallback<AssetInfo> listener, String productType, String productId,
                                         String planId, String offset) {
        new AssetInfoRequest().requestAssetInfoWithPlan(listener,productType,productId,
                planId,offset);
    }
}
