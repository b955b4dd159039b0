/*
 * Runnable that opens LoginActivity for a result from the web event's activity. The answer comes
 * back to that activity's onActivityResult with request code 187.
 */
package com.ixlelor.licai.view.webview;

import android.content.Intent;

import com.ixlelor.licai.ui.login.LoginActivity;

/**
 * 网页调用原生登录; 登录成功后 (请求码187) WebViewActivity 重新打开 redirectPath.
 */
class LoginTask implements Runnable {
    final WebViewEvent event;
    final String paramJson;

    LoginTask(WebViewEvent event, String paramJson) {
        this.event = event;
        this.paramJson = paramJson;
    }

    @Override
    public void run() {
        event.activity.startActivityForResult(new Intent(event.activity, LoginActivity.class), 187);
    }
}
