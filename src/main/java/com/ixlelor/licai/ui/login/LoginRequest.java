/*
 * Sends the account/login_V3_0 request through SystemResponseHandler to the registered listener.
 * It carries the account, the password string as given and need_novice set to 1. login and
 * loginHashed build identical bodies. Replies are mapped to UserInfo with Gson, and a
 * JsonSyntaxException yields null, which LoginActivity treats as no user.
 */
package com.ixlelor.licai.ui.login;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.ixlelor.licai.model.UserInfo;
import com.ixlelor.licai.net.JsonUtils;
import com.ixlelor.licai.net.RequestSigner;
import com.ixlelor.licai.net.ResponseCallback;
import com.ixlelor.licai.net.SystemResponseHandler;

import org.json.JSONObject;

public class LoginRequest extends SystemResponseHandler {

    public void login(ResponseCallback<UserInfo> listener, String mobile, String password) {
        setListener(listener);
        String content = RequestSigner.buildRequestBody("account", "action", "login_V3_0",
                "mobile", mobile, "passwd", password, "need_novice", "1");
        JSONObject jsonObject = JsonUtils.parseJson(content);
        requestApi(jsonObject);
    }

    public void loginHashed(ResponseCallback<UserInfo> listener, String mobile, String password) {
        setListener(listener);
        String content = RequestSigner.buildRequestBody("account", "action", "login_V3_0",
                "mobile", mobile, "passwd", password, "need_novice", "1");
        JSONObject jsonObject = JsonUtils.parseJson(content);
        requestApi(jsonObject);
    }

    @Override
    protected Object parseResponse(JSONObject jObject) {
        return parseUserInfo(jObject);
    }

    protected UserInfo parseUserInfo(JSONObject jObject) {
        UserInfo userInfo = null;
        try {
            // The whole reply object is mapped, so UserInfo fields are matched against its
            // top-level keys.
            userInfo = new Gson().fromJson(jObject.toString(), UserInfo.class);
        } catch (JsonSyntaxException e) {

        }
        return userInfo;
    }
}
