/*
 * Sends a signed "user" request with the given action and the pay token as trans_id. The answer's
 * data object is parsed by Gson into QueryTransReslut and delivered to the callback that
 * queryTrans sets.
 */
package com.ixlelor.licai.wxapi;

import com.google.gson.Gson;
import com.ixlelor.licai.model.QueryTransReslut;
import com.ixlelor.licai.net.JsonUtils;
import com.ixlelor.licai.net.RequestSigner;
import com.ixlelor.licai.net.ResponseCallback;
import com.ixlelor.licai.net.SystemResponseHandler;

import org.json.JSONObject;

/**
 * Queries one transaction (by its pay token) for the result screen.
 */
public class TransQueryRequest extends SystemResponseHandler {

    @Override
    protected Object parseResponse(JSONObject data) {
        return new Gson().fromJson(data.toString(), QueryTransReslut.class);
    }

    public void queryTrans(ResponseCallback<QueryTransReslut> callback, String action, String payToken) {
        setListener(callback);
        // "" + payToken turns a null token into the text "null" rather than throwing.
        requestApi(JsonUtils.parseJson(RequestSigner.buildRequestBody("user", "action", action, "trans_id", "" + payToken)));
    }
}
