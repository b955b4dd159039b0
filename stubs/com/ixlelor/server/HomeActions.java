// Stand-in for the app's API server (the backend replacement, package com.ixlelor.server).
package com.ixlelor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Backend replacement: app start and home (splash ad, version check and history, home info,
 * message read) and the files the app downloads from it (/files/app.apk: a small APK-shaped zip it
 * makes; /files/splash_720x1280.png: the splash image; /files/NAME.png: the other images it names).
 */
public class HomeActions {

    /** State of this area per server. */
    public static class HomeState {
        /** version history, oldest first: {name, date, content}; the last is the latest */
        public final List<String[]> versions = new ArrayList<>();
        public boolean forced;
        /** home messages {id, content, hint, url} and the ids each uid has read */
        public final List<String[]> messages = new ArrayList<>();
        public final Map<String, Set<String>> read = new java.util.HashMap<>();
        public String adLink = "https://m.finance-app.example/activity/start";
        public String adSeconds = "3";

        HomeState() {
            versions.add(new String[]{"1.0", "2016-05-01", "首个版本：理财、资产、我的"});
            messages.add(new String[]{"m1", "平台公告：新手专享计划今日开售", "查看", "https://m.finance-app.example/notice/1"});
        }

        /** Publishes a new version (tests, the start). */
        public void addVersion(String name, String content, boolean forced) {
            versions.add(new String[]{name, "2016-06-01", content});
            this.forced = forced;
        }
    }

    private static final Map<ServerState, HomeState> states = new WeakHashMap<>();

    public static synchronized HomeState of(ServerState state) {
        HomeState home = states.get(state);
        if (home == null) {
            states.put(state, home = new HomeState());
        }
        return home;
    }

    static void install() {
        BackendServer.register("common/userAppStartAd", call -> {
            HomeState home = of(call.state);
            JsonObject ad = new JsonObject();
            ad.addProperty("picUrl", fileUrl(call, "splash.png"));
            ad.addProperty("linkUrl", home.adLink);
            ad.addProperty("validTime", "600");
            ad.addProperty("androidTime", home.adSeconds);
            JsonObject data = new JsonObject();
            data.add("startAd", ad);
            return data;
        });
        BackendServer.register("common/updateapp_V3_0", call -> {
            HomeState home = of(call.state);
            String[] latest = home.versions.get(home.versions.size() - 1);
            String current = call.system == null || !call.system.has("version") ? "" : call.system.get("version").getAsString();
            boolean newer = compare(latest[0], current) > 0;
            JsonObject data = new JsonObject();
            if (newer && home.forced) {
                data.addProperty("flag", "1");
            } else if (newer) {
                data.addProperty("isnormupdate", "1");
            }
            data.addProperty("apkurl", fileUrl(call, "app.apk"));
            data.addProperty("androidVersionName", latest[0]);
            data.addProperty("filesize", String.format("%.2fM", apk().length / 1048576.0));
            data.addProperty("content", latest[2]);
            return data;
        });
        BackendServer.register("common/updateInfo", call -> {
            JsonArray list = new JsonArray();
            List<String[]> versions = of(call.state).versions;
            for (int i = versions.size() - 1; i >= 0; i--) {
                JsonObject item = new JsonObject();
                item.addProperty("version", versions.get(i)[0]);
                item.addProperty("date", versions.get(i)[1]);
                item.addProperty("content", versions.get(i)[2]);
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("info_list", list);
            return data;
        });
        BackendServer.register("home/homeIndex", HomeActions::homeIndex);
        BackendServer.register("home/msgRead", call -> {
            User user = call.requireUser();
            HomeState home = of(call.state);
            String id = call.param("msg_id");
            boolean known = false;
            for (String[] msg : home.messages) {
                known |= msg[0].equals(id);
            }
            if (!known) {
                throw new ApiException("3001", "消息不存在");
            }
            home.read.computeIfAbsent(user.uid, k -> new HashSet<>()).add(id);
            JsonObject data = new JsonObject();
            data.addProperty("result", "1");
            return data;
        });
    }

    private static JsonElement homeIndex(Call call) {
        HomeState home = of(call.state);
        User user = call.user();
        JsonObject data = new JsonObject();
        JsonObject center = new JsonObject();
        center.addProperty("pageTitle", "理财首页");
        JsonObject right = new JsonObject();
        right.addProperty("btnTitle", "帮助");
        right.addProperty("btnUrl", "https://m.finance-app.example/help");
        JsonArray rights = new JsonArray();
        rights.add(right);
        JsonObject page = new JsonObject();
        page.add("pageCenter", center);
        page.add("pageRightArr", rights);
        data.add("pageInfo", page);
        double income = 0;
        for (JsonElement p : call.state.products) {
            JsonObject product = p.getAsJsonObject();
            double amount = product.get("sold_amount").getAsDouble();
            income += amount * product.get("rate").getAsDouble() / 100;
        }
        if (user == null) {
            JsonObject info = new JsonObject();
            info.addProperty("allIncomeAmount", String.format("%.2f", income));
            info.addProperty("allIncomeTitle", "累计为用户赚取收益");
            info.addProperty("allBorrowerAmount", call.state.usersByMobile.size() + "人");
            info.addProperty("allBorrowerTitle", "注册用户");
            data.add("newInfo", info);
        } else {
            // the user's holdings, summed as user/userAssets sums them: the principal is what is matched to borrowers
            java.math.BigDecimal matched = java.math.BigDecimal.ZERO, yesterday = java.math.BigDecimal.ZERO, acc = java.math.BigDecimal.ZERO;
            for (String[] t : AssetsActions.TYPES) {
                java.math.BigDecimal[] s = AssetsActions.sums(call.state, user.uid, AssetsActions.holdings(call.state, user.uid, t[0]), "32".equals(t[0]));
                matched = matched.add(s[0]);
                yesterday = yesterday.add(s[1]);
                acc = acc.add(s[2]);
            }
            JsonObject info = call.state.pages.getAsJsonObject("home").getAsJsonObject("userInfo").deepCopy();
            info.addProperty("incomeTrendTitle", "收益走势");
            info.addProperty("incomeTrendDate", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
            info.addProperty("yestIncomeAmount", AssetsActions.fmt(yesterday));
            info.addProperty("yestIncomeTitle", "昨日收益(元)");
            info.addProperty("accIncomeAmount", AssetsActions.fmt(acc));
            info.addProperty("accIncomeTitle", "累计收益(元)");
            info.addProperty("matchedBorrowerAmount", AssetsActions.fmt(matched));
            info.addProperty("matchedBorrowerTitle", "已匹配借款(元)");
            data.add("userInfo", info);
            Set<String> read = home.read.getOrDefault(user.uid, new HashSet<>());
            for (String[] msg : home.messages) {
                if (!read.contains(msg[0])) {
                    JsonObject m = new JsonObject();
                    m.addProperty("msgId", msg[0]);
                    m.addProperty("msgContent", msg[1]);
                    m.addProperty("msgHintInfo", msg[2]);
                    m.addProperty("msgUrl", msg[3]);
                    data.add("msgInfo", m);
                    break;
                }
            }
        }
        data.add("advInfo", call.state.pages.getAsJsonObject("home").get("advInfo").deepCopy());
        JsonObject index = new JsonObject();
        index.addProperty("updataTimeInterval", "0");
        data.add("homeIndexInfo", index);
        return data;
    }

    /** -1, 0, 1 as version a is older, equal, newer than b ("1.10" > "1.9"). */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int u = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int v = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (u != v) {
                return u < v ? -1 : 1;
            }
        }
        return 0;
    }

