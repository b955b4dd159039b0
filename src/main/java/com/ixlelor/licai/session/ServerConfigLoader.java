/*
 * Fetches the server config. load registers the callback, builds a signed request body, parses it
 * into a JSONObject and hands it to the inherited requestApi. parseResponse maps a response
 * JSONObject to a ServerConfig with Gson.
 */
package com.ixlelor.licai.session;

import com.google.gson.JsonSyntaxException;
import com.ixlelor.licai.model.ServerConfig;
import com.ixlelor.licai.net.JsonUtils;
import com.ixlelor.licai.net.RequestSigner;
import com.ixlelor.licai.net.ResponseCallback;
import com.ixlelor.licai.net.SystemResponseHandler;

import org.json.JSONObject;

class ServerConfigLoader extends SystemResponseHandler {
    final ServerConfigManager manager;


    ServerConfigLoader(ServerConfigManager manager) {
        this.manager = manager;
    }

    /**
     * Returns null when parsing throws JsonSyntaxException, so callers must accept a null config.
     */
    protected ServerConfig parseConfig(JSONObject jsonObject) {
        ServerConfig config;
        try {
            com.google.gson.Gson parser = new com.google.gson.Gson();
            // Gson reads JSON text, so the JSONObject is serialized back to a string first; a new
            // Gson is built on each call.
            config = parser.fromJson(jsonObject.toString(), ServerConfig.class);
        }
        catch (JsonSyntaxException e) {
            config = null;
        }
        return config;
    }

    public void load(ResponseCallback<ServerConfig> callback) {
        setListener(callback);
        String body = RequestSigner.buildRequestBody("product", "action", "config_V3_0");
        JSONObject jsonObj = JsonUtils.parseJson(body);
        requestApi(jsonObj);
    }

    @Override
    protected Object parseResponse(JSONObject jsonObject) {
        return parseConfig(jsonObject);
    }
}
