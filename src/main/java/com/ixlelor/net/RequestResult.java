/*
 * Each post builds a signed body with action first among the pairs and sends it through
 * NetworkManager. handleResponse unwraps the envelope, reports a non-"0" error_code through
 * onRequestError, and otherwise parses data with parse. Each post overwrites the callback field,
 * so one instance reports only to its latest caller.
 */
package com.ixlelor.net;

import com.google.gson.Gson;
import com.ixlelor.licai.net.JsonUtils;
import com.ixlelor.licai.net.NetworkManager;
import com.ixlelor.licai.net.RequestSigner;
import com.ixlelor.licai.net.SystemResponseHandler;

import org.json.JSONObject;

/**
 * Base of the older request classes. A subclass sends with post(callback, controller, action,
 * key, value...) and names its answer class in responseClass() (or overrides parse); the answer's
 * data object becomes that class and goes to onDataLoaded(response, this), an error code to
 * onRequestError(code, msg, this). The system block goes to SessionManager.saveSystemInfo.
 */
public abstract class RequestResult {

    /**
     * Set by each post. While it is null, results and errors are dropped.
     */
    protected RequestCallback callback;

    protected Class<? extends ApiResponse> responseClass() {
        return ApiResponse.class;
    }

    /**
     * Override for answers Gson cannot map field by field. Anything this throws is reported as
     * 数据解析错误 with code -1.
     */
    protected ApiResponse parse(JSONObject data) throws Exception {
        return new Gson().fromJson(data.toString(), responseClass());
    }

    protected void post(RequestCallback callback, String controller, String action, String... keyValues) {
        postWithData(callback, controller, null, action, keyValues);
    }

    protected void postWithData(RequestCallback callback, String controller, JSONObject params, String action,
                                String... keyValues) {
        this.callback = callback;
        // keyValues must alternate key and value. For example, post(cb, "user", "info", "id", "7")
        // sends the pairs action=info and id=7.
        String[] pairs = new String[keyValues.length + 2];
        pairs[0] = "action";
        pairs[1] = action;
        System.arraycopy(keyValues, 0, pairs, 2, keyValues.length);
        String body = RequestSigner.buildRequestBodyWithData(controller, params, pairs);
        NetworkManager.getInstance().post(body, new NetworkManager.Callback() {
            @Override
            public void onResponse(String text) {
                handleResponse(text);
            }

            @Override
            public void onFailure(Exception e) {
                // Transport failures use code -1, the same as parse errors; only the message tells
                // them apart.
                deliverError(-1, "网络连接失败，请检查您的网络");
            }
        });
    }

    private void handleResponse(String text) {
        JSONObject envelope = SystemResponseHandler.readEnvelope(text);
        // Null means the text was not a readable envelope.
        if (envelope == null) {
            deliverError(-1, "数据解析错误");
            return;
        }
        // optString returns "" when error_code is missing. "" is not "0", and it fails parseInt,
        // so a missing code is reported as error -1.
        String code = envelope.optString("error_code");
        if (!"0".equals(code)) {
            int number;
            try {
                number = Integer.parseInt(code);
            } catch (NumberFormatException e) {
                number = -1;
            }
            deliverError(number, envelope.optString("error_msg"));
            return;
        }
        ApiResponse response;
        try {
            JSONObject data = envelope.optJSONObject("data");
            // A missing data object is parsed as empty JSON, so the answer class gets default
            // field values instead of failing.
            response = parse(data == null ? JsonUtils.parseJson("{}") : data);
        } catch (Exception e) {
            e.printStackTrace();
            deliverError(-1, "数据解析错误");
            return;
        }
        if (callback != null) {
            callback.onDataLoaded(response, this);
        }
    }

    private void deliverError(int code, String msg) {
        if (callback != null) {
            callback.onRequestError(code, msg, this);
        }
    }
}
