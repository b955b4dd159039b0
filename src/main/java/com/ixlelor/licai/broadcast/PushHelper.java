/*
 * Entry point for push alias and tag updates. Callers post them to one shared PushHandler instead
 * of calling JPush directly, and the shared PushCallback retries failures. Also provides the
 * connectivity check that is run before those retries.
 */
package com.ixlelor.licai.broadcast;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

/**
 * 极光推送助手类
 */
public class PushHelper {
	/**
	 * A Handler built with no Looper argument attaches to the Looper of the thread that first
	 * initializes PushHelper.
	 */
	public static final Handler messageHandler = new PushHandler();

	/**
	 * 保存别名
	 * 
	 * @param alias
	 *            别名
	 */
	public static void sendAlias(Context activityContext, String alias) {
		if (alias != null) {
			// A null alias is ignored; a non-null one is queued as message 1002 and applied by
			// PushHandler.
			messageHandler.sendMessage(messageHandler.obtainMessage(1002, alias));
		}
	}

	/**
	 * 保存标签组
	 * 
	 * @param tags
	 *            标签组
	 */
	public static void sendTags(Context activityContext, Set<String> tags) {
		if (tags != null) {
			messageHandler.sendMessage(messageHandler.obtainMessage(1001, tags));
		}
	}

	static final TagAliasCallback pushCallback = new PushCallback();

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		// Returns false when there is no active network as well as when the active network is not
		// connected.
		return info != null && info.isConnected();
	}
}
