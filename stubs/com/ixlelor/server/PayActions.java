// Stand-in for the app's API server (the backend replacement, package com.ixlelor.server).
package com.ixlelor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Backend replacement: bank cards (banks, provinces and cities from stubs/data/banks.json), real-name
 * state, recharge orders (paid only by the pay channel's notice to the notify address, which the
 * LianLian stand-in posts for a paid answer; purchase orders of FinanceActions likewise; the pay
 * query only answers the state), withdrawals, the account balance answer, red packets (given on
 * registration from stubs/data/red_packets.json, used up by the purchase that pays with one).
 */
public class PayActions {

    /** One user's pay data. */
    public static class Account {
        public String realName = "";
        public String idCardNo = "";
        public final List<JsonObject> cards = new ArrayList<>();
        public final List<JsonObject> withdrawals = new ArrayList<>();
        public final List<JsonObject> photos = new ArrayList<>();
        /** unused red packets: id, number, name, amount */
        public final List<JsonObject> redPackets = new ArrayList<>();
    }

    static class PayState {
        final Map<String, Account> accounts = new HashMap<>();
        final Map<String, JsonObject> recharges = new HashMap<>();
        JsonObject banks;
        JsonArray redPackets;
        /** http://127.0.0.1:port/ of this server: the pay notify address and the buy page */
        String siteUrl;
        /** the buy page's chosen orders by their page id: product_id, amount */
        final Map<String, JsonObject> pageBuys = new HashMap<>();
        int nextId = 1;
    }

    private static final Map<ServerState, PayState> states = new WeakHashMap<>();

