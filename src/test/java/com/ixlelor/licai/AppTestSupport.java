package com.ixlelor.licai;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import com.ixlelor.licai.model.System;
import com.ixlelor.licai.model.UserInfo;
import com.ixlelor.licai.net.NetworkManager;
import com.ixlelor.licai.session.SessionManager;
import com.ixlelor.licai.util.Singleton;
import com.ixlelor.server.BackendServer;
import com.ixlelor.server.Session;
import com.ixlelor.server.User;

import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.concurrent.Callable;

/** Setup and main-thread waits the test classes share. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Each test has a new Application: the session singleton must not keep the last one's preferences. */
    public static void resetSessionManager() throws Exception {
        Field holder = SessionManager.class.getDeclaredField("instanceHolder");
        Field instance = Singleton.class.getDeclaredField("instance");
        holder.setAccessible(true);
        instance.setAccessible(true);
        instance.set(holder.get(null), null);
    }

    /** The backend replacement on a free port, with NetworkManager pointed at it. */
    public static BackendServer startBackendServer() throws Exception {
        BackendServer server = BackendServer.start(0);
        NetworkManager.getInstance().setBaseUrl(server.getBaseUrl());
        return server;
    }

    /** A registered user whose session the app holds, as after its login answer. */
    public static User loginUser(BackendServer server, String mobile, String password) {
        User user = server.getState().addUser(mobile, password);
        Session session = server.getState().newSession(user);
        System system = new System();
        system.setUid(user.uid);
        system.setSessionId(session.id);
        system.setTokenId(session.tokenId);
        system.setTokenJz(session.tokenJz);
        SessionManager.getInstance().saveSystemInfo(system);
        UserInfo info = new UserInfo();
        info.setUid(user.uid);
        SessionManager.getInstance().saveUserInfo(info);
        return user;
    }

    /** Runs main-thread work until the condition holds (10 s at most; requests run on their own thread). */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = java.lang.System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (java.lang.System.currentTimeMillis() > end) fail("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits until the latest toast shows the text. */
    public static void awaitToast(String text) throws Exception {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The text of the screen's TextView. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types the text into the screen's field. */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Runs main-thread work for a while (answers come from the network thread). */
    public static void settle(long millis) throws InterruptedException {
        for (long end = java.lang.System.currentTimeMillis() + millis; java.lang.System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Waits until the view shows the picture served at the address: the centre colour of the bitmap
     * its loader put there (the last layer of a fade) matches, within RGB_565 rounding. Real pixels
     * need @GraphicsMode(NATIVE).
     */
    public static void awaitPicture(ImageView view, String url) throws Exception {
        Bitmap served;
        try (InputStream in = new URL(url).openStream()) {
            served = BitmapFactory.decodeStream(in);
        }
        int want = served.getPixel(served.getWidth() / 2, served.getHeight() / 2);
        await(() -> {
            Drawable shown = view.getDrawable();
            if (shown instanceof TransitionDrawable) shown = ((TransitionDrawable) shown).getDrawable(1);
            shown = shown == null ? null : shown.getCurrent();
            Bitmap bitmap = shown instanceof GlideBitmapDrawable ? ((GlideBitmapDrawable) shown).getBitmap()
                    : shown instanceof BitmapDrawable ? ((BitmapDrawable) shown).getBitmap() : null;
            if (bitmap == null) return false;
            int got = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
            for (int shift = 0; shift < 24; shift += 8) {
                if (Math.abs((got >> shift & 0xFF) - (want >> shift & 0xFF)) > 8) return false;
            }
            return true;
        });
    }
}
