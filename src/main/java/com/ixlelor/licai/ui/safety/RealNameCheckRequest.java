/*
 * Posts realNameCheck and, while reading the answer, copies it into the shared AuthInfo, so every
 * caller of AuthInfo.getInstance() sees the new state.
 */
package com.ixlelor.licai.ui.safety;

import com.google.gson.Gson;
import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;

import org.json.JSONObject;

/**
 * Loads the real-name and trade-password state into AuthInfo.getInstance().
 */
public class RealNameCheckRequest extends RequestResult {

    public void send(RequestCallback callback) {
        post(callback, "user", "realNameCheck");
    }

    @Override
    protected ApiResponse parse(JSONObject data) throws Exception {
        // Gson matches the JSON keys to AuthInfo's field names, as those fields carry no
        // annotations.
        AuthInfo read = new Gson().fromJson(data.toString(), AuthInfo.class);
        AuthInfo info = AuthInfo.getInstance();
        info.realNameStatus = read.realNameStatus;
        info.payPasswordStatus = read.payPasswordStatus;
        info.realName = read.realName;
        info.idCardNo = read.idCardNo;
        info.userId = read.userId;
        // loaded is set here whatever the answer held, and the shared object is returned.
        info.loaded = true;
        return info;
    }
}
