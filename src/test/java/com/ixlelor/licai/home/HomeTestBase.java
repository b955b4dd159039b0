package com.ixlelor.licai.home;

import android.os.Looper;

import com.ixlelor.licai.model.System;
import com.ixlelor.licai.model.UserInfo;
import com.ixlelor.licai.net.NetworkManager;
import com.ixlelor.licai.session.SessionManager;
import com.ixlelor.server.BackendServer;
import com.ixlelor.server.HomeActions;
import com.ixlelor.server.Session;
import com.ixlelor.server.User;

import org.junit.After;
import org.junit.Before;

import static org.robolectric.Shadows.shadowOf;

/** Server on port 0 for the start/home tests, and a main-thread pump. */
public abstract class HomeTestBase {
    protected BackendServer server;
    protected HomeActions.HomeState home;

    @Before
    public void startServer() throws Exception {
        // each test has a new Application: the session singleton must not keep the last one's preferences
        java.lang.reflect.Field holder = SessionManager.class.getDeclaredField("instanceHolder");
        java.lang.reflect.Field instance = com.ixlelor.licai.util.Singleton.class.getDeclaredField("instance");
        holder.setAccessible(true);
        instance.setAccessible(true);
        instance.set(holder.get(null), null);
        server = BackendServer.start(0);
        NetworkManager.getInstance().setBaseUrl(server.getBaseUrl());
        home = HomeActions.of(server.getState());
    }

    @After
    public void stopServer() {
        if (SessionManager.getInstance().isLoggedIn()) {
            SessionManager.getInstance().logout();
        }
        server.stop();
    }

    /** Runs main-thread work for a while (answers come from the network thread). */
    protected static void settle(long millis) throws InterruptedException {
        for (long end = java.lang.System.currentTimeMillis() + millis; java.lang.System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A registered user whose session the app holds, as after its login answer. */
    protected User loginUser() {
        User user = server.getState().addUser("13800000001", "pass1234");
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
}
