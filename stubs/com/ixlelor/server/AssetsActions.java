// Stand-in for the app's API server (the backend replacement, package com.ixlelor.server).
package com.ixlelor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Backend replacement, the user's assets: the assets tab, asset detail by type, balance page,
 * "mine" page and nickname, all trade records, demand (活期) and fixed holdings, demand transfer out.
 * Holdings are the paid orders of FinanceActions; a holding earns amount x rate% / 365 per whole day
 * held. Asset types are the product's list_type (32 demand, 10 fixed, 31 月月升), 12 for VIP products.
 * Demand money bought today is locked (it earns from the next day) and cannot be transferred out.
 */
public class AssetsActions {

    static final int PAGE_SIZE = 10;
    static final String WEB = "https://m.finance-app.example/";

    /** Per server: the demand transfers out ({uid, amount, time}). */
    public static class AssetsState {
        public final List<JsonObject> demandOuts = new ArrayList<>();
    }

    private static final Map<ServerState, AssetsState> states = new WeakHashMap<>();

    public static synchronized AssetsState of(ServerState state) {
        AssetsState a = states.get(state);
        if (a == null) {
            states.put(state, a = new AssetsState());
        }
        return a;
    }

    static void install() {
        BackendServer.register("user/userAssets_V3_0", AssetsActions::userAssets);
        BackendServer.register("user/assetInfo_V3_0", AssetsActions::assetInfo);
        BackendServer.register("user/balance_V3_0", AssetsActions::balance);
        BackendServer.register("common/balance_ad_V3_0", call -> call.state.pages.get("balance_ad").deepCopy());
        BackendServer.register("account/my_page_V3_0", AssetsActions::myPage);
        BackendServer.register("account/nicknameModify_V3_0", call -> {
            User user = call.requireUser();
            String nickname = call.param("nickname").trim();
            if (nickname.length() < 4 || nickname.length() > 11) {
                throw new ApiException("1501", "昵称长度为4-11个字符");
            }
            user.nickName = nickname;
            JsonObject r = new JsonObject();
            r.addProperty("result", "1");
            return r;
        });
        BackendServer.register("user/tradeRecords", AssetsActions::tradeRecords);
        BackendServer.register("user/demandRecords", AssetsActions::demandRecords);
        BackendServer.register("user/fixedHoldings", AssetsActions::fixedHoldings);
        BackendServer.register("user/demandOut", AssetsActions::demandOut);
    }

    static String fmt(BigDecimal v) {
        return v.setScale(2, RoundingMode.DOWN).toPlainString();
    }

    static BigDecimal money(JsonObject o, String key) {
        return FinanceActions.money(o, key);
    }

    /** Whole days since the order was made. */
    static long daysHeld(JsonObject order) {
        try {
            Date made = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(FinanceActions.str(order, "time"));
            return Math.max(0, (System.currentTimeMillis() - made.getTime()) / 86400000L);
        } catch (Exception e) {
            return 0;
        }
    }

    static BigDecimal daily(JsonObject order) {
        return money(order, "amount").multiply(money(order, "rate")).divide(new BigDecimal(36500), 6, RoundingMode.DOWN);
    }

    static boolean today(String time) {
        return time.startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
    }

    /** The asset type of an order: 12 for VIP products, else the product's list_type. */
    static String type(ServerState state, JsonObject order) {
        try {
            JsonObject p = FinanceActions.product(state, FinanceActions.str(order, "product_id"));
            return p.has("vip") ? "12" : FinanceActions.str(p, "list_type");
        } catch (ApiException e) {
            return "";
        }
    }

