/*
 * Requests a product's share data. requestShareInfo registers the callback and builds the request
 * body with RequestSigner for the productShare_V3_0 action, passing the share type and product id.
 * It keeps the body's data field in requestData and sends the parsed body through
 * CachedResponseHandler, which hands the response back to parseResponse to become a ShareInfo.
 */
package com.ixlelor.licai.share;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.ixlelor.licai.net.CachedResponseHandler;
import com.ixlelor.licai.net.JsonUtils;
import com.ixlelor.licai.net.RequestSigner;
import com.ixlelor.licai.net.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductShareRequest extends CachedResponseHandler {

    /**
     * Maps the response JSON onto ShareInfo with Gson. Malformed JSON yields null rather than an
     * exception.
     */
    protected ShareInfo saveCache(JSONObject jsonObject) {
        ShareInfo result = null;
        try {
            Gson gson = new Gson();
            result = gson.fromJson(jsonObject.toString(), ShareInfo.class);
        } catch (JsonSyntaxException e) {
        }
        return result;
    }

    public void requestShareInfo(final ResponseCallback<ShareInfo> callback, String shareType, String product_id) {
        try {
            setListener(callback);
            String returnStr = RequestSigner.buildRequestBody("common", "action",
                    "productShare_V3_0", "type", shareType, "product_id", product_id);
            requestData = new JSONObject(returnStr).optString("data");
            requestApi(JsonUtils.parseJson(returnStr));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected Object parseResponse(JSONObject response) {
        return saveCache(response);
    }
}
