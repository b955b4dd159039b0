/*
 * Requests the version-note list from the server and turns the reply into a list of
 * VersionInformation. load registers the callback, builds the request body with RequestSigner and
 * sends it through requestApi. The overridden parseResponse extracts info_list from the reply.
 */
package com.ixlelor.licai.ui.more;

import com.ixlelor.licai.model.VersionInformation;
import com.ixlelor.licai.net.CachedResponseHandler;
import com.ixlelor.licai.net.JsonUtils;
import com.ixlelor.licai.net.RequestSigner;
import com.ixlelor.licai.net.ResponseCallback;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VersionInformationLoader extends CachedResponseHandler {

    /**
     * The list is only parsed and returned here. A missing or non-array info_list raises
     * JSONException, which is printed, and the method returns null.
     */
    protected List<VersionInformation> saveCache(JSONObject json) {
        List<VersionInformation> res = null;

        try {
            JSONArray array = json.getJSONArray("info_list");
            Type listType = new VersionListType(this).getType();
            // Gson reads the array text into a List using the generic type captured by
            // VersionListType.
            res = new Gson().fromJson(array.toString(), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return res;
    }

    public void load(ResponseCallback<List<VersionInformation>> callback) {

        String buff = null;
        try {
            // The callback is registered before requestApi runs.
            setListener(callback);

            buff = RequestSigner.buildRequestBody("common", "action",  "updateInfo");
            // optString yields an empty string when the body has no data key.
            requestData = new JSONObject(buff).optString("data");
            requestApi(JsonUtils.parseJson(buff));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Object parseResponse(JSONObject json) {
        return saveCache(json);
    }

}
