/*
 * Submits a registration with the mobile number, password hash, SMS code and referrer mobile, then
 * maps the reply onto a UserInfo with Gson. requestRegister registers the callback on the
 * SystemResponseHandler base before sending the signed request body, and parseResponse returns the
 * parsed user.
 */
package com.ixlelor.licai.ui.register;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.ixlelor.licai.model.UserInfo;
import com.ixlelor.licai.net.JsonUtils;
import com.ixlelor.licai.net.RequestSigner;
import com.ixlelor.licai.net.ResponseCallback;
import com.ixlelor.licai.net.SystemResponseHandler;

import org.json.JSONObject;

public class RegisterRequest extends SystemResponseHandler {
    protected UserInfo parseUser(JSONObject jsonObject){
        UserInfo userInfo = null;
        try{
            Gson parser = new Gson();
            // The whole response object is turned back into JSON text and mapped field by field
            // onto UserInfo; malformed JSON is caught and null is returned instead.
            userInfo = parser.fromJson(jsonObject.toString(), UserInfo.class);
        }catch(JsonSyntaxException err){

        }
        return userInfo;
    }

    public void requestRegister(ResponseCallback<UserInfo> callback, String mobile, String passwdHash,
                                String smsCode, String recomMobile){
        setListener(callback);
        String requestBody = RequestSigner.buildRequestBody("account", "action", "register_V3_0",
                "mobile", mobile, "passwd", passwdHash, "sms_code", smsCode, "recom_mobile", recomMobile);
        requestApi(JsonUtils.parseJson(requestBody));
    }

    @Override
    protected Object parseResponse(JSONObject jsonObject) {
        return parseUser(jsonObject);
    }
}
