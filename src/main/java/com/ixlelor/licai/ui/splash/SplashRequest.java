/*
 * Sends the start-up ad request and turns its JSON reply into a Splash. requestSplash registers
 * the callback, builds the request body through RequestSigner, keeps its data field in requestData
 * and passes the parsed body to requestApi. The inherited handler then calls parseResponse, which
 * maps the JSON onto Splash with Gson.
 */
package com.ixlelor.licai.ui.splash;

import com.google.gson.JsonSyntaxException;
import com.ixlelor.licai.model.Splash;
import com.ixlelor.licai.net.CachedResponseHandler;
import com.ixlelor.licai.net.JsonUtils;
import com.ixlelor.licai.net.RequestSigner;
import com.ixlelor.licai.net.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashRequest extends CachedResponseHandler  {
	

	protected Splash parseSplash(JSONObject json) {
		Splash splash;
		try {
			com.google.gson.Gson jsonParser = new com.google.gson.Gson();
			splash = jsonParser.fromJson(json.toString(),Splash.class);
			
		} catch (JsonSyntaxException e) {
			// Malformed JSON gives null instead of an exception, so receivers of the Splash must
			// handle null.
			splash = null;
		}
		return splash;
	}

	public void requestSplash(ResponseCallback<Splash> callback) {
		try {
			setListener(callback);
			//通过RequestSigner的buildRequestBody方法拿到jsonString
			String jsonString = RequestSigner.buildRequestBody("common", "action", "userAppStartAd");
			requestData = new JSONObject(jsonString).optString("data");
			JSONObject jsonObject = JsonUtils.parseJson(jsonString);
			requestApi(jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected Object parseResponse(JSONObject data) {
		return parseSplash(data);
	}


}
