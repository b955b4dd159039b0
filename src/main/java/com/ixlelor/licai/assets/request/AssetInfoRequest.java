package com.ixlelor.licai.assets.request;

import com.ixlelor.licai.assets.model.AssetInfo;
import com.ixlelor.licai.net.CachedResponseHandler;
import com.ixlelor.licai.net.JsonUtils;
import com.ixlelor.licai.net.RequestSigner;
import com.ixlelor.licai.net.ResponseCallback;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public class AssetInfoRequest extends CachedResponseHandler {

    /**
     * The parsed result comes from saveCache, so the callback receives either an AssetInfo or
     * null.
     */
    @Override
    protected Object parseResponse(JSONObject result) {
        return saveCache(result);
    }

    /**
     * Returns null when the body cannot be read as an AssetInfo. Only JsonSyntaxException is
     * caught, so any other Gson error propagates to the caller.
     */
    protected AssetInfo saveCache(JSONObject result) {
        Gson gson = new Gson();
        AssetInfo assetInfo = null;
        try {
            assetInfo = gson.fromJson(result.toString(), AssetInfo.class);
        } catch (JsonSyntaxException e) {
            // malformed response yields null
        }

        return assetInfo;
    }

    public  void requestAssetInfo(ResponseCallback<AssetInfo> listener,
                                    String productType, String productId){
        // A JSONException skips requestApi and only prints the stack trace, so the listener is
        // never called.
        try {
            // The listener is set before requestApi so that it is in place when the response
            // arrives.
            setListener(listener);
            String reqBody = RequestSigner.buildRequestBody("user", "action", "assetInfo_V3_0",
                    "product_type", productType,
                    "product_id", productId);
            // optString gives an empty string when the body has no "data" key.
            requestData = new JSONObject(reqBody).optString("data");
            requestApi(JsonUtils.parseJson(reqBody));
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    public  void requestAssetInfoWithPlan(ResponseCallback<AssetInfo> listener,
                                  String productType, String productId,String planId,String offset){
        setListener(listener);
        String reqBody = RequestSigner.buildRequestBody("user", "action", "assetInfo_V3_0",
                "product_type", productType,
                "product_id", productId,
                "plan_id",planId,
                "offset",offset);
        requestApi(JsonUtils.parseJson(reqBody));
    }
}
