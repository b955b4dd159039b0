package com.ixlelor.licai.ui.update;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.ixlelor.licai.model.ForcedUpdateVersion;
import com.ixlelor.licai.net.JsonUtils;
import com.ixlelor.licai.net.RequestSigner;
import com.ixlelor.licai.net.ResponseCallback;
import com.ixlelor.licai.net.SystemResponseHandler;

import org.json.JSONObject;

/**
 * Requests forced-update information and maps the response JSON to a ForcedUpdateVersion.
 */
public class ForcedUpdateRequest
        extends SystemResponseHandler
{
    protected ForcedUpdateVersion parseForcedUpdate(JSONObject json)
    {
        // Stays null when mapping throws JsonSyntaxException, since that exception is swallowed. Callers of
        // parseResponse must accept a null result.
        ForcedUpdateVersion version = null;
        try
        {
            version = new Gson().fromJson(json.toString(), ForcedUpdateVersion.class);
            return version;
        }
        catch (JsonSyntaxException e)
        {
        }
        return version;
    }

    public void requestForcedUpdate(ResponseCallback callback)
    {
        // Set before the request is sent, so the value from parseResponse reaches this caller.
        setListener(callback);
        requestApi(JsonUtils.parseJson(RequestSigner.buildRequestBody("common", "action", "updateapp_V3_0")));
    }

    @Override
    protected Object parseResponse(JSONObject jsonObject)
    {
        return parseForcedUpdate(jsonObject);
    }
}
