/*
 * Receives the result of a server-config request. When the config carries a non-empty share icon
 * URL, it starts DownIconService with that URL as an intent extra so the icon is downloaded. A
 * null config, which parsing can produce, is tolerated, and errors are ignored.
 */
package com.ixlelor.licai.session;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixlelor.licai.base.BaseApp;
import com.ixlelor.licai.constants.CacheKeys;
import com.ixlelor.licai.model.ServerConfig;
import com.ixlelor.licai.net.ResponseCallback;
import com.ixlelor.licai.share.DownIconService;

class ServerConfigCallback implements ResponseCallback<ServerConfig> {

    final ServerConfigManager manager;

    ServerConfigCallback(ServerConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(ServerConfig config) {
        applyShareConfig(config);
    }

    public void applyShareConfig(ServerConfig serverConfig) {
        BaseApp widgetApplication = BaseApp.getInstance();
        Context context = widgetApplication.getApplicationContext();
        // 有分享图标地址时启动服务下载图标
        if (serverConfig != null && serverConfig.getShare_info() != null) {
            String iconUrl = serverConfig.getShare_info().getIcon_url();
            if (!TextUtils.isEmpty(iconUrl)) {
                // startService can throw, for example when the app may not start services in its
                // current state; the failure is only logged.
                try {
                    Intent intent = new Intent();
                    intent.setClass(context, DownIconService.class);
                    intent.putExtra(CacheKeys.iconUrlKey, iconUrl);
                    context.startService(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * A failed request starts nothing, and no retry is made here.
     */
    @Override
    public void onError(String errCode, String errMsg) {
    }

}
