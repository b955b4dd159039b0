package com.ixlelor.licai.assets.request;

import com.ixlelor.licai.model.UserAssets;
import com.ixlelor.licai.net.CachedResponseHandler;
import com.ixlelor.licai.net.JsonUtils;
import com.ixlelor.licai.net.RequestSigner;
import com.ixlelor.licai.net.ResponseCallback;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAssetsRequest extends CachedResponseHandler {

    @Override
    protected Object parseResponse(JSONObject result) {
        return saveCache(result);
    }

    /**
     * Returns null when the body cannot be read as UserAssets, so callbacks must handle a null
     * result.
     */
    protected UserAssets saveCache(JSONObject result) {
        Gson gson = new Gson();
        UserAssets userAssets = null;
        try {
            userAssets = gson.fromJson(result.toString(), UserAssets.class);
        } catch (JsonSyntaxException e) {
            // malformed response yields null
        }

        return userAssets;
    }

    public  void requestUserAssets(ResponseCallback<UserAssets> listener){
        // A JSONException skips requestApi and only prints the stack trace, so the listener never
        // fires.
        try {
            // The listener is set first, before requestApi sends anything.
            setListener(listener);
            String reqBody = RequestSigner.buildRequestBody("user", "action", "userAssets_V3_0");
            requestData = new JSONObject(reqBody).optString("data");
            requestApi(JsonUtils.parseJson(reqBody));
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
}
