/*
 * Sends the my_page_V3_0 account request and turns the JSON reply into a MineInfo with Gson.
 * requestMineInfo registers the callback before the call is made, and parseResponse hands each
 * reply object to saveCache for parsing.
 */
package com.ixlelor.licai.mine.b;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.ixlelor.licai.model.MineInfo;
import com.ixlelor.licai.net.CachedResponseHandler;
import com.ixlelor.licai.net.JsonUtils;
import com.ixlelor.licai.net.RequestSigner;
import com.ixlelor.licai.net.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的页面信息
 */
public class MineInfoRequest extends CachedResponseHandler {
	/**
	 * Returns null if the parser throws JsonSyntaxException. MineInfoCallback drops null results, so the page stays
	 * as it was.
	 */
	protected MineInfo saveCache(JSONObject obj) {
		MineInfo mine = null;
		try {
			Gson parser = new Gson();
			mine = parser.fromJson(obj.toString(), MineInfo.class);
		} catch (JsonSyntaxException e) {
		}
		return mine;
	}

	public void requestMineInfo(ResponseCallback<MineInfo> callback) {
		try {
			setListener(callback);
			// The signed body is built as a JSON string; its data field is kept in requestData and
			// the whole body is sent. A JSONException skips requestApi, so no request goes out.
			String url = RequestSigner.buildRequestBody("account", "action", "my_page_V3_0");
			requestData = new JSONObject(url).optString("data");
			requestApi(JsonUtils.parseJson(url));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected Object parseResponse(JSONObject obj) {
		MineInfo res = saveCache(obj);
		return res;
	}
}
