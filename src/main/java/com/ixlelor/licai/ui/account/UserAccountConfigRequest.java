package com.ixlelor.licai.ui.account;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.ixlelor.licai.model.UserAccountConfig;
import com.ixlelor.licai.net.CachedResponseHandler;
import com.ixlelor.licai.net.JsonUtils;
import com.ixlelor.licai.net.RequestSigner;
import com.ixlelor.licai.net.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * parseResponse delegates to saveCache, so this request's results are always converted by the same
 * routine.
 */
public class UserAccountConfigRequest extends CachedResponseHandler {

    @Override
    protected Object parseResponse(JSONObject obj) {
        return saveCache(obj);
    }

    /**
     * Converts the response JSON into UserAccountConfig. If JsonSyntaxException is thrown during conversion, null
     * is returned instead.
     */
    protected UserAccountConfig saveCache(JSONObject obj) {
        Gson gson = new Gson();
        UserAccountConfig data = null;
        try {
            data = gson.fromJson(obj.toString(), UserAccountConfig.class);
            return data;
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public void loadConfig(ResponseCallback<UserAccountConfig> callback) {
        try {
            setListener(callback);
            String body = RequestSigner.buildRequestBody("user","action","userConfigInfo_V2_3");
            // requestData gets the body's "data" field, or an empty string when it is missing. If
            // the body is not valid JSON, the callback is already set but no request is sent.
            requestData = new JSONObject(body).optString("data");
            requestApi(JsonUtils.parseJson(body));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
