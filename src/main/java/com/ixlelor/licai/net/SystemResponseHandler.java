package com.ixlelor.licai.net;

import com.google.gson.Gson;
import com.ixlelor.licai.model.System;
import com.ixlelor.licai.session.SessionManager;

import org.json.JSONObject;

/**
 * Base of the requests: posts the body through NetworkManager, hands the response's system block
 * to SessionManager.saveSystemInfo, and gives the callback (on the main thread) either the
 * object parseResponse makes from the response's data (error_code "0") or the error.
 */
public class SystemResponseHandler {

    protected ResponseCallback callback;

    public void setListener(ResponseCallback callback) {
        this.callback = callback;
    }

    /**
     * Turns the response's data object into the result; may return null.
     */
    protected Object parseResponse(JSONObject data) {
        return data;
    }

    protected void requestApi(final JSONObject body) {
        NetworkManager.getInstance().post(String.valueOf(body), new NetworkManager.Callback() {
            @Override
            public void onResponse(String text) {
                handleEnvelope(body, text);
            }

            @Override
            public void onFailure(Exception e) {
                deliverError("-1", "网络连接失败，请检查您的网络");
            }
        });
    }

    /**
     * Hands the system block to the session and returns the envelope, or null when the text is
     * no JSON object.
     */
    public static JSONObject readEnvelope(String text) {
        try {
            JSONObject envelope = new JSONObject(text);
            JSONObject system = envelope.optJSONObject("system");
            if (system != null) {
                SessionManager.getInstance().saveSystemInfo(new Gson().fromJson(system.toString(), System.class));
            }
            return envelope;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    void handleEnvelope(JSONObject body, String text) {
        JSONObject envelope = readEnvelope(text);
        if (envelope == null) {
            deliverError("-1", "数据解析错误");
        } else if ("0".equals(envelope.optString("error_code"))) {
            JSONObject data = envelope.optJSONObject("data");
            onData(body, data == null ? new JSONObject() : data);
        } else {
            deliverError(envelope.optString("error_code"), envelope.optString("error_msg"));
        }
    }

    void onData(JSONObject body, JSONObject data) {
        Object result = parseResponse(data);
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    void deliverError(String code, String msg) {
        if (callback != null) {
            callback.onError(code, msg);
        }
    }
}
