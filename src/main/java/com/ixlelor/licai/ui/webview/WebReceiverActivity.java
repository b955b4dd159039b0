/*
 * Turns an incoming VIEW link, or a push-notification click, into an Intent for a local screen. A
 * key named class chooses the target activity by its fully qualified name, and every other key
 * becomes a String extra. onCreate reads the link's query string and onResume reads the click's
 * JSON custom content; when a class loads, each path finishes this activity and starts the target.
 */
package com.ixlelor.licai.ui.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.ixlelor.base.BaseActivity;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从 web 页面或推送点击进入后启动本地页面
 */
public class WebReceiverActivity extends BaseActivity
{

    private TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        textView = new TextView(this);
        setContentView(textView);
        Intent webIntent = getIntent();
        // Starts without ACTION_VIEW skip link parsing and leave the empty TextView showing.
        if (webIntent != null && Intent.ACTION_VIEW.equals(webIntent.getAction()))
        {
            Uri webUri = webIntent.getData();
            Set<String> set = new HashSet<String>();
            String uriString = webUri.toString();
            // The query is cut out by hand as everything after the first '?', split on '&'; with
            // no '?', indexOf gives -1 and the whole URI string is split.
            String[] pairs = uriString.substring(uriString.indexOf("?") + 1, uriString.length()).split("&");
            for (String pair : pairs)
            {
                // Only names are kept, and the set merges repeats; getQueryParameter returns the
                // first value, so class=A&id=5&id=6 yields the extra id "5".
                set.add(pair.split("=")[0]);
            }
            boolean redirectEnable = false;
            Intent intent = new Intent();
            for (String key : set)
            {
                if (key.equals("class"))
                {
                    try
                    {
                        // A name that cannot be loaded leads to a toast and finish(), and the loop
                        // still goes on over the remaining keys.
                        intent.setClass(this, Class.forName(webUri.getQueryParameter(key)));
                        redirectEnable = true;
                    }
                    catch (ClassNotFoundException e)
                    {
                        showShortToast("找不到页面" + webUri.getQueryParameter(key));
                        finish();
                    }
                }
                else
                {
                    intent.putExtra(key, webUri.getQueryParameter(key));
                    Log.e("pairs", key + "--" + webUri.getQueryParameter(key));
                }

            }
            // Without a loadable class key, nothing is started and this activity stays open with
            // its empty view.
            if (redirectEnable)
            {
                this.finish();
                this.startActivity(intent);
            }

        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // A null result means there is no push click to handle.
        XGPushClickedResult click = XGPushManager.onActivityStarted(this);
        if (click != null)
        {
            try
            {
                boolean redirectEnable = false;
                Intent intent = new Intent();
                // Custom content that is not a JSON object throws JSONException, which the catch
                // below handles by finishing.
                JSONObject jso = new JSONObject(click.getCustomContent());
                for (Iterator<String> ite = jso.keys(); ite.hasNext();)
                {
                    String key = ite.next();
                    if (key.equals("class"))
                    {
                        String classPath = "";
                        try
                        {
                            classPath = jso.getString(key);

                            intent.setClass(this, Class.forName(classPath));
                            redirectEnable = true;
                        }
                        catch (ClassNotFoundException e)
                        {
                            showShortToast("找不到页面" + classPath);
                            finish();
                        }
                    }
                    else
                    {
                        // getString turns numbers and other JSON values into text, so every extra
                        // is still a String.
                        intent.putExtra(key, jso.getString(key));
                    }
                }
                if (redirectEnable)
                {
                    this.finish();
                    this.startActivity(intent);
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                finish();
            }
        }

    }

}
