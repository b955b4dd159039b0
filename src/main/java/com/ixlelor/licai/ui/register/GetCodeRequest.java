/*
 * Asks the server to send a verification code to a mobile number and turns the reply into text.
 * requestCode registers the callback on the SystemResponseHandler base before sending the signed
 * request body, and parseResponse hands back the parsed code.
 */
package com.ixlelor.licai.ui.register;

import com.ixlelor.licai.net.JsonUtils;
import com.ixlelor.licai.net.RequestSigner;
import com.ixlelor.licai.net.ResponseCallback;
import com.ixlelor.licai.net.SystemResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCodeRequest extends SystemResponseHandler {
    protected String parseCode(JSONObject jsonObject){
        String code = "";
        try{
            // Reads the integer field "result" and converts it to a string; if the field is
            // missing or not a number, the exception is printed and the initial value is returned.
            code = jsonObject.getInt("result") + "";
        }catch(JSONException err){
            err.printStackTrace();
        }
        return code;
    }

    public void requestCode(ResponseCallback<String> callback, String mobile, String type){
        setListener(callback);
        String requestBody = RequestSigner.buildRequestBody("common", "action", "getCode_V3_0",
                "mobile", mobile, "type", type);
        requestApi(JsonUtils.parseJson(requestBody));
    }

    @Override
    protected Object parseResponse(JSONObject jsonObject) {
        return parseCode(jsonObject);
    }
}
