package com.ixlelor.licai.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Files on the device and files fetched over HTTP. Network work runs on its own thread.
 */
public class FileUtils {

    /** Fetches the image in the background; the callback gets it (null on failure) on the main thread. */
    public static void loadImage(final String url, final BitmapCallback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    InputStream in = conn.getInputStream();
                    bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    conn.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final Bitmap result = bitmap;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) callback.onImageReady(result);
                    }
                });
            }
        }).start();
    }

    /**
     * Saves url to dir/name in the background; onDone (may be null) runs on that thread when written.
     * A download that fails after the file was opened deletes it, so no partial file stays.
     */
    public static void downloadFile(final String url, final String dir, final String name, final Runnable onDone) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                InputStream in = null;
                OutputStream out = null;
                try {
                    File folder = new File(dir);
                    if (!folder.exists()) folder.mkdirs();
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    in = conn.getInputStream();
                    out = new FileOutputStream(new File(folder, name));
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                    out.close();
                    in.close();
                    conn.disconnect();
                    if (onDone != null) onDone.run();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (out != null) new File(dir, name).delete();
                } finally {
                    closeQuietly(out);
                    closeQuietly(in);
                    if (conn != null) conn.disconnect();
                }
            }
        }).start();
    }

    /** Closes a stream opened in a try block from its finally; a failed close is only logged. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** Length the server announces for url, -1 when unknown or unreachable. */
    public static int getContentLength(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            int length = conn.getContentLength();
            conn.disconnect();
            return length;
        } catch (Exception e) {
            return -1;
        }
    }

    /** Deletes everything inside dir, keeping dir itself. */
    public static void clearDirectory(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            deleteFile(f);
        }
    }

    /** Deletes a file, or a folder with all it holds. */
    public static void deleteFile(File file) {
        if (file.isDirectory()) {
            clearDirectory(file);
        }
        file.delete();
    }
}
