// Stand-in for the app's API server (the backend replacement, package com.ixlelor.server).
package com.ixlelor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Backend replacement: all server state, in memory. Products and the page configuration are
 * seeded from stubs/data (or the directory in system property backend.data). Area action classes
 * add the state they need here.
 */
public class ServerState {

    static volatile ServerState current;

    public final Map<String, User> usersByMobile = new LinkedHashMap<>();
    public final Map<String, Session> sessions = new HashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    /** products.json */
    public final JsonArray products;
    /** config.json "config": the answer of product/config_V3_0 */
    public final JsonObject config;
    /** config.json "useH5", sent in every system block */
    public int useH5;
    /** config.json "pages": page parts the actions send (home links and ad, login/register buttons, tips, balance ad) */
    public final JsonObject pages;
    /** products.json "borrowers": whom a plan's amount is lent to, each up to its amount */
    public final JsonArray borrowers;
    /** http://127.0.0.1:port/files/ of this server (the files HomeActions serves), put for "{files}" in the data files */
    public final String filesUrl;

    private final SecureRandom random = new SecureRandom();
    private int nextUid = 10001;

    ServerState(File dataDir, String filesUrl) {
        this.filesUrl = filesUrl;
        JsonObject seed = read(new File(dataDir, "config.json"), filesUrl).getAsJsonObject();
        config = seed.getAsJsonObject("config");
        useH5 = seed.has("useH5") ? seed.get("useH5").getAsInt() : 0;
        JsonObject catalog = read(new File(dataDir, "products.json"), filesUrl).getAsJsonObject();
        products = catalog.getAsJsonArray("products");
        pages = seed.getAsJsonObject("pages");
        borrowers = catalog.getAsJsonArray("borrowers");
    }

    private static com.google.gson.JsonElement read(File file, String filesUrl) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace("{files}", filesUrl));
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + file.getAbsolutePath(), e);
        }
    }

    /** The state of the server started last. */
    public static ServerState current() {
        return current;
    }

    /** The SMS code last sent to the mobile (the SMS gateway is a stand-in), or null. */
    public static synchronized String lastSmsCode(String mobile) {
        return current == null ? null : current.smsCodes.get(mobile);
    }

    public User findUserByUid(String uid) {
        for (User user : usersByMobile.values()) {
            if (user.uid.equals(uid)) {
                return user;
            }
        }
        return null;
    }

    public User addUser(String mobile, String password) {
        User user = new User(String.valueOf(nextUid++), mobile, password);
        usersByMobile.put(mobile, user);
        return user;
    }

    public Session newSession(User user) {
        Session session = new Session(UUID.randomUUID().toString(), UUID.randomUUID().toString(),
                UUID.randomUUID().toString(), user.uid);
        sessions.put(session.id, session);
        return session;
    }

    public String newSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        return code;
    }
}
