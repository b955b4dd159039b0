package com.ixlelor.licai.net;

import com.ixlelor.licai.algorithm.MD5;
import com.ixlelor.licai.base.BaseApp;
import com.ixlelor.licai.session.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Builds the request body: {"controller", "data" (a JSON object as a string, also the cache key),
 * "system" (session ids, version, platform), "sign" (MD5 hex of controller + data)}.
 */
public class RequestSigner {

    /**
     * keyValues are key, value, key, value... (normally starting with "action", name).
     */
    public static String buildRequestBody(String controller, String... keyValues) {
        return buildRequestBodyWithData(controller, null, keyValues);
    }

    /**
     * As buildRequestBody, with the members of params added to data.
     */
    public static String buildRequestBodyWithData(String controller, JSONObject params, String... keyValues) {
        try {
            JSONObject data = new JSONObject();
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                data.put(keyValues[i], keyValues[i + 1]);
            }
            if (params != null) {
                for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    data.put(key, params.get(key));
                }
            }
            String dataString = data.toString();
            JSONObject body = new JSONObject();
            body.put("controller", controller);
            body.put("data", dataString);
            body.put("system", buildSystem());
            body.put("sign", MD5.encode((controller + dataString).getBytes("UTF-8")));
            return body.toString();
        } catch (JSONException | java.io.UnsupportedEncodingException e) {
            e.printStackTrace();
            return "{}";
        }
    }

    private static JSONObject buildSystem() throws JSONException {
        SessionManager session = SessionManager.getInstance();
        JSONObject system = new JSONObject();
        system.put("uid", session.getUid());
        system.put("session_id", session.getSessionId());
        system.put("token_id", session.getTokenId());
        system.put("token_jz", session.getToken());
        system.put("version", BaseApp.getVersionStr());
        system.put("platform", "android");
        return system;
    }
}
