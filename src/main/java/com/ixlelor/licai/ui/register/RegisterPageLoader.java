/*
 * Requests the register page from the server and turns the JSON reply into a RegisterInfo.
 * loadRegisterPage stores the callback, builds a signed request body, keeps that body's "data"
 * field in the inherited requestData and sends the parsed body through requestApi. parseResponse,
 * overridden from the base handler, maps a reply object with Gson.
 */
package com.ixlelor.licai.ui.register;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.ixlelor.licai.model.RegisterInfo;
import com.ixlelor.licai.net.CachedResponseHandler;
import com.ixlelor.licai.net.JsonUtils;
import com.ixlelor.licai.net.RequestSigner;
import com.ixlelor.licai.net.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPageLoader extends CachedResponseHandler {
    public void loadRegisterPage(ResponseCallback<RegisterInfo> callback) {
        try {
            setListener(callback);

            String body = RequestSigner.buildRequestBody("account", "action", "register_page_V3_0");

            JSONObject json = new JSONObject(body);

            // If the body has no "data" field, optString gives an empty string rather than null.
            requestData = json.optString("data");
            requestApi(JsonUtils.parseJson(body));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Object parseResponse(JSONObject obj) {

        return saveCache(obj);
    }

    protected RegisterInfo saveCache(JSONObject obj) {
        RegisterInfo result = null;
        try {
            // A reply that does not fit RegisterInfo throws JsonSyntaxException. The exception is
            // dropped, so the caller gets null.
            result = new Gson().fromJson(obj.toString(), RegisterInfo.class);

        } catch (JsonSyntaxException e) {
        }
        return result;
    }
}
