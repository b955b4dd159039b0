/*
 * Marks one home page message as read through home/msgRead, sending msg_id.
 */
package com.ixlelor.licai.home.request;

import com.ixlelor.licai.net.JsonUtils;
import com.ixlelor.licai.net.RequestSigner;
import com.ixlelor.licai.net.ResponseCallback;
import com.ixlelor.licai.net.SystemResponseHandler;

import org.json.JSONObject;

/**
 * 标记首页消息已读（home/msgRead）
 */
public class MsgReadRequest extends SystemResponseHandler {

    public void requestMsgRead(ResponseCallback<String> callback, String msgId) {
        // The listener is set before the request is sent.
        setListener(callback);
        requestApi(JsonUtils.parseJson(RequestSigner.buildRequestBody("home", "action", "msgRead", "msg_id", msgId)));
    }

    @Override
    protected Object parseResponse(JSONObject data) {
        // The callback gets the "result" string, or an empty string when the field is absent.
        return data.optString("result");
    }
}
