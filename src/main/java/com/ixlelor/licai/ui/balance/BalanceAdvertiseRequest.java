/*
 * Requests the balance page's advertisement from the common module and converts the reply into a
 * BalanceAdvertise through saveCache.
 */
package com.ixlelor.licai.ui.balance;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.ixlelor.licai.model.BalanceAdvertise;
import com.ixlelor.licai.net.CachedResponseHandler;
import com.ixlelor.licai.net.JsonUtils;
import com.ixlelor.licai.net.RequestSigner;
import com.ixlelor.licai.net.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class BalanceAdvertiseRequest extends CachedResponseHandler {

	@Override
	protected Object parseResponse(JSONObject obj) {
		return saveCache(obj);
	}

	/**
	 * Converts the response JSON into BalanceAdvertise; parseResponse delegates here. If JsonSyntaxException is thrown
	 * during conversion, null is returned.
	 */
	protected BalanceAdvertise saveCache(JSONObject obj) {
		Gson gson = new Gson();
		BalanceAdvertise data = null;
		try {
			data = gson.fromJson(obj.toString(), BalanceAdvertise.class);
			return data;
		} catch (JsonSyntaxException e) {
			return null;
		}
	}

	public void loadAdvertise(ResponseCallback<BalanceAdvertise> callback) {
		try {
			// Same order as loadBalance: the callback is set before requestApi, and a malformed
			// body is only printed, so nothing is sent.
			setListener(callback);
			String body = RequestSigner.buildRequestBody("common","action","balance_ad_V3_0");
			requestData = new JSONObject(body).optString("data");
			requestApi(JsonUtils.parseJson(body));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
