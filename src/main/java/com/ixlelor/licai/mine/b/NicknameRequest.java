/*
 * Sends the nicknameModify_V3_0 account request carrying the new nickname and parses the reply
 * into a NicknameInfo with Gson. The callback is registered with setListener before requestApi is
 * called, and parseResponse hands each reply object to parseNickname.
 */
package com.ixlelor.licai.mine.b;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.ixlelor.licai.model.NicknameInfo;
import com.ixlelor.licai.net.JsonUtils;
import com.ixlelor.licai.net.RequestSigner;
import com.ixlelor.licai.net.ResponseCallback;
import com.ixlelor.licai.net.SystemResponseHandler;

import org.json.JSONObject;

/**
 * 昵称修改
 */
public class NicknameRequest extends SystemResponseHandler {

	/**
	 * Returns null if the parser throws JsonSyntaxException. NicknameCallback does not read the result.
	 */
	protected NicknameInfo parseNickname(JSONObject obj) {
		NicknameInfo nml = null;
		try {
			Gson parser = new Gson();
			nml = parser.fromJson(obj.toString(), NicknameInfo.class);
		} catch (JsonSyntaxException e) {
		}
		return nml;
	}

	public void requestNicknameChange(ResponseCallback<NicknameInfo> callback, String nickname) {
		setListener(callback);
		// The nickname goes in as given; length limits are applied only by the dialog's text
		// watcher.
		String data = RequestSigner.buildRequestBody("account", "action", "nicknameModify_V3_0", "nickname", nickname);
		requestApi(JsonUtils.parseJson(data));
	}

	@Override
	protected Object parseResponse(JSONObject obj) {
		NicknameInfo res = parseNickname(obj);
		return res;
	}

}
