/*
 * Uploads one base64 card image through the CachedResponseHandler pipeline and reduces the reply
 * to its integer "result" field as text. uploadCardImage registers the callback, builds the body
 * with RequestSigner, keeps that body's data member and sends the parsed body with requestApi.
 * parseResponse then turns the response into the string the callback receives.
 */
package com.ixlelor.licai.ui.account;

import org.json.JSONException;
import org.json.JSONObject;

import com.ixlelor.licai.net.CachedResponseHandler;
import com.ixlelor.licai.net.JsonUtils;
import com.ixlelor.licai.net.RequestSigner;
import com.ixlelor.licai.net.ResponseCallback;

public class CardUploadRequest extends CachedResponseHandler {

	@Override
	protected Object parseResponse(JSONObject responseObj) {
		return saveCache(responseObj);
	}

	protected String saveCache(JSONObject responseObj) {
		String result;
		try {
			// Concatenation turns the number into text, so 0 becomes "0"; a missing or non-integer
			// field yields an empty string instead.
			result = "" + responseObj.getInt("result");
		} catch (JSONException e) {
			e.printStackTrace();
			result = "";
		}
		return result;
	}

	/**
	 *
	 *
	 * @param listener
	 *            上传结果回调
	 * @param picstr
	 *            照片
	 * @param cardType
	 *            卡类型 1是 身份证 2是银行卡
	 */
	public void uploadCardImage(
			ResponseCallback<String> listener, String picstr, String cardType) {
		try {
			setListener(listener);
			String body = RequestSigner.buildRequestBody("user", "action", "card_review_upload",
					"file", picstr, "pic_type", cardType);
			// requestData is the body's "data" member, or "" when it is absent.
			requestData = new JSONObject(body)
					.optString("data");
			requestApi(JsonUtils.parseJson(body));

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
