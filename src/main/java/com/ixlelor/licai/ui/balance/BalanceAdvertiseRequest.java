package com.ixlelor.licai.ui.balance;

import com.a.a.aa;
import com.a.a.j;
import com.ixlelor.licai.model.BalanceAdvertise;
import com.ixlelor.licai.net.CachedResponseHandler;
import com.ixlelor.licai.net.JsonUtils;
import com.ixlelor.licai.net.RequestSigner;
import com.ixlelor.licai.net.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class BalanceAdvertiseRequest extends CachedResponseHandler {

	@Override
	protected Object loadCache(JSONObject obj) {
		return saveCache(obj);
	}

	/**
	 * Converts the response JSON into BalanceAdvertise; loadCache delegates here. If aa is thrown
	 * during conversion, null is returned.
	 */
	protected BalanceAdvertise saveCache(JSONObject obj) {
		j gson = new j();
		BalanceAdvertise data = null;
		try {
			data = gson.a(obj.toString(), BalanceAdvertise.class);
			return data;
		} catch (aa e) {
			return null;
		}
	}

	public void loadAdvertise(ResponseCallback<BalanceAdvertise> callback) {
		try {
			// The callback is set before sending. If the body is not valid JSON, nothing is sent.
			setCallback(callback);
			String body = RequestSigner.buildRequestBody("common","action","balance_ad_V3_0");
			requestData = new JSONObject(body).optString("data");
			requestApi(JsonUtils.parseJson(body));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
