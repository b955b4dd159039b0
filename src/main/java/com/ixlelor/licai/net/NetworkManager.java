/*
 * Keeps one shared instance holding the current base URL and sends each request on a new thread
 * named api-request. execute does the blocking HTTP POST, and post hands its text or its exception
 * to the main looper. init must run before the first request for the resource address to take
 * effect; until then the built-in local address is used. Changing the base URL also rewrites the
 * bank icon address, so the two stay in step.
 */
package com.ixlelor.licai.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixlelor.licai.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Holds the API base URL (string resource api_base_url, or setBaseUrl) and posts request bodies to
 * it on a background thread; the answer or the failure is handed back on the main thread. Cookies
 * go through the default java.net CookieHandler that BaseApp installs.
 */
public class NetworkManager {

    /**
     * For each post, exactly one of these two methods is called, and always on the main thread.
     */
    public interface Callback {
        void onResponse(String body);

        void onFailure(Exception e);
    }

    private static final NetworkManager instance = new NetworkManager();

    private String baseUrl = "http://127.0.0.1:8080/api";
    private Handler mainHandler;

    public static NetworkManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        setBaseUrl(context.getString(R.string.api_base_url));
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /** Also points BankCard.iconBaseUrl at the backend's files beside the API (.../api -> .../files/). */
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        // With no slash in the address, lastIndexOf gives -1 and the icon base becomes just
        // "files/".
        com.ixlelor.licai.ui.account.BankCard.iconBaseUrl = baseUrl.substring(0, baseUrl.lastIndexOf('/') + 1) + "files/";
    }

    /**
     * POSTs the body as UTF-8 JSON to the base URL.
     */
    public void post(final String body, final Callback callback) {
        // Created lazily but bound to the main looper, so results arrive on the main thread
        // whichever thread calls post.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        // Read now, so a later setBaseUrl does not redirect a request that has already been
        // started.
        final String url = baseUrl;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String text = null;
                Exception error = null;
                try {
                    text = execute(url, body);
                } catch (Exception e) {
                    error = e;
                }
                final String result = text;
                final Exception failure = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure != null) {
                            callback.onFailure(failure);
                        } else {
                            callback.onResponse(result);
                        }
                    }
                });
            }
        }, "api-request").start();
    }

    private static String execute(String url, String body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Allows up to 15 s to connect and 30 s per read. A timeout is thrown as an exception
            // and so reaches onFailure.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            // Any status other than 200, even another 2xx, becomes an IOException and so a
            // failure.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("HTTP " + conn.getResponseCode());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            // Reads in 4 KB chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(chunk)) != -1; ) {
                buffer.write(chunk, 0, n);
            }
            in.close();
            return buffer.toString("UTF-8");
        } finally {
            // Runs on every path, thrown errors included, so the connection is always freed.
            conn.disconnect();
        }
    }
}
