/*
 * Fetches the gesture-page config through the inherited cached response handler and turns the JSON
 * response into a GestureConfig with Gson. requestConfig registers the listener, builds the
 * request body and sends it. parseResponse then yields the GestureConfig, or null when Gson
 * rejects the JSON.
 */
package com.ixlelor.licai.ui.gesture;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.ixlelor.licai.net.CachedResponseHandler;
import com.ixlelor.licai.net.JsonUtils;
import com.ixlelor.licai.net.RequestSigner;
import com.ixlelor.licai.net.ResponseCallback;
import com.ixlelor.licai.model.GestureConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 密码手势页配置请求
 */
public class GestureConfigRequest extends CachedResponseHandler {

    /**
     * Returns null rather than throwing when the JSON doesn't fit GestureConfig, so code using
     * parseResponse may get null.
     */
    protected GestureConfig saveCache(JSONObject obj) {
        GestureConfig config = null;
        try {
            Gson parser = new Gson();
            config = parser.fromJson(obj.toString(), GestureConfig.class);
        } catch (JsonSyntaxException e) {
            // 解析失败时返回null
        }
        return config;
    }

    public void requestConfig(ResponseCallback<GestureConfig> callback) {
        try {
            setListener(callback);
            String data = RequestSigner.buildRequestBody("product", "action", "config_V3_0");
            JSONObject obj = new JSONObject(data);
            // The body's "data" field is kept in the inherited requestData before sending; a
            // JSONException is only printed and no request is sent.
            requestData = obj.optString("data");
            requestApi(JsonUtils.parseJson(data));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Object parseResponse(JSONObject obj) {
        return saveCache(obj);
    }
}