    static synchronized PayState of(ServerState state) {
        PayState s = states.get(state);
        if (s == null) {
            s = new PayState();
            String dir = System.getProperty("backend.data", "stubs/data");
            try {
                s.banks = JsonParser.parseString(new String(Files.readAllBytes(new File(dir, "banks.json").toPath()),
                        StandardCharsets.UTF_8)).getAsJsonObject();
                s.redPackets = JsonParser.parseString(new String(Files.readAllBytes(new File(dir, "red_packets.json").toPath()),
                        StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("red_packets");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            states.put(state, s);
        }
        return s;
    }

    /** The pay data of a user (tests set real-name state here). */
    public static synchronized Account account(ServerState state, String uid) {
        return of(state).accounts.computeIfAbsent(uid, k -> new Account());
    }

    /** Gives the user the red packets of the data file (a new user gets them on registration). */
    public static synchronized void giveRedPackets(ServerState state, User user) {
        PayState s = of(state);
        for (JsonElement seed : s.redPackets) {
            JsonObject packet = seed.getAsJsonObject().deepCopy();
            String id = String.valueOf(s.nextId++);
            packet.addProperty("id", id);
            packet.addProperty("number", "HB" + id);
            account(state, user.uid).redPackets.add(packet);
        }
    }

    /** The user's unused red packet of the id. */
    static JsonObject redPacket(ServerState state, String uid, String id) throws ApiException {
        for (JsonObject packet : account(state, uid).redPackets) {
            if (packet.get("id").getAsString().equals(id)) {
                return packet;
            }
        }
        throw new ApiException("1305", "红包不可用");
    }

    static void install() {
        for (String key : new String[]{"account/register_V3_0", "account/signUp"}) {
            Action register = BackendServer.action(key);
            BackendServer.register(key, call -> {
                JsonElement answer = register.handle(call);
                giveRedPackets(call.state, call.user());
                return answer;
            });
        }
        BackendServer.register("user/realNameCheck", call -> {
            User user = call.requireUser();
            Account a = account(call.state, user.uid);
            JsonObject r = new JsonObject();
            r.addProperty("realNameStatus", a.realName.isEmpty() ? 0 : 1);
            r.addProperty("payPasswordStatus", user.hasPayPassword() ? 1 : 0);
            r.addProperty("realName", a.realName);
            r.addProperty("idCardNo", a.idCardNo.isEmpty() ? "" : a.idCardNo.substring(0, 6) + "**********"
                    + a.idCardNo.substring(a.idCardNo.length() - 2));
            r.addProperty("userId", user.uid);
            return r;
        });
        BackendServer.register("user/accountInfo", call -> {
            User user = call.requireUser();
            JsonObject r = new JsonObject();
            r.addProperty("balance", user.balance.setScale(2).toPlainString());
            r.addProperty("availableBalance", user.balance.setScale(2).toPlainString());
            r.addProperty("hasBalance", true);
            r.addProperty("cashBuyPrompt", "0");
            r.addProperty("canBuyFlag", FinanceActions.bought(call.state, user) ? "0" : "1");
            AssetsActions.demandInfo(call.state, user, r);
            r.addProperty("unreadCount", String.valueOf(WebActions.of(call.state).unread(user.uid)));
            return r;
        });
        BackendServer.register("user/cardList", call -> {
            User user = call.requireUser();
            JsonArray list = new JsonArray();
            if ("1".equals(call.param("type"))) {
                list = of(call.state).banks.getAsJsonArray("banks");
            } else {
                for (JsonObject c : account(call.state, user.uid).cards) {
                    list.add(c);
                }
            }
            JsonObject r = new JsonObject();
            r.add("cards", list);
            return r;
        });
        BackendServer.register("user/bindCardNotice", call -> {
            call.requireUser();
            JsonObject r = new JsonObject();
            r.addProperty("message", "快捷支付绑定银行卡后，该卡将作为您唯一的提现卡。");
            return r;
        });
        BackendServer.register("user/provinceList", call -> {
            JsonObject r = new JsonObject();
            r.add("provinces", of(call.state).banks.get("provinces"));
            return r;
        });
        BackendServer.register("user/addCard", PayActions::addCard);
        BackendServer.register("user/deleteCard", call -> {
            Account a = account(call.state, call.requireUser().uid);
            a.cards.remove(card(a, call.param("card_index")));
            return new JsonObject();
        });
        BackendServer.register("user/modifyCard", call -> {
            JsonObject c = card(account(call.state, call.requireUser().uid), call.param("card_index"));
            for (String k : new String[]{"branch_name", "province_id", "province_name", "city_id", "city_name"}) {
                c.addProperty(camel(k), call.param(k));
            }
            return new JsonObject();
        });
        BackendServer.register("user/recharge", PayActions::recharge);
        BackendServer.register("user/queryPayResult", PayActions::queryPayResult);
        BackendServer.register("user/transQuery", call -> {
            call.requireUser();
            JsonObject o = FinanceActions.order(call.state, call.param("trans_id"));
            JsonObject r = new JsonObject();
            JsonObject p = o == null ? null : FinanceActions.product(call.state, o.get("product_id").getAsString());
            r.addProperty("objectType", p == null || !p.has("object_type") ? "0" : p.get("object_type").getAsString());
            r.addProperty("amount", o == null ? "" : o.get("amount").getAsString());
            r.addProperty("desc", o == null ? "" : o.get("status").getAsString());
            return r;
        });
        BackendServer.register("user/redPacketList", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject packet : account(call.state, call.requireUser().uid).redPackets) {
                list.add(packet);
            }
            JsonObject r = new JsonObject();
            r.add("list", list);
            return r;
        });
        BackendServer.register("user/withdraw", PayActions::withdraw);
    }

    private static String camel(String key) {
        int i = key.indexOf('_');
        return i < 0 ? key : key.substring(0, i) + Character.toUpperCase(key.charAt(i + 1)) + key.substring(i + 2);
    }

    static JsonObject card(Account a, String index) throws ApiException {
        for (JsonObject c : a.cards) {
            if (c.get("cardIndex").getAsString().equals(index)) {
                return c;
            }
        }
        throw new ApiException("1201", "银行卡不存在");
    }

    static JsonElement addCard(Call call) throws ApiException {
        User user = call.requireUser();
        Account a = account(call.state, user.uid);
        String no = call.param("card_no");
        if (!no.matches("\\d{16,19}")) {
            throw new ApiException("1202", "银行卡号格式不正确");
        }
        JsonObject bank = null;
        for (JsonElement b : of(call.state).banks.getAsJsonArray("banks")) {
            if (b.getAsJsonObject().get("bankCode").getAsString().equals(call.param("bank_code"))) {
                bank = b.getAsJsonObject().deepCopy();
            }
        }
        if (bank == null) {
            throw new ApiException("1203", "请选择银行");
        }
        for (JsonObject c : a.cards) {
            if (c.get("cardNo").getAsString().equals(no)) {
                throw new ApiException("1204", "该银行卡已添加");
            }
        }
        String index = String.valueOf(of(call.state).nextId++);
        bank.addProperty("cardIndex", index);
        bank.addProperty("cardNo", no);
        bank.addProperty("bindFlag", "0");
        bank.addProperty("defaultFlag", a.cards.isEmpty() ? "1" : "0");
        bank.addProperty("modifyFlag", "1");
        bank.addProperty("rechargeAmount", "0.01");
        for (String k : new String[]{"branch_name", "province_id", "province_name", "city_id", "city_name"}) {
            bank.addProperty(camel(k), call.param(k));
        }
        a.cards.add(bank);
        JsonObject r = new JsonObject();
        r.addProperty("data", index);
        return r;
    }

    static JsonElement recharge(Call call) throws ApiException {
        User user = call.requireUser();
        BigDecimal amount;
        try {
            amount = new BigDecimal(call.param("amount"));
        } catch (NumberFormatException e) {
            throw new ApiException("1301", "金额格式不正确");
        }
        if (amount.signum() <= 0) {
            throw new ApiException("1301", "金额数必须大于0");
        }
        String payType = call.param("pay_type");
        JsonObject req = new JsonObject();
        if ("119".equals(payType)) {
            JsonObject c = card(account(call.state, user.uid), call.param("card_index"));
            req.addProperty("card_no", c.get("cardNo").getAsString());
        } else if (!"115".equals(payType)) {
            throw new ApiException("1302", "请选择支付方式");
        }
        PayState s = of(call.state);
        String transId = "R" + (s.nextId++);
        JsonObject order = new JsonObject();
        order.addProperty("uid", user.uid);
        order.addProperty("amount", amount.setScale(2).toPlainString());
        order.addProperty("status", "unpaid");
        order.addProperty("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        order.addProperty("cardIndex", call.param("card_index"));
        s.recharges.put(transId, order);
        req.addProperty("no_order", transId);
        req.addProperty("money_order", amount.setScale(2).toPlainString());
        req.addProperty("user_id", user.uid);
        req.addProperty("appid", "YOUR_WECHAT_APP_ID");
        req.addProperty("prepayid", transId);
        req.addProperty("notify_url", s.siteUrl + "notify");
        JsonObject r = new JsonObject();
        r.addProperty("pay_type", Integer.parseInt(payType));
        r.addProperty("trans_id", transId);
        r.addProperty("result", 1);
        r.add("req_data", req);
        return r;
    }

    /** The app asks after the pay stand-in said paid: the answer is the order's own state, unpaid an error. */
    static JsonElement queryPayResult(Call call) throws ApiException {
        User user = call.requireUser();
        String transId = call.param("trans_id");
        JsonObject order = of(call.state).recharges.get(transId);
        if (order == null) {
            order = FinanceActions.order(call.state, transId);
        }
        if (order == null || !order.get("uid").getAsString().equals(user.uid)) {
            throw new ApiException("1303", "订单不存在");
        }
        if (!"paid".equals(order.get("status").getAsString())) {
            throw new ApiException("1304", "订单未支付");
        }
        return new JsonObject();
    }

    /** The pay channel's notice that an order is paid: a recharge raises the balance, a purchase completes. */
    static void paid(ServerState state, String transId) throws ApiException {
        JsonObject recharge = of(state).recharges.get(transId);
        if (recharge == null) {
            JsonObject order = FinanceActions.order(state, transId);
            if (order == null) {
                throw new ApiException("1303", "订单不存在");
            }
            FinanceActions.complete(state, order);
            return;
        }
        if ("paid".equals(recharge.get("status").getAsString())) {
            return;
        }
        recharge.addProperty("status", "paid");
        User user = state.findUserByUid(recharge.get("uid").getAsString());
        user.balance = user.balance.add(new BigDecimal(recharge.get("amount").getAsString()));
        // a paid quick-pay recharge (a bind or a card check) binds its card when the user has no bound card yet
        List<JsonObject> cards = account(state, user.uid).cards;
        boolean bound = false;
        for (JsonObject c : cards) {
            bound |= "1".equals(c.get("bindFlag").getAsString());
        }
        for (JsonObject c : cards) {
            if (!bound && c.get("cardIndex").getAsString().equals(recharge.get("cardIndex").getAsString())) {
                c.addProperty("bindFlag", "1");
            }
        }
    }

    /** Hook for BackendServer.start: the notify address the pay channel posts to, and the buy page. */
    static void serve(HttpServer http, ServerState state) {
        of(state).siteUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        http.createContext("/notify", exchange -> {
            String answer = "{\"ret_code\":\"0000\",\"ret_msg\":\"交易成功\"}";
            try {
                JsonObject notice = JsonParser.parseString(new String(BackendServer.readAll(exchange.getRequestBody()),
                        StandardCharsets.UTF_8)).getAsJsonObject();
                synchronized (state) {
                    if ("SUCCESS".equals(notice.get("result_pay").getAsString())) {
                        paid(state, notice.get("no_order").getAsString());
                    }
                }
            } catch (ApiException | RuntimeException e) {
                answer = "{\"ret_code\":\"9999\",\"ret_msg\":\"" + e.getMessage() + "\"}";
            }
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        http.createContext("/buy", exchange -> PurchaseActions.buyPage(exchange, state));
    }

    static JsonElement withdraw(Call call) throws ApiException {
        User user = call.requireUser();
        Account a = account(call.state, user.uid);
        if (!user.checkPayPassword(call.param("pay_password"))) {
            throw new ApiException("1103", "交易密码错误");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(call.param("amount"));
        } catch (NumberFormatException e) {
            throw new ApiException("1401", "输入金额格式错误");
        }
        if (amount.signum() <= 0) {
            throw new ApiException("1401", "输入金额不能为0");
        }
        if (amount.compareTo(user.balance) > 0) {
            throw new ApiException("1104", "账户余额不足");
        }
        card(a, call.param("card_index"));
        user.balance = user.balance.subtract(amount);
        JsonObject w = new JsonObject();
        w.addProperty("card_index", call.param("card_index"));
        w.addProperty("amount", amount.setScale(2).toPlainString());
        w.addProperty("channel", call.param("channel"));
        w.addProperty("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        a.withdrawals.add(w);
        return new JsonObject();
    }
}
