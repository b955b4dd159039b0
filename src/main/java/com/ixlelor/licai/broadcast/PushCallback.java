/*
 * Result callback for JPush alias and tag calls that re-queues the update after one minute when
 * the result code is 6002.
 */
package com.ixlelor.licai.broadcast;

import cn.jpush.android.api.TagAliasCallback;

import com.ixlelor.licai.base.BaseApp;

import java.util.Set;

/**
 * 极光推送回调类
 */
final class PushCallback implements TagAliasCallback {

	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
		switch (code) {
		case 6002:
			// 网络可用时一分钟后重试
			if (PushHelper.isNetworkConnected(BaseApp.getInstance())) {
				// Both the tags and the alias from the result are posted again after 60 000 ms,
				// and PushHandler drops either one if it is null. Nothing is retried while
				// offline, and other codes are ignored.
				PushHelper.messageHandler.sendMessageDelayed(PushHelper.messageHandler.obtainMessage(1001, tags), 1000 * 60);
				PushHelper.messageHandler.sendMessageDelayed(PushHelper.messageHandler.obtainMessage(1002, alias), 1000 * 60);
			}
			break;
		}
	}
}
