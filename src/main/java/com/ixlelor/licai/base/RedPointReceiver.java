package com.ixlelor.licai.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.ixlelor.licai.model.UnReadMsgEntity;

import org.json.JSONException;
import org.json.JSONObject;

class RedPointReceiver extends BroadcastReceiver {

	final BaseTintActivity activity;

	RedPointReceiver(final BaseTintActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("action_red_point_message_push".equals(intent.getAction())) {
			this.activity.tag = intent.getStringExtra("red_point_push_message");

			if (this.activity.tag != null) {
				try {
					this.activity.jsonData = new JSONObject(this.activity.tag).getJSONObject("jz_msg");
					this.activity.unReadMsg = new Gson().fromJson(this.activity.jsonData.toString(), UnReadMsgEntity.class);
					this.activity.onUnReadMsgUpdated(this.activity.unReadMsg);

				} catch (JSONException e) {
				}

			}
		}
	}
}
