package com.ixlelor.licai.home;

import com.ixlelor.licai.AppTestSupport;
import com.ixlelor.licai.session.SessionManager;
import com.ixlelor.server.BackendServer;
import com.ixlelor.server.HomeActions;
import com.ixlelor.server.User;

import org.junit.After;
import org.junit.Before;

/** Server on port 0 for the start/home tests. */
public abstract class HomeTestBase {
    protected BackendServer server;
    protected HomeActions.HomeState home;

    @Before
    public void startServer() throws Exception {
        AppTestSupport.resetSessionManager();
        server = AppTestSupport.startBackendServer();
        home = HomeActions.of(server.getState());
    }

    @After
    public void stopServer() {
        if (SessionManager.getInstance().isLoggedIn()) {
            SessionManager.getInstance().logout();
        }
        server.stop();
    }

    /** A registered user whose session the app holds, as after its login answer. */
    protected User loginUser() {
        return AppTestSupport.loginUser(server, "13800000001", "pass1234");
    }
}
