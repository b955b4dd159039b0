package com.ixlelor.licai.mine.b;

import com.a.a.aa;
import com.a.a.j;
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
	 * Returns null if the parser throws aa. NicknameCallback does not read the result.
	 */
	protected NicknameInfo parseNickname(JSONObject obj) {
		NicknameInfo nml = null;
		try {
			j parser = new j();
			nml = parser.a(obj.toString(), NicknameInfo.class);
		} catch (aa e) {
		}
		return nml;
	}

	/**
	 * The nickname is sent as given. Its 4 to 11 character range is only enforced in the dialog.
	 */
	public void requestNicknameChange(ResponseCallback<NicknameInfo> callback, String nickname) {
		setListener(callback);
		String data = RequestSigner.buildRequestBody("account", "action", "nicknameModify_V3_0", "nickname", nickname);
		requestApi(JsonUtils.parseJson(data));
	}

	@Override
	protected Object handleResponse(JSONObject obj) {
		NicknameInfo res = parseNickname(obj);
		return res;
	}

}
