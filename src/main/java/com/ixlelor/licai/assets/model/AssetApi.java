package com.ixlelor.licai.assets.model;

import com.ixlelor.licai.net.ResponseCallback;

/**
 * Asset page calls. Results arrive through the listener, not through a return value.
 */
public interface AssetApi {

    void requestAssetInfo(ResponseCallback<AssetInfo> listener,
                          String product_type, String product_id);


    void requestAssetInfoWithPlan(ResponseCallback<AssetInfo> listener,
                                  String productType, String productId,
                                  String planId,String offset);
}