    /** The user's paid orders of the asset type (null: all). */
    static List<JsonObject> holdings(ServerState state, String uid, String type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : FinanceActions.of(state).orders) {
            if (uid.equals(FinanceActions.str(o, "uid")) && "paid".equals(FinanceActions.str(o, "status"))
                    && (type == null || type.equals(type(state, o)))) {
                list.add(o);
            }
        }
        return list;
    }

    /** The page config's VIP icon for a user holding a VIP product (asset type 12), else "". */
    static String vipIcon(ServerState state, String uid) {
        return holdings(state, uid, "12").isEmpty() ? "" : FinanceActions.str(state.pages, "vip_icon");
    }

    /** [principal, yesterday's income, accumulated income] of the orders; demand principal less transfers out. */
    static BigDecimal[] sums(ServerState state, String uid, List<JsonObject> orders, boolean demand) {
        BigDecimal principal = BigDecimal.ZERO, yesterday = BigDecimal.ZERO, acc = BigDecimal.ZERO;
        for (JsonObject o : orders) {
            long days = daysHeld(o);
            principal = principal.add(money(o, "amount"));
            yesterday = yesterday.add(days > 0 ? daily(o) : BigDecimal.ZERO);
            acc = acc.add(daily(o).multiply(new BigDecimal(days)));
        }
        if (demand) {
            for (JsonObject out : of(state).demandOuts) {
                if (uid.equals(FinanceActions.str(out, "uid"))) {
                    principal = principal.subtract(money(out, "amount"));
                }
            }
        }
        return new BigDecimal[]{principal, yesterday, acc};
    }

    static final String[][] TYPES = {{"32", "活期钱包"}, {"10", "定期理财"}, {"31", "月月升"}, {"12", "尊享计划"}};

    static String typeName(String type) {
        for (String[] t : TYPES) {
            if (t[0].equals(type)) {
                return t[1];
            }
        }
        return "理财产品";
    }

    static JsonObject button(String title, String url) {
        JsonObject b = new JsonObject();
        b.addProperty("btn_title", title);
        b.addProperty("btn_url", url);
        return b;
    }

    static JsonObject pageInfo(String title, JsonObject... rights) {
        JsonObject center = new JsonObject();
        center.addProperty("page_title", title);
        JsonObject page = new JsonObject();
        page.add("page_center", center);
        JsonArray right = new JsonArray();
        for (JsonObject b : rights) {
            right.add(b);
        }
        page.add("page_right_arr", right);
        page.add("page_left_arr", new JsonArray());
        return page;
    }

    static JsonElement userAssets(Call call) throws ApiException {
        User user = call.requireUser();
        BigDecimal total = user.balance, yesterday = BigDecimal.ZERO, acc = BigDecimal.ZERO;
        JsonArray products = new JsonArray();
        for (String[] t : TYPES) {
            List<JsonObject> orders = holdings(call.state, user.uid, t[0]);
            if (orders.isEmpty()) {
                continue;
            }
            BigDecimal[] s = sums(call.state, user.uid, orders, "32".equals(t[0]));
            total = total.add(s[0]).add(s[2]);
            yesterday = yesterday.add(s[1]);
            acc = acc.add(s[2]);
            JsonObject p = new JsonObject();
            p.addProperty("product_type", t[0]);
            p.addProperty("product_id", "");
            p.addProperty("product_name", t[1]);
            p.addProperty("product_amount", fmt(s[0]));
            p.addProperty("product_info_title", "昨日收益");
            p.addProperty("product_info_amount", fmt(s[1]));
            products.add(p);
        }
        JsonObject info = new JsonObject();
        info.addProperty("total_asset_title", "总资产(元)");
        info.addProperty("total_asset_amount", fmt(total));
        info.addProperty("total_asset_url", WEB + "assets/total");
        info.addProperty("yest_income_title", "昨日收益(元)");
        info.addProperty("yest_income_amount", fmt(yesterday));
        info.addProperty("acc_income_title", "累计收益(元)");
        info.addProperty("acc_income_amount", fmt(acc));
        info.addProperty("income_url", WEB + "assets/income");
        info.addProperty("balance_title", "账户余额");
        info.addProperty("balance_amount", fmt(user.balance));
        info.addProperty("demand_url", WEB + "demand");
        info.addProperty("card_title", "我的银行卡");
        int cards = PayActions.account(call.state, user.uid).cards.size();
        info.addProperty("card_info_title", cards + "张");
        info.addProperty("card_url", WEB + "cards");
        if (products.size() == 0) {
            info.addProperty("fin_plan_title", "推荐理财");
            info.addProperty("fin_plan_content", "您还没有投资，去看看理财产品");
            info.addProperty("fin_plan_url", WEB + "products");
        }
        JsonObject page = pageInfo("我的资产", button("帮助", WEB + "help"), button("消息", WEB + "messages"));
        page.addProperty("table_footer_title", "资金由银行存管");
        page.addProperty("table_footer_url", WEB + "safety");
        JsonObject r = new JsonObject();
        r.add("asset_info", info);
        r.add("page_info", page);
        r.add("product_arr", products);
        JsonArray cardArr = new JsonArray();
        for (JsonObject c : PayActions.account(call.state, user.uid).cards) {
            JsonObject card = new JsonObject();
            String no = FinanceActions.str(c, "cardNo");
            card.addProperty("card_title", FinanceActions.str(c, "bankName"));
            card.addProperty("icon_url", call.state.filesUrl + FinanceActions.str(c, "iconPath"));
            card.addProperty("card_info_title", "尾号" + no.substring(no.length() - 4));
            card.addProperty("card_url", WEB + "cards/" + FinanceActions.str(c, "cardIndex"));
            cardArr.add(card);
        }
        r.add("card_arr", cardArr);
        return r;
    }

    /** One asset type: summary header and its holdings, PAGE_SIZE a page from "offset". */
    static JsonElement assetInfo(Call call) throws ApiException {
        User user = call.requireUser();
        String type = call.param("product_type");
        List<JsonObject> orders = holdings(call.state, user.uid, type);
        BigDecimal[] s = sums(call.state, user.uid, orders, "32".equals(type));
        int offset = call.param("offset").matches("\\d+") ? Integer.parseInt(call.param("offset")) : 0;
        JsonArray details = new JsonArray();
        for (int i = offset; i < Math.min(orders.size(), offset + PAGE_SIZE); i++) {
            JsonObject o = orders.get(i);
            JsonObject d = new JsonObject();
            d.addProperty("plan_id", FinanceActions.str(o, "trans_id"));
            d.addProperty("asset_type_title", FinanceActions.str(o, "name"));
            d.addProperty("assert_status", "持有中 " + FinanceActions.str(o, "time"));
            d.addProperty("plan_money_amount", FinanceActions.str(o, "amount"));
            d.addProperty("detail_url", WEB + "holding/" + FinanceActions.str(o, "trans_id"));
            details.add(d);
        }
        int next = offset + details.size();
        JsonObject info = new JsonObject();
        info.addProperty("assert_status", typeName(type) + "持有金额(元)");
        info.addProperty("year_income_title", fmt(s[0]));
        info.addProperty("yesterday_income_title", "昨日收益(元)");
        info.addProperty("yesterday_income_amount", fmt(s[1]));
        info.addProperty("plan_money_title", "累计收益(元)");
        info.addProperty("plan_money_amount", fmt(s[2]));
        info.addProperty("detail_url", "共" + orders.size() + "笔持有");
        info.addProperty("promo_url", WEB + "income/" + type);
        // the tip banner of the type (config.json pages): its text and the page it opens, also its dismiss key
        JsonObject tip = call.state.pages.getAsJsonObject("asset_tips").getAsJsonObject(type);
        info.addProperty("asset_type_title", tip == null ? "" : FinanceActions.str(tip, "asset_type_title"));
        info.addProperty("assert_message", tip == null ? "" : FinanceActions.str(tip, "assert_message"));
        info.addProperty("plan_id", String.valueOf(next));
        info.addProperty("assert_add_ratio", next < orders.size() ? "1" : "0");
        JsonObject rule = new JsonObject();
        rule.addProperty("image_title", "");
        rule.addProperty("order_title", "");
        rule.addProperty("image_first", "0");
        rule.addProperty("button_title", "产品说明");
        rule.addProperty("button_url", WEB + "rule/" + type);
        JsonArray buttons = new JsonArray();
        buttons.add(rule);
        JsonObject r = new JsonObject();
        r.add("page_info", pageInfo(typeName(type)));
        r.add("asset_info", info);
        r.add("asset_detail", details);
        r.add("button_info", buttons);
        r.add("trend", new JsonArray());
        return r;
    }

    /** Balance page: withdraw shown enabled with money, disabled without; recharge always enabled. */
    static JsonElement balance(Call call) throws ApiException {
        User user = call.requireUser();
        JsonObject info = new JsonObject();
        info.addProperty("balance_image", "");
        info.addProperty("balance_desc", "账户余额(元)");
        info.addProperty("balance_amount", fmt(user.balance));
        info.addProperty("withdraw_title", "提现");
        info.addProperty("withdrawState", user.balance.signum() > 0 ? "1" : "2");
        info.addProperty("withdraw_url", WEB + "withdraw");
        info.addProperty("recharge_title", "充值");
        info.addProperty("rechargeState", "1");
        info.addProperty("recharge_url", WEB + "recharge");
        JsonObject r = new JsonObject();
        r.add("balance_info", info);
        r.add("page_info", pageInfo("账户余额", button("明细", WEB + "balance/detail")));
        return r;
    }

    static JsonObject cell(String id, String relevance, String title, String desc, String url, String needLogin) {
        JsonObject c = new JsonObject();
        c.addProperty("cell_id", id);
        c.addProperty("relevance_id", relevance);
        c.addProperty("title", title);
        c.addProperty("desc", desc);
        c.addProperty("icon", "");
        c.addProperty("url", url);
        c.addProperty("need_login", needLogin);
        return c;
    }

    static JsonElement myPage(Call call) {
        User user = call.user();
        JsonObject r = new JsonObject();
        if (user != null) {
            JsonObject my = new JsonObject();
            my.addProperty("autonym", PayActions.account(call.state, user.uid).realName.isEmpty() ? "0" : "1");
            my.addProperty("user_nickname", user.nickName.isEmpty() ? user.mobile.substring(0, 3) + "****" + user.mobile.substring(7) : user.nickName);
            my.addProperty("user_phone", user.mobile.substring(0, 3) + "****" + user.mobile.substring(7));
            my.addProperty("time_state", "您好");
            my.addProperty("user_icon", "");
            my.addProperty("vip_icon", vipIcon(call.state, user.uid));
            r.add("my_info", my);
        }
        JsonObject scan = button("扫一扫", "");
        scan.addProperty("relevance_id", "41101");
        r.add("page_info", pageInfo("我的", scan, button("客服", WEB + "service")));
        JsonArray group1 = new JsonArray();
        group1.add(cell("0", "41201", "账户设置", "安全与认证", "", "1"));
        group1.add(cell("1", "", "我的红包", "", WEB + "redpacket", "1"));
        JsonArray group2 = new JsonArray();
        group2.add(cell("1", "", "帮助中心", "", WEB + "help", "0"));
        group2.add(cell("1", "", "关于我们", "", WEB + "about", "0"));
        JsonArray groups = new JsonArray();
        groups.add(group1);
        groups.add(group2);
        r.add("product", groups);
        return r;
    }

    static JsonObject record(String title, String amount, String time, String status) {
        JsonObject t = new JsonObject();
        t.addProperty("title", title);
        t.addProperty("amount", amount);
        t.addProperty("time", time);
        t.addProperty("status", status);
        return t;
    }

    /** All trade records of the user, newest first: purchases, transfers out, recharges, withdrawals. */
    static JsonElement tradeRecords(Call call) throws ApiException {
        User user = call.requireUser();
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject o : FinanceActions.of(call.state).orders) {
            if (user.uid.equals(FinanceActions.str(o, "uid"))) {
                all.add(record("购买" + FinanceActions.str(o, "name"), "-" + FinanceActions.str(o, "amount"),
                        FinanceActions.str(o, "time"), "paid".equals(FinanceActions.str(o, "status")) ? "成功" : "待支付"));
            }
        }
        for (JsonObject out : of(call.state).demandOuts) {
            if (user.uid.equals(FinanceActions.str(out, "uid"))) {
                all.add(record("活期转出", "+" + FinanceActions.str(out, "amount"), FinanceActions.str(out, "time"), "成功"));
            }
        }
        for (JsonObject c : PayActions.of(call.state).recharges.values()) {
            if (user.uid.equals(FinanceActions.str(c, "uid"))) {
                all.add(record("充值", "+" + FinanceActions.str(c, "amount"), FinanceActions.str(c, "time"),
                        "paid".equals(FinanceActions.str(c, "status")) ? "成功" : "处理中"));
            }
        }
        for (JsonObject w : PayActions.account(call.state, user.uid).withdrawals) {
            all.add(record("提现", "-" + FinanceActions.str(w, "amount"), FinanceActions.str(w, "time"), "处理中"));
        }
        all.sort((a, b) -> FinanceActions.str(b, "time").compareTo(FinanceActions.str(a, "time")));
        return page(call, all);
    }

    /** records of one page ("page" from 1) and the number of pages */
    static JsonElement page(Call call, List<JsonObject> all) {
        int page = call.param("page").matches("\\d+") ? Math.max(1, Integer.parseInt(call.param("page"))) : 1;
        JsonArray records = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            records.add(all.get(i));
        }
        JsonObject r = new JsonObject();
        r.addProperty("totalPages", Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        r.add("records", records);
        return r;
    }

    /** Demand records by type: 0 transfers in, 1 transfers out, 2 interest per holding. */
    static JsonElement demandRecords(Call call) throws ApiException {
        User user = call.requireUser();
        List<JsonObject> all = new ArrayList<>();
        String type = call.param("type");
        if ("1".equals(type)) {
            for (JsonObject out : of(call.state).demandOuts) {
                if (user.uid.equals(FinanceActions.str(out, "uid"))) {
                    all.add(record("转出到余额", FinanceActions.str(out, "amount"), FinanceActions.str(out, "time"), "成功"));
                }
            }
        } else {
            for (JsonObject o : holdings(call.state, user.uid, "32")) {
                all.add("2".equals(type)
                        ? record("收益", fmt(daily(o).multiply(new BigDecimal(daysHeld(o)))), FinanceActions.str(o, "time"), "")
                        : record("转入", FinanceActions.str(o, "amount"), FinanceActions.str(o, "time"), "成功"));
            }
        }
        return page(call, all);
    }

    /** Fixed holdings: type 0 running, 1 ended (held past its months). */
    static JsonElement fixedHoldings(Call call) throws ApiException {
        User user = call.requireUser();
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject o : holdings(call.state, user.uid, null)) {
            String t = type(call.state, o);
            if ("32".equals(t)) {
                continue;
            }
            boolean ended = daysHeld(o) >= 30L * money(o, "month_num").longValue();
            if (ended == "1".equals(call.param("type"))) {
                long months = money(o, "month_num").longValue();
                BigDecimal interest = daily(o).multiply(new BigDecimal(Math.min(daysHeld(o), 30 * months)));
                BigDecimal toEarn = money(o, "amount").multiply(money(o, "rate")).multiply(new BigDecimal(months))
                        .divide(new BigDecimal(1200), 2, RoundingMode.DOWN);
                String start = FinanceActions.str(o, "time").split(" ")[0];
                java.util.Calendar end = java.util.Calendar.getInstance();
                try {
                    end.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(start));
                } catch (Exception e) {
                    // keeps today
                }
                end.add(java.util.Calendar.MONTH, (int) months);
                JsonObject r = new JsonObject();
                r.addProperty("plan_id", FinanceActions.str(o, "plan_id"));
                r.addProperty("amount", FinanceActions.str(o, "amount"));
                r.addProperty("interest", fmt(interest));
                r.addProperty("interest_to_earn", fmt(toEarn.subtract(interest).max(BigDecimal.ZERO)));
                r.addProperty("interest_json", "[\"" + fmt(toEarn.divide(new BigDecimal(Math.max(1, months)), 2, RoundingMode.DOWN)) + "\"]");
                r.addProperty("total_months", String.valueOf(months));
                r.addProperty("left_months", String.valueOf(Math.max(0, months - daysHeld(o) / 30)));
                r.addProperty("start_date", start);
                r.addProperty("end_date", new SimpleDateFormat("yyyy-MM-dd").format(end.getTime()));
                r.addProperty("income_type", FinanceActions.str(o, "income_type"));
                r.addProperty("redeemable_amount", "0.00");
                r.addProperty("redeemed_amount", "0.00");
                all.add(r);
            }
        }
        return page(call, all);
    }

    /** Demand summary of a user, the demand members of user/accountInfo. */
    public static void demandInfo(ServerState state, User user, JsonObject r) {
        List<JsonObject> orders = holdings(state, user.uid, "32");
        BigDecimal[] s = sums(state, user.uid, orders, true);
        BigDecimal locked = BigDecimal.ZERO;
        for (JsonObject o : orders) {
            if (today(FinanceActions.str(o, "time"))) {
                locked = locked.add(money(o, "amount"));
            }
        }
        BigDecimal buying = BigDecimal.ZERO;
        for (JsonObject o : FinanceActions.of(state).orders) {
            if (user.uid.equals(FinanceActions.str(o, "uid")) && "unpaid".equals(FinanceActions.str(o, "status"))
                    && "32".equals(type(state, o))) {
                buying = buying.add(money(o, "amount"));
            }
        }
        locked = locked.min(s[0]);
        r.addProperty("demandBalance", fmt(s[0]));
        r.addProperty("demandLockedAmount", fmt(locked));
        r.addProperty("demandInterestTotal", fmt(s[2]));
        r.addProperty("totalAmount", fmt(s[0]));
        r.addProperty("lockAmount", fmt(locked));
        r.addProperty("lastDayInterest", fmt(s[1]));
        r.addProperty("totalInterest", fmt(s[2]));
        r.addProperty("totalAsset", fmt(s[0].add(s[2])));
        r.addProperty("buyingAmount", buying.signum() == 0 ? "0" : fmt(buying));
    }

    /** 活期转出: up to the unlocked demand money, with the trade password; the amount goes to the balance. */
    static JsonElement demandOut(Call call) throws ApiException {
        User user = call.requireUser();
        BigDecimal amount;
        try {
            amount = new BigDecimal(call.param("amount"));
        } catch (NumberFormatException e) {
            throw new ApiException("1401", "输入金额格式错误");
        }
        if (amount.signum() <= 0) {
            throw new ApiException("1401", "输入金额不能为0");
        }
        if (!user.checkPayPassword(call.param("pay_password"))) {
            throw new ApiException("1103", "交易密码错误");
        }
        JsonObject info = new JsonObject();
        demandInfo(call.state, user, info);
        if (amount.compareTo(money(info, "demandBalance").subtract(money(info, "demandLockedAmount"))) > 0) {
            throw new ApiException("1402", "转出金额超过可转出金额");
        }
        JsonObject out = new JsonObject();
        out.addProperty("uid", user.uid);
        out.addProperty("amount", fmt(amount));
        out.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        of(call.state).demandOuts.add(out);
        user.balance = user.balance.add(amount);
        return new JsonObject();
    }
}
