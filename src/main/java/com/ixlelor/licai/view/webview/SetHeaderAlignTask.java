/*
 * Reads a header layout description as JSON and sets the event's web view header buttons. The
 * buttons depend on which of the "left", "center" and "right" keys hold non-empty strings, and the
 * full json is also passed on to setHeaderButtons. Invalid JSON is logged and no header call is
 * made.
 */
package com.ixlelor.licai.view.webview;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SetHeaderAlignTask implements Runnable {

    final WebViewEvent event ;
    final String json ;

    SetHeaderAlignTask(WebViewEvent event, String json) {
        this.event = event;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            // Each key is read from a fresh parse. optString returns an empty string for a missing
            // key, so an absent key and an empty key count the same.
            String left = new JSONObject(json).optString("left");
            String center = new JSONObject(json).optString("center");
            String right = new JSONObject(json).optString("right");
            // The eight branches cover every combination and amount to setHeaderButtons(activity,
            // left empty, center set, right set, json). Note the first flag is inverted:
            // {"center":"Title","right":"Share"} gives true, true, true, while {"left":"Back"}
            // gives false, false, false.
            if (TextUtils.isEmpty(left) && TextUtils.isEmpty(center)
                    && TextUtils.isEmpty(right)) {
                event.webView.setHeaderButtons(event.activity, true, false, false, json);
            } else if (TextUtils.isEmpty(left) && TextUtils.isEmpty(center)
                    && !TextUtils.isEmpty(right)) {
                event.webView.setHeaderButtons(event.activity, true, false, true, json);
            } else if (TextUtils.isEmpty(left) && !TextUtils.isEmpty(center)
                    && TextUtils.isEmpty(right)) {
                event.webView.setHeaderButtons(event.activity, true, true, false, json);
            } else if (TextUtils.isEmpty(left) && !TextUtils.isEmpty(center)
                    && !TextUtils.isEmpty(right)) {
                event.webView.setHeaderButtons(event.activity, true, true, true, json);
            } else if (!TextUtils.isEmpty(left) && TextUtils.isEmpty(center)
                    && TextUtils.isEmpty(right)) {
                event.webView.setHeaderButtons(event.activity, false, false, false, json);
            } else if (!TextUtils.isEmpty(left) && TextUtils.isEmpty(center)
                    && !TextUtils.isEmpty(right)) {
                event.webView.setHeaderButtons(event.activity, false, false, true, json);
            } else if (!TextUtils.isEmpty(left) && !TextUtils.isEmpty(center)
                    && TextUtils.isEmpty(right)) {
                event.webView.setHeaderButtons(event.activity, false, true, false, json);
            } else if (!TextUtils.isEmpty(left) && !TextUtils.isEmpty(center)
                    && !TextUtils.isEmpty(right)) {
                event.webView.setHeaderButtons(event.activity, false, true, true, json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