    private static String fileUrl(Call call, String name) {
        return call.state.filesUrl + name;
    }

    /** Hook for BackendServer.start: serves the files under /files/. */
    static void serveFiles(com.sun.net.httpserver.HttpServer http, ServerState state) {
        http.createContext("/files", HomeActions::serveFile);
    }

    private static byte[] apk;

    /** A small APK-shaped zip (manifest placeholder + version note). */
    static synchronized byte[] apk() {
        if (apk == null) {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                ZipOutputStream zip = new ZipOutputStream(bytes);
                zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
                zip.write("<manifest package=\"com.ixlelor.licai\"/>".getBytes("UTF-8"));
                zip.putNextEntry(new ZipEntry("assets/update.txt"));
                byte[] filler = new byte[300 * 1024];
                new java.util.Random(1).nextBytes(filler);
                zip.write(filler);
                zip.close();
                apk = bytes.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return apk;
    }

    /** GET /files/app.apk, /files/splash_720x1280.png, /files/share_*.png and each other /files/NAME.png */
    static void serveFile(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] out;
        if (path.endsWith("/app.apk")) {
            out = apk();
            exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        } else if (path.matches(".*/\\w+\\.png")) {
            // share images (background, icon): a light 360x640 picture; the splash 72x128; each other
            // image the data names (charts, ads, icons, bank icons): 96x96 in a colour of its own name
            boolean share = path.contains("/share_"), splash = path.endsWith("/splash_720x1280.png");
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(share ? 360 : splash ? 72 : 96, share ? 640 : splash ? 128 : 96, java.awt.image.BufferedImage.TYPE_INT_RGB);
            if (!splash) {
                java.awt.Graphics g = image.getGraphics();
                g.setColor(new java.awt.Color(share ? 0xFFE8C0 : path.hashCode() & 0xFFFFFF));
                g.fillRect(0, 0, image.getWidth(), image.getHeight());
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", png);
            out = png.toByteArray();
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }
}
