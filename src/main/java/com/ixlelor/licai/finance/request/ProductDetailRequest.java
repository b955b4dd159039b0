/*
 * Requests one product's detail page and turns the JSON response into a ProductPage with Gson.
 * requestDetail sets the callback, builds the body with product type, id and page offset, keeps
 * the body's "data" field as requestData and then calls requestApi. parseResponse hands the
 * response to saveCache.
 */
package com.ixlelor.licai.finance.request;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.ixlelor.licai.finance.model.ProductPage;
import com.ixlelor.licai.net.CachedResponseHandler;
import com.ixlelor.licai.net.JsonUtils;
import com.ixlelor.licai.net.RequestSigner;
import com.ixlelor.licai.net.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailRequest extends CachedResponseHandler {
    /**
     * Only JsonSyntaxException is caught, giving null; any other exception propagates, unlike ProductIndexRequest.
     */
    protected ProductPage saveCache(JSONObject paramJSONObject) {
        ProductPage pp = null;
        try {
            Gson parser = new Gson();
            pp = parser.fromJson(paramJSONObject.toString(), ProductPage.class);
        } catch (JsonSyntaxException ex) {
        }
        return pp;
    }

    public void requestDetail(ResponseCallback<ProductPage> callback, String productType, String productId,
            String productPageOffset) {
        try {
            // The listener is set before requestApi so the parsed result can reach this callback.
            this.setListener(callback);
            String paramString = RequestSigner.buildRequestBody("product", "action", "productDetailV3_0", "product_type",
                    productType, "product_id", productId, "product_page_offset", productPageOffset);
            // optString yields an empty string when the body has no "data" field.
            this.requestData = new JSONObject(paramString).optString("data");
            this.requestApi(JsonUtils.parseJson(paramString));
        } catch (JSONException ex) {
            // A JSONException here means requestApi is never called, and this method does not
            // notify the callback.
            ex.printStackTrace();
        }
    }

    @Override
    protected Object parseResponse(JSONObject paramJSONObject) {
        return this.saveCache(paramJSONObject);
    }
}
