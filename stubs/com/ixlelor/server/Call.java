// Stand-in for the app's API server (the backend replacement, package com.ixlelor.server).
package com.ixlelor.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Backend replacement: one request as an action sees it: its data members, the session its system
 * block names, and the server state.
 */
public class Call {
    public final String controller;
    public final String action;
    public final JsonObject data;
    public final JsonObject system;
    public final ServerState state;
    /** the session of the answer's system block; login/logout change it */
    Session session;

    Call(String controller, JsonObject data, JsonObject system, ServerState state) {
        this.controller = controller;
        this.action = param("action", data);
        this.data = data;
        this.system = system;
        this.state = state;
        this.session = state.sessions.get(param("session_id", system));
    }

    private static String param(String name, JsonObject object) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** A data member as a string, "" when absent. */
    public String param(String name) {
        return param(name, data);
    }

    public Session session() {
        return session;
    }

    /** The logged-in user, or null. */
    public User user() {
        return session == null ? null : state.findUserByUid(session.uid);
    }

    /** The logged-in user; a request that named a session the server does not know gets need_login 1. */
    public User requireUser() throws ApiException {
        User user = user();
        if (user == null) {
            boolean stale = !param("session_id", system).isEmpty();
            throw new ApiException("1001", stale ? "登录已失效，请重新登录" : "请先登录", stale ? 1 : 0);
        }
        return user;
    }

    /** Logs the user in: the answer's system block carries the new session's ids. */
    public Session startSession(User user) {
        session = state.newSession(user);
        return session;
    }

    /** Drops the session of this request. */
    public void endSession() {
        if (session != null) {
            state.sessions.remove(session.id);
            session = null;
        }
    }
}
