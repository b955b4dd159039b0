/*
 * Handles VIEW intents carrying a deep-link URI and forwards them to another screen. onCreate
 * collects the query parameter names and builds a fresh Intent; resolveIntent picks a target from
 * the host or the URL prefix, and a redirect parameter then overrides it through resolveWebIntent
 * or a class named by its value. Every other parameter becomes a string extra, and if no target
 * was chosen MainActivity opens without those extras.
 */
package com.ixlelor.licai.view.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixlelor.licai.R;
import com.ixlelor.licai.base.BaseTintActivity;
import com.ixlelor.licai.model.UnReadMsgEntity;
import com.ixlelor.licai.ui.main.MainActivity;

import java.util.HashSet;
import java.util.Set;

public class WebReceiverActivity extends BaseTintActivity {

    private TextView messageView;

    private boolean resolveIntent(String url, Intent intent) {
        boolean bool = false;
        Uri uri = Uri.parse(url);
        String host = uri.getHost();

        // A URI whose host contains qrcode opens MainActivity with REQUEST 3333; the webview
        // prefix is checked only when it does not.
        if (host.contains("qrcode")) {
            intent.setClass(this, MainActivity.class);
            intent.putExtra("REQUEST", 3333);
            bool = true;
        } else if (url.startsWith("wealthapp://app/webview")) {
            intent.setClass(this, WebViewActivity.class);
            bool = true;
        }

        return bool;
    }

    private boolean resolveWebIntent(String url, String redirect, Intent intent) {
        boolean bool = false;

        if (!TextUtils.isEmpty(url)) {
            // A URL pointing at app/webview wins over any redirect value; redirect "home" opens
            // MainActivity, and any other value returns false, so the caller treats it as a class
            // name.
            if (url.contains("app/webview") || redirect.equals("web")) {
                intent.setClass(this, WebViewActivity.class);
                bool = true;
            } else if (redirect.equals("home")) {
                intent.setClass(this, MainActivity.class);
                bool = true;
            }
        }

        return bool;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        applyTint(R.color.black);

        messageView = new TextView(this);
        setContentView(messageView);

        Intent intent = getIntent();
        if (intent != null) {
            String action = intent.getAction();
            if (Intent.ACTION_VIEW.equals(action)) {
                Uri uri = intent.getData();
                Set<String> nameSet = new HashSet<String>();

                String url = uri.toString();
                // Without a "?", indexOf gives -1 and the whole URL is split as the query.
                String queryString = url.substring(url.indexOf("?") + 1, url.length());
                String[] keyValues = queryString.split("&");

                if (keyValues != null && keyValues.length != 0) {
                    for (String pairs : keyValues) {
                        String[] keyValue = pairs.split("=");
                        String name = keyValue[0];
                        // The set drops repeated names: "a=1&a=2" gives one extra a holding "1",
                        // the first value getQueryParameter returns.
                        nameSet.add(name);
                    }

                    // A new Intent replaces the incoming one, so its action and data are not
                    // passed on.
                    intent = new Intent();
                    boolean bool = resolveIntent(url, intent);

                    for (String name : nameSet) {
                        if (name.equals("redirect")) {
                            try {
                                String redirect = uri.getQueryParameter(name);
                                if (!TextUtils.isEmpty(redirect)) {
                                    boolean isWeb = resolveWebIntent(url, redirect, intent);
                                    if (!isWeb) {
                                        // The redirect value must be a fully qualified class name;
                                        // a missing class shows a toast and closes this screen
                                        // before anything starts.
                                        Class destClass = Class.forName(redirect);
                                        intent.setClass(this, destClass);
                                    }
                                    bool = true;
                                }
                            } catch (ClassNotFoundException e) {
                                showToast("找不到页面" + uri.getQueryParameter(name));
                                finish();
                                return;
                            }
                        } else {
                            String value = uri.getQueryParameter(name);
                            intent.putExtra(name, value);
                        }
                    }

                    if (bool) {
                        startActivity(intent);
                    } else {
                        // The fallback Intent is new, so the extras gathered above are dropped.
                        intent = new Intent(this, MainActivity.class);
                        startActivity(intent);
                    }
                } else {
                    // Reached when the query splits into nothing, e.g. a query of just "&", and
                    // the screen closes.
                    finish();
                    return;
                }
            }
        }
    }

    @Override
    public void onUnReadMsgUpdated(UnReadMsgEntity data) {

    }

}
