/*
 * Fetches the login page configuration. requestLoginPage registers the listener, builds the
 * account/login_page_V3_0 request body with RequestSigner, keeps its data field in requestData and
 * sends the parsed JSON through CachedResponseHandler. Replies are mapped to LoginInfo with Gson.
 * A JSONException while building is printed, and no request is sent.
 */
package com.ixlelor.licai.ui.login;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.ixlelor.licai.model.LoginInfo;
import com.ixlelor.licai.net.CachedResponseHandler;
import com.ixlelor.licai.net.JsonUtils;
import com.ixlelor.licai.net.RequestSigner;
import com.ixlelor.licai.net.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPageRequest extends CachedResponseHandler {

    /**
     * 获取登录页面信息
     */
    public void requestLoginPage(ResponseCallback<LoginInfo> listener) {
        try {
            setListener(listener);
            String content = RequestSigner.buildRequestBody("account", "action", "login_page_V3_0");
            // requestData is taken from the built body before requestApi runs.
            requestData = new JSONObject(content).optString("data");
            JSONObject jsonObject = JsonUtils.parseJson(content);
            requestApi(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Object parseResponse(JSONObject jObject) {
        return saveCache(jObject);
    }

    protected LoginInfo saveCache(JSONObject jObject) {
        LoginInfo loginInfo = null;
        try {
            // Malformed JSON yields null instead of throwing, and that null is what the listener
            // receives.
            loginInfo = new Gson().fromJson(jObject.toString(), LoginInfo.class);
        } catch (JsonSyntaxException e) {

        }
        return loginInfo;
    }
}
