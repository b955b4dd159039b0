package com.ixlelor.licai.net;

import com.ixlelor.licai.cache.ApiCache;

import org.json.JSONObject;

/**
 * A request whose answers are kept in ApiCache under (action, controller, requestData). When an
 * answer is cached, a ResponseListener gets it through onCacheLoaded before the request goes out;
 * the network answer is stored and then given to onSuccess. Without requestData nothing is cached.
 */
public class CachedResponseHandler extends SystemResponseHandler {

    /**
     * The "data" member of the request body, the cache key.
     */
    protected String requestData;

    @Override
    protected void requestApi(JSONObject body) {
        if (requestData != null && callback instanceof ResponseListener) {
            ApiCache cache = ApiCache.find(actionOf(body), body.optString("controller"), requestData);
            if (cache != null) {
                try {
                    ((ResponseListener) callback).onCacheLoaded(parseResponse(new JSONObject(cache.response)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        super.requestApi(body);
    }

    @Override
    void onData(JSONObject body, JSONObject data) {
        if (requestData != null) {
            ApiCache.store(actionOf(body), body.optString("controller"), requestData, data.toString());
        }
        super.onData(body, data);
    }

    private static String actionOf(JSONObject body) {
        return JsonUtils.parseJson(body.optString("data")).optString("action");
    }
}
