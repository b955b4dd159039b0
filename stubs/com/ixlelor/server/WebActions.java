// Stand-in for the app's API server (the backend replacement, package com.ixlelor.server).
package com.ixlelor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Backend replacement: the message box (messages per user, made by the server's own events:
 * registration, purchase, withdrawal; read state), the unread red points, and share info per product.
 */
public class WebActions {

    /** One message of a user's box. */
    public static class Message {
        public final String id, title, content, action, time;
        public boolean read;

        Message(String id, String title, String content, String action) {
            this.id = id;
            this.title = title;
            this.content = content;
            this.action = action;
            this.time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        }
    }

    /** State of this area per server: the boxes by uid. */
    public static class WebState {
        public final Map<String, List<Message>> boxes = new java.util.HashMap<>();
        int nextId = 1;

        public List<Message> box(String uid) {
            List<Message> box = boxes.get(uid);
            if (box == null) {
                boxes.put(uid, box = new ArrayList<>());
            }
            return box;
        }

        /** The number of unread messages in the user's box. */
        public int unread(String uid) {
            int unread = 0;
            for (Message m : box(uid)) {
                if (!m.read) unread++;
            }
            return unread;
        }

        /** Puts a new message first in the user's box. */
        public Message post(String uid, String title, String content, String action) {
            Message message = new Message(String.valueOf(nextId++), title, content, action);
            box(uid).add(0, message);
            return message;
        }
    }

    private static final Map<ServerState, WebState> states = new WeakHashMap<>();
    static final int PAGE_SIZE = 10;

    public static synchronized WebState of(ServerState state) {
        WebState web = states.get(state);
        if (web == null) {
            states.put(state, web = new WebState());
        }
        return web;
    }

    static void install() {
        // events of the other areas leave a message in the user's box
        after("account/register_V3_0", "4000", "注册成功", "恭喜您注册成功，欢迎使用！");
        after("user/buyPlan", "4014", "购买成功", "您购买的定期计划已成功下单。");
        after("user/buyCash", "4005", "购买成功", "您的活期理财已成功下单。");
        after("user/withdraw", "4008", "提现申请已提交", "您的提现申请已提交，预计1-2个工作日到账。");

        BackendServer.register("user/messageList", call -> {
            String uid = call.requireUser().uid;
            List<Message> box = of(call.state).box(uid);
            int page = Math.max(1, parseInt(call.param("page")));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(box.size(), page * PAGE_SIZE); i++) {
                list.add(item(box.get(i)));
            }
            JsonObject data = new JsonObject();
            data.addProperty("total_pages", (box.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            data.addProperty("total_count", box.size());
            data.addProperty("unread_count", of(call.state).unread(uid));
            data.add("list", list);
            return data;
        });
        BackendServer.register("user/messageDetail", call -> {
            for (Message m : of(call.state).box(call.requireUser().uid)) {
                if (m.id.equals(call.param("msg_id"))) {
                    m.read = true;
                    JsonObject data = item(m);
                    data.addProperty("detail_id", m.id);
                    data.addProperty("content", m.content);
                    return data;
                }
            }
            throw new ApiException("4004", "消息不存在", 0);
        });
        BackendServer.register("user/markAllRead", call -> {
            List<String> ids = java.util.Arrays.asList(call.param("msg_ids").split(","));
            for (Message m : of(call.state).box(call.requireUser().uid)) {
                if (ids.contains(m.id)) m.read = true;
            }
            return new JsonObject();
        });
        // red points: one jz_msg entry per unread message
        BackendServer.register("user/unReadMsg", call -> {
            User user = call.requireUser();
            JsonArray list = new JsonArray();
            for (Message m : of(call.state).box(user.uid)) {
                if (!m.read) list.add(redPoint(user.uid, m));
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
        BackendServer.register("common/productShare_V3_0", WebActions::share);
    }

    /** The jz_msg object of a red-point push for the message. */
    public static JsonObject redPoint(String uid, Message m) {
        JsonObject o = new JsonObject();
        o.addProperty("msg_id", m.id);
        o.addProperty("push_uid", uid);
        o.addProperty("push_red_id", m.action);
        o.addProperty("push_red_no", "1-1");
        o.addProperty("new_push_red_no", "1-1");
        o.addProperty("new_remind_word", m.title);
        o.addProperty("msg_level", "1");
        o.addProperty("create_time", m.time);
        o.addProperty("modify_time", m.time);
        return o;
    }

    private static JsonObject item(Message m) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("title", m.title);
        o.addProperty("time", m.time);
        o.addProperty("status", m.read ? "1" : "0");
        o.addProperty("action", m.action);
        return o;
    }

    /** Share info: "p_1" the home page, else the product named by product_id. */
    private static JsonElement share(Call call) throws ApiException {
        String type = call.param("type");
        String productId = call.param("product_id");
        String name = "理财平台";
        String link = "https://m.portal.example/share/index.html";
        if (!"p_1".equals(type)) {
            JsonObject product = null;
            for (JsonElement e : call.state.products) {
                JsonObject p = e.getAsJsonObject();
                for (String key : new String[]{"id", "plan_id", "product_id"}) {
                    if (p.has(key) && p.get(key).getAsString().equals(productId)) product = p;
                }
            }
            if (product == null) throw new ApiException("3001", "产品不存在", 0);
            for (String key : new String[]{"name", "title", "plan_name"}) {
                if (product.has(key)) name = product.get(key).getAsString();
            }
            link = "https://m.portal.example/share/product.html?id=" + productId;
        }
        JsonObject data = new JsonObject();
        data.addProperty("title", name);
        data.addProperty("text", "我在" + name + "理财，邀请你一起来");
        data.addProperty("titleUrl", link);
        // the images are files of this server (the pages stay on their hosts)
        String files = call.state.filesUrl;
        data.addProperty("imageUrl", files + "share_icon.png");
        data.addProperty("image_url", files + "share_bg.png");
        data.addProperty("image_text", "扫码一起理财");
        data.addProperty("image_qrcode", link);
        JsonObject switchers = new JsonObject();
        for (String key : new String[]{"Wechat", "WechatMoments", "WechatSnapshot", "WechatMomentsSnapshot", "Copy"}) {
            switchers.addProperty(key, 1);
        }
        switchers.addProperty("SinaWeibo", 0);
        data.add("switchers", switchers);
        return data;
    }

    /** Wraps another area's action: after it succeeds, a message goes into the user's box. */
    private static void after(String key, String action, String title, String content) {
        Action inner = BackendServer.action(key);
        if (inner == null) return;
        BackendServer.register(key, call -> {
            JsonElement answer = inner.handle(call);
            User user = call.user();
            if (user != null) of(call.state).post(user.uid, title, content, action);
            return answer;
        });
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 1;
        }
    }
}
