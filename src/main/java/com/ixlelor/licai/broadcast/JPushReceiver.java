/*
 * Receives push broadcasts and routes each one by its action. Custom messages and incoming
 * notifications are passed, with all their extras, to CustomService and MyJPushService. A tapped
 * notification opens either the gesture unlock screen or the main screen. Registration, rich-push
 * and connection actions are only logged, and every broadcast first logs its action and a dump of
 * its extras.
 */
package com.ixlelor.licai.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.ixlelor.licai.base.BaseApp;
import com.ixlelor.licai.service.CustomService;
import com.ixlelor.licai.service.MyJPushService;
import com.ixlelor.licai.session.SessionManager;
import com.ixlelor.licai.ui.gesture.UnlockGestureActivity;
import com.ixlelor.licai.ui.main.MainActivity;

/**
 * 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver {

	private static String bundleToString(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		// Bundle values must be read with a getter of the matching type. The notification id is an
		// int and the connection flag a boolean; every other key is read as a string, which gives
		// null for any value that is not a String.
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Log.d("JPush", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
			Log.d("JPush", "[MyReceiver] 接收到推送下来的自定义消息标题: " + bundle.getString(JPushInterface.EXTRA_TITLE));
			Log.d("JPush", "[MyReceiver] 接收到推送下来的自定义消息内容: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
			Intent i = new Intent(context, CustomService.class);
			// Copies every push extra onto the service intent, so CustomService receives the
			// message, the title and any other keys unchanged.
			i.putExtras(bundle);
			context.startService(i);
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 接收到推送下来的通知");
			Log.d("JPush", "[MyReceiver] 接收到推送下来的通知的ID: " + bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));

			@SuppressWarnings("static-access")
			SharedPreferences preferences = context.getSharedPreferences("push_dialog_stuta", context.MODE_PRIVATE);
			SharedPreferences.Editor edit = preferences.edit();
			edit.putBoolean("push_dialog_flag", false);
			// commit writes synchronously, so the reset is stored before MyJPushService is started
			// below.
			edit.commit();

			Intent i = new Intent(context, MyJPushService.class);
			i.putExtras(bundle);
			context.startService(i);

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 用户点击打开了通知");

			/**
			 * 已登录且设置了手势密码时先打开解锁界面，否则打开主页
			 */
			SharedPreferences sharedPreferences = BaseApp.getInstance().getSharedPreferences("LockGesture", Context.MODE_PRIVATE);
			// The gesture password is stored under the current user's uid in the LockGesture
			// preferences, and an empty string means none is set. Example: a logged-in user with a
			// stored pattern goes to UnlockGestureActivity; a logged-out user, or one with no
			// pattern, goes to MainActivity.
			final String keySet = sharedPreferences.getString(SessionManager.getInstance().getUserInfo().getUid(), "");

			if (SessionManager.getInstance().isLoggedIn() && !TextUtils.isEmpty(keySet)) {
				Intent i = new Intent(context, UnlockGestureActivity.class);
				i.putExtras(bundle);
				// NEW_TASK is required to start an activity from a receiver's non-activity
				// context. CLEAR_TOP drops any activities above an existing instance of the
				// target.
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);
			} else {
				Intent i = new Intent(context, MainActivity.class);
				i.putExtras(bundle);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);
			}

		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			// Defaults to false when the extra is absent.
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.w("JPush", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
		} else {
			Log.d("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}
}
