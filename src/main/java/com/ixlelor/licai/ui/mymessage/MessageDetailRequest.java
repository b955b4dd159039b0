/*
 * Fetches one message's detail and parses it itself: the parse override stores the result in the
 * shared MyMessageDetail.instance and also returns it.
 */
package com.ixlelor.licai.ui.mymessage;

import com.google.gson.Gson;
import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;

import org.json.JSONObject;

/**
 * 取一条消息的详情 (服务器同时记为已读), 结果放进 MyMessageDetail.getInstance().
 */
public class MessageDetailRequest extends RequestResult {

    public void send(RequestCallback callback, String msgId) {
        post(callback, "user", "messageDetail", "msg_id", msgId);
    }

    @Override
    protected ApiResponse parse(JSONObject data) throws Exception {
        // Each call replaces the shared instance, so it always holds the last message parsed.
        MyMessageDetail.instance = new Gson().fromJson(data.toString(), MyMessageDetail.class);
        return MyMessageDetail.instance;
    }
}
