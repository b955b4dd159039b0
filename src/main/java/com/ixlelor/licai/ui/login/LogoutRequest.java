/*
 * Sends account/logout_V3_0 with no extra parameters and reduces the reply to its integer result
 * field as a string, so 0 becomes "0". A missing or non-integer field is printed, and the method
 * returns an empty string.
 */
package com.ixlelor.licai.ui.login;

import com.ixlelor.licai.net.JsonUtils;
import com.ixlelor.licai.net.RequestSigner;
import com.ixlelor.licai.net.ResponseCallback;
import com.ixlelor.licai.net.SystemResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class LogoutRequest extends SystemResponseHandler {
    public void logout(ResponseCallback listener) {
        setListener(listener);
        String content = RequestSigner.buildRequestBody("account", "action", "logout_V3_0");
        JSONObject jsonObject = JsonUtils.parseJson(content);
        requestApi(jsonObject);
    }

    @Override
    protected Object parseResponse(JSONObject jObject) {
        return parseResult(jObject);
    }

    protected String parseResult(JSONObject jObject) {
        String result = "";
        try {
            result = "" + jObject.getInt("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }
}
