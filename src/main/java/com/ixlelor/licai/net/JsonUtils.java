package com.ixlelor.licai.net;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * Returns an empty object when the text is not a JSON object.
     */
    public static JSONObject parseJson(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }
}
