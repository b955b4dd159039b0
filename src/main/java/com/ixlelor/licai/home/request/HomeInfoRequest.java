/*
 * Requests the home page data (controller home, action homeIndex). Gson turns the response's data
 * object into HomeInfo. The callback is set before the request is sent.
 */
package com.ixlelor.licai.home.request;

import com.google.gson.Gson;
import com.ixlelor.licai.model.HomeInfo;
import com.ixlelor.licai.net.CachedResponseHandler;
import com.ixlelor.licai.net.JsonUtils;
import com.ixlelor.licai.net.RequestSigner;
import com.ixlelor.licai.net.ResponseCallback;

import org.json.JSONObject;

/**
 * 首页信息（home/homeIndex），先回调缓存再回调网络结果
 */
public class HomeInfoRequest extends CachedResponseHandler {

    public void requestHomeInfo(ResponseCallback<HomeInfo> callback) {
        setListener(callback);
        // The body is built once and parsed twice: once for its data part and once for the request
        // itself.
        String body = RequestSigner.buildRequestBody("home", "action", "homeIndex");
        // Stored in requestData before requestApi runs, so the base handler has it when the
        // request is made.
        requestData = JsonUtils.parseJson(body).optString("data");
        requestApi(JsonUtils.parseJson(body));
    }

    @Override
    protected Object parseResponse(JSONObject data) {
        // Missing fields keep their Java defaults in the resulting HomeInfo.
        return new Gson().fromJson(data.toString(), HomeInfo.class);
    }
}
