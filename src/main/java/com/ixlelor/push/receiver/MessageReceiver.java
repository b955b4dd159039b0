/*
 * Handles the Tencent XG push SDK callbacks. When a notification is shown it is stored as a
 * PushMessage stamped with the current time, and a later click marks it handled, both on the
 * in-memory lastMessage and in storage by message id. The register, unregister and tag callbacks
 * only log their success or error code under one tag, and pass-through text messages are logged,
 * with the JSON custom content's "key" value printed when present. Most callbacks return at once
 * when the context or result is null.
 */
package com.ixlelor.push.receiver;

import android.content.Context;
import android.util.Log;

import com.ixlelor.message.PushMessage;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends XGPushBaseReceiver {

	/**
	 * Set by onNotifactionShowedResult and read by onNotifactionClickedResult, so it links the two
	 * only when both calls reach the same instance.
	 */
	private PushMessage lastMessage;

	@Override
	public void onDeleteTagResult(Context context, int errCode, String tagName) {
		if (context == null) {
			return;
		}
		String text = "";
		// Success logs the tag name; failure also appends the error code.
		if (errCode == XGPushBaseReceiver.SUCCESS) {
			text = "\"" + tagName + "\"" + "onDeleteTagResult()";
		} else {
			text = "\"" + tagName + "\"" + "onDeleteTagResult()" + errCode;
		}
		Log.d("TPushReceiver", text);
	};

	@Override
	public void onNotifactionClickedResult(Context context,
			XGPushClickedResult result) {
		if (context == null || result == null) {
			return;
		}
		// Flags the copy kept in memory, if this instance recorded one.
		if (lastMessage != null) {
			lastMessage.handled = true;
		}
		// The receiver that handles a click is usually a fresh instance, so the saved message is marked by its id.
		PushMessage.markHandled(context, result.getMsgId());
	}

	@Override
	public void onNotifactionShowedResult(Context context,
			XGPushShowedResult result) {
		if (context == null || result == null) {
			return;
		}
		String url = result.getUrl();
		// A missing URL is stored as an empty string, so the saved message never holds a null URL.
		if (url == null) {
			url = "";
		}
		// A new record is made for each shown notification, with the message id, title, content,
		// custom content, the current time in milliseconds and the URL.
		lastMessage = new PushMessage(result.getMsgId(), result.getTitle(),
				result.getContent(), result.getCustomContent(),
				System.currentTimeMillis(), url, 0, false);
		PushMessage.save(context, lastMessage);
	}

	@Override
	public void onRegisterResult(Context context, int errCode,
			XGPushRegisterResult result) {
		if (context == null || result == null) {
			return;
		}
		String text = "";
		if (errCode == XGPushBaseReceiver.SUCCESS) {
			text = result + "  SUCCESS";
		} else {
			text = result + " error  " + errCode;
		}
		Log.d("TPushReceiver", text);
	}

	@Override
	public void onSetTagResult(Context context, int errCode, String tagName) {
		if (context == null) {
			return;
		}
		String text = "";
		if (errCode == XGPushBaseReceiver.SUCCESS) {
			text = "\"" + tagName + "\"";
		} else {
			text = "\"" + tagName + "\"" + "设置Tag: 错误" + errCode;
		}
		Log.d("TPushReceiver", text);
	}

	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		// The whole message is logged even when the custom content is empty or fails to parse.
		String text = "onTextMessage()" + message.toString();
		String customContent = message.getCustomContent();
		if (customContent != null && customContent.length() != 0) {
			try {
				JSONObject obj = new JSONObject(customContent);
				// The value is read only when "key" exists and is not JSON null; a parse error
				// prints the stack trace and skips it.
				if (!obj.isNull("key")) {
					String value = obj.getString("key");
					Log.d("TPushReceiver", "get custom value:" + value);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		Log.d("TPushReceiver", text);
	}

	@Override
	public void onUnregisterResult(Context context, int errCode) {
		if (context == null) {
			return;
		}
		String text = "";
		if (errCode == XGPushBaseReceiver.SUCCESS) {
			text = "success";
		} else {
			// The error code is appended so failures can be told apart in the log.
			text = "failed" + errCode;
		}
		Log.d("TPushReceiver", text);
	}

}
