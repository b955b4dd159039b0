// Stand-in for the app's API server (the backend replacement, package com.ixlelor.server).
package com.ixlelor.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Backend replacement for the app's API server (the real one can't be had): a JDK HTTP server on
 * 127.0.0.1 answering POST /api with the envelope {error_code, error_msg, data, system}. Actions
 * are registered per "controller/action" by the area classes (ProductActions, CommonActions,
 * AccountActions, UserActions). Run alone: main (port 8080, or the first argument).
 */
public class BackendServer {

    private static final Map<String, Action> actions = new ConcurrentHashMap<>();

    static {
        ProductActions.install();
        CommonActions.install();
        AccountActions.install();
        UserActions.install();
        HomeActions.install();
        FinanceActions.install();
        AssetsActions.install();
        LoginActions.install();
        PayActions.install();
        PhotoActions.install();
        WebActions.install();
        SafetyActions.install();
        PurchaseActions.install();
    }

    static Action action(String key) {
        return actions.get(key);
    }

    public static void register(String key, Action action) {
        actions.put(key, action);
    }

    private final HttpServer http;
    private final ServerState state;

    private BackendServer(HttpServer http, ServerState state) {
        this.http = http;
        this.state = state;
    }

    /** Starts a server with fresh state on the port (0 = a free one). */
    public static BackendServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ServerState state = new ServerState(new File(System.getProperty("backend.data", "stubs/data")),
                "http://127.0.0.1:" + http.getAddress().getPort() + "/files/");
        final BackendServer server = new BackendServer(http, state);
        http.createContext("/api", exchange -> server.serve(exchange));
        HomeActions.serveFiles(http, state);
        PayActions.serve(http, state);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        ServerState.current = state;
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/api";
    }

    public ServerState getState() {
        return state;
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] out;
        try {
            out = answer(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8))
                    .toString().getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = envelope("9999", "服务器内部错误", null, null, 0).toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    JsonObject answer(String text) {
        JsonObject body;
        JsonObject data;
        try {
            body = JsonParser.parseString(text).getAsJsonObject();
            data = JsonParser.parseString(body.get("data").getAsString()).getAsJsonObject();
        } catch (RuntimeException e) {
            return envelope("1000", "请求格式错误", null, null, 0);
        }
        String controller = body.has("controller") ? body.get("controller").getAsString() : "";
        String sign = body.has("sign") ? body.get("sign").getAsString() : "";
        if (!sign.equals(md5(controller + body.get("data").getAsString()))) {
            return envelope("1002", "签名错误", null, null, 0);
        }
        synchronized (state) {
            Call call = new Call(controller, data, body.getAsJsonObject("system"), state);
            Action action = actions.get(controller + "/" + call.action);
            if (action == null) {
                return envelope("1003", "接口不存在", null, call, 0);
            }
            try {
                return envelope("0", "", action.handle(call), call, 0);
            } catch (ApiException e) {
                return envelope(e.code, e.getMessage(), null, call, e.needLogin);
            }
        }
    }

    private JsonObject envelope(String code, String msg, JsonElement data, Call call, int needLogin) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("error_code", code);
        envelope.addProperty("error_msg", msg);
        envelope.add("data", data == null ? new JsonObject() : data);
        JsonObject system = new JsonObject();
        Session session = call == null ? null : call.session();
        User user = call == null ? null : call.user();
        system.addProperty("uid", user == null ? "" : user.uid);
        system.addProperty("email", user == null ? "" : user.email);
        system.addProperty("session_id", session == null ? "" : session.id);
        system.addProperty("token_id", session == null ? "" : session.tokenId);
        system.addProperty("token_jz", session == null ? "" : session.tokenJz);
        system.addProperty("need_login", needLogin);
        system.addProperty("useH5", state.useH5);
        system.addProperty("time_stamp", System.currentTimeMillis() / 1000);
        envelope.add("system", system);
        return envelope;
    }

    static String md5(String text) {
        try {
            return User.hex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) != -1; ) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend replacement listening on " + server.getBaseUrl());
    }
}
