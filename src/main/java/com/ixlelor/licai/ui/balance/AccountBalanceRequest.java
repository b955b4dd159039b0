/*
 * Requests the user's balance and turns the JSON reply into an AccountBalance. parseResponse,
 * overridden from CachedResponseHandler, hands the conversion to saveCache.
 */
package com.ixlelor.licai.ui.balance;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.ixlelor.licai.model.AccountBalance;
import com.ixlelor.licai.net.CachedResponseHandler;
import com.ixlelor.licai.net.JsonUtils;
import com.ixlelor.licai.net.RequestSigner;
import com.ixlelor.licai.net.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountBalanceRequest extends CachedResponseHandler {

    @Override
    protected Object parseResponse(JSONObject obj) {
        return saveCache(obj);
    }

    /**
     * Converts the response JSON into AccountBalance; parseResponse delegates here. If JsonSyntaxException is thrown,
     * null is returned, and applyBalance ignores null.
     */
    protected AccountBalance saveCache(JSONObject obj) {
        Gson gson = new Gson();
        AccountBalance data = null;
        try {
            data = gson.fromJson(obj.toString(), AccountBalance.class);
            return data;
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * setListener runs first, so the callback is registered before requestApi sends. If the body
     * built by RequestSigner is not valid JSON, the exception is only printed and requestApi is
     * never reached, so no request is sent. optString gives an empty string when the body has no
     * data field.
     */
    public void loadBalance(ResponseCallback<AccountBalance> callback) {
        try {
            setListener(callback);
            String body = RequestSigner.buildRequestBody("user","action","balance_V3_0");
            requestData = new JSONObject(body).optString("data");
            requestApi(JsonUtils.parseJson(body));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
