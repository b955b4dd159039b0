/*
 * Parses paramJson, loads the class named by its "class" key and starts it from the event's
 * activity, passing every other key as a string extra.
 */
package com.ixlelor.licai.view.webview;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * 网页打开本地页面: JSON {"class": 页面类名, 其他键值作为参数}.
 */
class StartActivityTask implements Runnable {
    final WebViewEvent event;
    final String paramJson;

    StartActivityTask(WebViewEvent event, String paramJson) {
        this.event = event;
        this.paramJson = paramJson;
    }

    @Override
    public void run() {
        try {
            JSONObject json = new JSONObject(paramJson);
            // If no class matches the name, a toast is shown instead. Malformed JSON or a missing
            // "class" key is only logged. In both cases nothing opens.
            Intent intent = new Intent(event.activity, Class.forName(json.getString("class")));
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (!key.equals("class")) {
                    // getString turns numbers into text, so {"class": ..., "id": 5} gives the
                    // extra id = "5".
                    intent.putExtra(key, json.getString(key));
                }
            }
            event.activity.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            event.activity.showToast("找不到页面");
        }
    }
}
