/*
 * Handler that applies queued push updates. Messages with code 1002 set the alias and messages
 * with code 1001 set the tags through JPushInterface. Both report to PushHelper.pushCallback,
 * which can queue the same message again.
 */
package com.ixlelor.licai.broadcast;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import com.ixlelor.licai.base.BaseApp;

import java.util.Set;

final class PushHandler extends Handler {
	@SuppressWarnings("all")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1002: // 更新别名
			// A null payload is dropped, so a retry that is missing its alias or its tag set does
			// nothing.
			if (msg.obj != null) {
				JPushInterface.setAlias(BaseApp.getInstance().getBaseContext(), msg.obj.toString(), PushHelper.pushCallback);
			}
			break;
		case 1001: // 更新标签
			if ((Set<String>) msg.obj != null) {
				JPushInterface.setTags(BaseApp.getInstance().getBaseContext(), (Set<String>) msg.obj, PushHelper.pushCallback);
			}
			break;
		}
	}

}
