/*
 * Sends order requests for recharges and purchases. Each public method first registers the
 * callback. It then builds a signed body for the "user" service with its action name and the given
 * parameters, and posts it through the inherited requestApi. The overridden parseResponse maps the
 * response JSON to an Order with Gson, or to null when Gson rejects the syntax.
 */
package com.ixlelor.licai.ui.pay;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.ixlelor.licai.net.JsonUtils;
import com.ixlelor.licai.net.RequestSigner;
import com.ixlelor.licai.net.ResponseCallback;
import com.ixlelor.licai.net.SystemResponseHandler;
import com.ixlelor.licai.model.Order;

import org.json.JSONObject;

public class OrderRequest extends SystemResponseHandler{
    /**
     * If the parser throws JsonSyntaxException, null is returned, so callbacks can receive a null Order.
     */
    protected Order parseOrder(JSONObject response){
        try {
            // A new Gson is made on each call. The JSONObject is turned back into text before
            // parsing.
            Gson parser = new Gson();
            return  parser.fromJson(response.toString(), Order.class);
        } catch (JsonSyntaxException e){
         return null;
        }
    }


    public void recharge(ResponseCallback<Order> callback, JSONObject param) {
        // The listener is set before sending so that it is in place when the response is handled.
        setListener(callback);
        String jsonBody = RequestSigner.buildRequestBodyWithData("user", param, "action", "recharge");
        requestApi(JsonUtils.parseJson(jsonBody));
    }


    @Override
    protected Object parseResponse(JSONObject response) {
        return parseOrder(response);
    }

    public void buyCash(ResponseCallback<Order> callback, JSONObject param) {
        setListener(callback);
        String jsonBody = RequestSigner.buildRequestBodyWithData("user", param, "action", "buyCash");
        requestApi(JsonUtils.parseJson(jsonBody));
    }


    public void buyPlan(ResponseCallback<Order> callback, JSONObject param) {
        setListener(callback);
        String jsonBody = RequestSigner.buildRequestBodyWithData("user", param, "action", "buyPlan");
        requestApi(JsonUtils.parseJson(jsonBody));
    }

    public void buyUpPlan(ResponseCallback<Order> callback, JSONObject param) {
        setListener(callback);
        // The action sent is "buyUpplan", with a lower-case p.
        String jsonBody = RequestSigner.buildRequestBodyWithData("user", param, "action", "buyUpplan");
        requestApi(JsonUtils.parseJson(jsonBody));
    }
}
