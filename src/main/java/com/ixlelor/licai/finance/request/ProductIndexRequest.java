/*
 * Requests the finance home data, either for all products or for one product type, and parses it
 * with Gson into a FinanceHomeInfo. saveCache also stores any "product_items" array: the raw
 * string goes to the "productitem" preferences, and the parsed list goes to BaseApp. The two
 * request methods differ only in the product_type field.
 */
package com.ixlelor.licai.finance.request;

import android.content.Context;

import com.google.gson.Gson;
import com.ixlelor.licai.finance.model.FinanceHomeInfo;
import com.ixlelor.licai.net.CachedResponseHandler;
import com.ixlelor.licai.net.JsonUtils;
import com.ixlelor.licai.net.RequestSigner;
import com.ixlelor.licai.net.ResponseCallback;
import com.ixlelor.licai.ui.home.ProductItem;
import com.ixlelor.util.ProductParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Description:理财首页查询
 */
public class ProductIndexRequest extends CachedResponseHandler {

    /**
     * Any exception while parsing the home info yields null, so callers receive null instead of an exception.
     */
    protected FinanceHomeInfo saveCache(JSONObject paramJSONObject) {
        FinanceHomeInfo info = null;
        try {
            Gson parser = new Gson();
            info = parser.fromJson(paramJSONObject.toString(), FinanceHomeInfo.class);
            // The list of the older purchase screens goes where they read it: FixedPeriodActivity
            // (prefs "productitem"/"data") and the demand screens (BaseApp.getItems()).
            try {
                // Failures with product_items are caught here on their own, so the home info
                // already parsed is still returned.
                if (paramJSONObject.has("product_items")) {
                    String items = paramJSONObject.getString("product_items");
                    com.ixlelor.base.BaseApp app = com.ixlelor.base.BaseApp.getInstance();
                    // commit() writes synchronously, so the preferences hold the data before the
                    // BaseApp list is set.
                    app.getSharedPreferences("productitem", Context.MODE_PRIVATE).edit().putString("data", items).commit();
                    // This ProductItem comes from the ui.home package, not finance.model.
                    app.setItems(new ArrayList<ProductItem>(new ProductParser().parse(items)));
                }
            } catch (Exception itemsError) {
                itemsError.printStackTrace();
            }
        } catch (Exception e) {
            // Any Gson or other failure turns the whole result into null.
            info = null;
        }
        return info;
    }

    public void requestIndex(ResponseCallback<FinanceHomeInfo> callback) {
        try {
            setListener(callback);
            String paramString = RequestSigner.buildRequestBody("product", "action", "productIndexV3_0");
            // The requestData is taken from the "data" field of the built request body.
            requestData = new JSONObject(paramString).optString("data");
            requestApi(JsonUtils.parseJson(paramString));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as requestIndex, with product_type added to the request body.
     */
    public void requestIndexByType(ResponseCallback<FinanceHomeInfo> callback, String productType) {
        try {
            setListener(callback);
            String paramString = RequestSigner.buildRequestBody("product", "action", "productIndexV3_0", "product_type",
                    productType);
            requestData = new JSONObject(paramString).optString("data");
            // A JSONException here leaves the request unsent, with only a stack trace printed.
            requestApi(JsonUtils.parseJson(paramString));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Object parseResponse(JSONObject resp) {
        return saveCache(resp);
    }
}
