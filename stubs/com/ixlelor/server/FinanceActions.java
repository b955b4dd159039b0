// Stand-in for the app's API server (the backend replacement, package com.ixlelor.server).
package com.ixlelor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Backend replacement: products and investing (the finance list by type, product detail with its
 * transfer records, purchase orders of fixed and demand products paid from the balance or by card).
 * Products come from stubs/data/products.json: "list_type" is the list's product_type (10 fixed
 * term, 12 VIP entry, 20 activity page, 31/32/34), "vip" puts a product in the VIP list, amount
 * left = total_amount - sold_amount.
 */
public class FinanceActions {

    static final int PAGE_SIZE = 10;

    /** State of this area per server: the purchase orders (paid ones are the holdings). */
    public static class FinanceState {
        public final List<JsonObject> orders = new ArrayList<>();
        int nextId = 1;
    }

    private static final Map<ServerState, FinanceState> states = new WeakHashMap<>();

    public static synchronized FinanceState of(ServerState state) {
        FinanceState finance = states.get(state);
        if (finance == null) {
            states.put(state, finance = new FinanceState());
        }
        return finance;
    }

    /** Whether the user (null: none logged in) has a paid order: then the novice products are no more theirs (canBuyFlag "0"). */
    static boolean bought(ServerState state, User user) {
        boolean bought = false;
        for (JsonObject o : of(state).orders) {
            bought |= user != null && o.get("uid").getAsString().equals(user.uid) && "paid".equals(o.get("status").getAsString());
        }
        return bought;
    }

    static void install() {
        BackendServer.register("product/productIndexV3_0", FinanceActions::index);
        BackendServer.register("product/productDetailV3_0", FinanceActions::detail);
        BackendServer.register("user/buyPlan", call -> buy(call, product(call.state, call.param("plan_id"))));
        BackendServer.register("user/buyCash", call -> buy(call, demandProduct(call.state)));
        BackendServer.register("user/planLendList", FinanceActions::lends);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static BigDecimal money(JsonObject o, String key) {
        String v = str(o, key);
        return v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
    }

    /** amount left to sell */
    public static BigDecimal left(JsonObject product) {
        return money(product, "total_amount").subtract(money(product, "sold_amount"));
    }

    public static JsonObject product(ServerState state, String id) throws ApiException {
        for (JsonElement p : state.products) {
            if (str(p.getAsJsonObject(), "product_id").equals(id)) {
                return p.getAsJsonObject();
            }
        }
        throw new ApiException("1201", "产品不存在");
    }

    /** The demand (活期) product: product_type "1". */
    public static JsonObject demandProduct(ServerState state) throws ApiException {
        for (JsonElement p : state.products) {
            if ("1".equals(str(p.getAsJsonObject(), "product_type"))) {
                return p.getAsJsonObject();
            }
        }
        throw new ApiException("1201", "产品不存在");
    }

    /**
     * The list the older purchase screens read (ui.home.ProductItem keys; the app caches it): the
     * fixed products of the main list (pay type 1) in order, then the demand product (pay type 2);
     * a novice product is available only to a user who has not bought yet.
     */
    static JsonArray productItems(ServerState state, User user) {
        JsonArray items = new JsonArray();
        for (String type : new String[]{"2", "1"}) {
            for (JsonElement e : state.products) {
                JsonObject p = e.getAsJsonObject();
                if (!type.equals(str(p, "product_type")) || p.has("vip")) {
                    continue;
                }
                String left = left(p).setScale(2).toPlainString();
                boolean available = "1".equals(str(p, "status")) && left(p).signum() > 0 && !(p.has("novice") && bought(state, user));
                JsonObject i = new JsonObject();
                i.addProperty("productId", str(p, "product_id"));
                i.addProperty("productType", "2".equals(type) ? 1 : 2);
                i.addProperty("monthNum", p.get("month_num").getAsInt());
                i.addProperty("incomeType", p.get("income_type").getAsInt());
                i.addProperty("title", str(p, "name"));
                i.addProperty("rate", str(p, "rate"));
                i.addProperty("balance", left);
                i.addProperty("total", str(p, "total_amount"));
                i.addProperty("remainAmount", left);
                i.addProperty("totalAmount", str(p, "total_amount"));
                i.addProperty("buttonText", available ? "立即加入" : "已售罄");
                i.addProperty("available", available);
                items.add(i);
            }
        }
        return items;
    }

    static JsonElement index(Call call) {
        String type = call.param("product_type");
        boolean vip = "12".equals(type);
        JsonArray list = new JsonArray();
        JsonObject week = null;
        for (JsonElement e : call.state.products) {
            JsonObject p = e.getAsJsonObject();
            if (p.has("vip") != vip) {
                continue;
            }
            list.add(item(p));
            if (week == null && p.has("week")) {
                week = item(p);
            }
        }
        JsonObject data = new JsonObject();
        data.add("product_info", list);
        if (!vip) {
            data.add("week_info", week == null ? new JsonObject() : week);
            data.add("product_items", productItems(call.state, call.user()));
        }
        JsonObject title = new JsonObject();
        title.addProperty("fenqi_title", "查看更多理财产品");
        title.addProperty("fenqi_url", "https://m.finance-app.example/products/more");
        title.addProperty("fenqi_icon", "");
        data.add("title_info", title);
        JsonObject center = new JsonObject();
        center.addProperty("page_title", vip ? "尊享产品" : "理财");
        JsonObject page = new JsonObject();
        page.add("page_center", center);
        data.add("page_info", page);
        return data;
    }

    /** One row of the list (ProductItem / WeekProductInfo keys), computed from the product's state. */
    static JsonObject item(JsonObject p) {
        JsonObject i = new JsonObject();
        String listType = str(p, "list_type");
        i.addProperty("product_type", listType);
        i.addProperty("product_id", str(p, "product_id"));
        i.addProperty("product_title", str(p, "name"));
        i.addProperty("product_url", str(p, "product_url"));
        i.addProperty("min_ratio_max", str(p, "min_ratio_max"));
        i.addProperty("ratio_min", str(p, "rate"));
        i.addProperty("ratio_max", str(p, "max_rate"));
        i.addProperty("ratio_text", "预期年化收益率");
        if (p.has("month_num") && p.get("month_num").getAsInt() > 0) {
            i.addProperty("mon_num", p.get("month_num").getAsString());
        }
        if (!"12".equals(listType) && !"20".equals(listType)) {
            BigDecimal left = left(p);
            i.addProperty("product_turn_info", left.signum() > 0 ? "剩余可投 ￥" + left.setScale(2).toPlainString() : "已售罄");
            i.addProperty("sell_time", "1".equals(str(p, "status")) ? "在售" : "已结束");
            i.addProperty("sell_time_icon", "\\ue600");
        } else {
            i.addProperty("product_turn_info", "12".equals(listType) ? "高净值客户专享" : "限时活动");
        }
        i.addProperty("add_interest_text", str(p, "add_interest_text"));
        i.addProperty("add_interest_ratio", str(p, "add_interest_ratio"));
        if ("week".equals(str(p, "sale_window"))) { // sold in weekly rounds, Monday 00:00 to the next: the seconds left
            java.util.Calendar end = java.util.Calendar.getInstance();
            end.setFirstDayOfWeek(java.util.Calendar.MONDAY);
            end.set(java.util.Calendar.DAY_OF_WEEK, java.util.Calendar.MONDAY);
            end.set(java.util.Calendar.HOUR_OF_DAY, 0);
            end.set(java.util.Calendar.MINUTE, 0);
            end.set(java.util.Calendar.SECOND, 0);
            end.add(java.util.Calendar.DATE, 7);
            i.addProperty("countdown_time", String.valueOf((end.getTimeInMillis() - System.currentTimeMillis()) / 1000));
        }
        return i;
    }

    static JsonElement detail(Call call) throws ApiException {
        JsonObject p = product(call.state, call.param("product_id"));
        int offset = 0;
        try {
            offset = Integer.parseInt(call.param("product_page_offset"));
        } catch (NumberFormatException ignored) {
        }
        List<JsonObject> records = new ArrayList<>();
        JsonArray seeded = p.getAsJsonArray("transfers");
        if (seeded != null) {
            for (JsonElement t : seeded) {
                JsonObject r = t.getAsJsonObject();
                records.add(record(p, str(r, "status"), str(r, "amount"), str(r, "time")));
            }
        }
        for (JsonObject o : of(call.state).orders) {
            if (str(o, "product_id").equals(str(p, "product_id")) && "paid".equals(str(o, "status"))) {
                records.add(record(p, "1", str(o, "amount"), str(o, "time")));
            }
        }
        JsonArray trans = new JsonArray();
        for (int i = offset; i < Math.min(records.size(), offset + PAGE_SIZE); i++) {
            trans.add(records.get(i));
        }
        BigDecimal left = left(p);
        JsonObject info = new JsonObject();
        for (String key : new String[]{"banner_title", "banner_url", "product_intro_chart_url"}) {
            if (p.has(key)) {
                info.addProperty(key, str(p, key));
            }
        }
        info.addProperty("year_ratio_title", str(p, "name"));
        info.addProperty("ratio_min", str(p, "rate") + "%");
        info.addProperty("ratio_max", "最高" + str(p, "max_rate") + "%");
        info.addProperty("ratio_raise_title", str(p, "add_interest_text"));
        JsonObject noti = new JsonObject();
        noti.addProperty("first_line_content", "剩余可投");
        noti.addProperty("second_line_content", "￥" + left.setScale(2).toPlainString()); // a bare number is a countdown (seconds)
        noti.addProperty("third_line_content", "起投金额 ￥" + str(p, "min_amount"));
        info.add("ratio_noti", noti);
        info.addProperty("product_intro_content", str(p, "name") + "：期限" + str(p, "month_num") + "个月，预期年化收益率"
                + str(p, "rate") + "%，到期还本付息。");
        info.addProperty("product_intro_url", "https://m.finance-app.example/product/" + str(p, "product_id"));
        info.addProperty("product_trend_title", "转让记录");
        info.addProperty("product_trend_content", "共" + records.size() + "笔");
        JsonArray intro = new JsonArray();
        for (String tag : new String[]{"期限" + str(p, "month_num") + "个月", "起投" + str(p, "min_amount") + "元"}) {
            JsonObject t = new JsonObject();
            t.addProperty("intro_content", tag);
            intro.add(t);
        }
        info.add("product_intro_arr", intro);
        info.addProperty("product_page_offset", String.valueOf(offset + trans.size()));
        info.addProperty("roll_in_content", "转入说明");
        info.addProperty("roll_in_icon", "\\ue601");
        info.addProperty("popup_detail", "购买后次日起息，到期本息自动转入账户余额。");
        info.addProperty("popup_btn_title", "知道了");
        JsonObject button = new JsonObject();
        boolean onSale = "1".equals(str(p, "status")) && left.signum() > 0;
        button.addProperty("button_title", onSale ? "立即购买" : "已售罄");
        button.addProperty("button_countDown", "0");
        button.addProperty("button_url", PayActions.of(call.state).siteUrl + "buy?product_id=" + str(p, "product_id")); // the buy page of this server
        button.addProperty("button_staus", onSale ? "1" : "0");
        JsonArray buttons = new JsonArray();
        buttons.add(button);
        JsonObject data = new JsonObject();
        data.add("product_info", info);
        data.add("button_info", buttons);
        data.add("trans_arr", trans);
        JsonObject center = new JsonObject();
        center.addProperty("page_title", str(p, "name"));
        JsonObject page = new JsonObject();
        page.add("page_center", center);
        JsonObject share = new JsonObject();
        share.addProperty("btn_title", "分享");
        share.addProperty("btn_url", "");
        share.addProperty("relevance_id", "11201");
        JsonArray right = new JsonArray();
        right.add(share);
        page.add("page_right_arr", right);
        data.add("page_info", page);
        return data;
    }

    /** A transfer record (TransRecord keys); amount and borrower values lead with a sign the list drops. */
    static JsonObject record(JsonObject p, String status, String amount, String time) {
        JsonObject r = new JsonObject();
        r.addProperty("creditor_gender", status);
        r.addProperty("creditor_name", "0".equals(status) ? "已转让" : "已转入");
        r.addProperty("creditor_amount", "￥" + amount);
        r.addProperty("creditor_time", time);
        r.addProperty("borrower_content", "债权匹配：" + str(p, "name"));
        r.addProperty("trans_detail_url", "https://m.finance-app.example/trans/" + str(p, "product_id"));
        JsonArray borrowers = new JsonArray();
        String[][] pairs = {{"预期年化", "：" + str(p, "rate") + "%"}, {"期限", "：" + str(p, "month_num") + "个月"}};
        for (String[] pair : pairs) {
            JsonObject b = new JsonObject();
            b.addProperty("borrower_name", pair[0]);
            b.addProperty("borrower_amount", pair[1]);
            borrowers.add(b);
        }
        r.add("borrower_arr", borrowers);
        return r;
    }

    /**
     * A purchase: from the balance (pay_type "" or "0", or balance_flag "1" without a card channel)
     * it needs the trade password and enough balance and completes at once; with pay_type 115/119
     * the order waits, unpaid, for the pay channel's notice, and its balance part is taken when it
     * is paid. A red packet (bonus_id) pays its amount; the purchase that is paid uses it up.
     */
    static JsonElement buy(Call call, JsonObject p) throws ApiException {
        User user = call.requireUser();
        BigDecimal amount;
        try {
            amount = new BigDecimal(call.param("amount"));
        } catch (NumberFormatException e) {
            throw new ApiException("1101", "请输入购买金额");
        }
        if (amount.signum() <= 0) {
            throw new ApiException("1101", "请输入购买金额");
        }
        if (!"1".equals(str(p, "status")) || amount.compareTo(left(p)) > 0) {
            throw new ApiException("1102", "产品剩余可投金额不足");
        }
        if (amount.compareTo(money(p, "min_amount")) < 0) {
            throw new ApiException("1105", "起投金额为" + str(p, "min_amount") + "元");
        }
        String payType = call.param("pay_type");
        boolean card = "115".equals(payType) || "119".equals(payType);
        String bonusId = call.param("bonus_id");
        BigDecimal due = bonusId.isEmpty() ? amount : amount.subtract(money(PayActions.redPacket(call.state, user.uid, bonusId), "amount").min(amount));
        BigDecimal fromBalance = card ? ("1".equals(call.param("balance_flag")) ? user.balance.min(due) : BigDecimal.ZERO) : due;
        if (fromBalance.signum() > 0 && !user.checkPayPassword(call.param("pay_password"))) {
            throw new ApiException("1103", "交易密码错误");
        }
        if (fromBalance.compareTo(user.balance) > 0) {
            throw new ApiException("1104", "账户余额不足");
        }
        FinanceState finance = of(call.state);
        JsonObject order = new JsonObject();
        String id = String.valueOf(900000 + finance.nextId++);
        order.addProperty("trans_id", "T" + id);
        order.addProperty("plan_id", id);
        order.addProperty("uid", user.uid);
        order.addProperty("product_id", str(p, "product_id"));
        order.addProperty("product_type", str(p, "product_type"));
        order.addProperty("name", str(p, "name"));
        order.addProperty("rate", str(p, "rate"));
        order.addProperty("month_num", str(p, "month_num"));
        order.addProperty("income_type", call.param("income_type"));
        order.addProperty("amount", amount.setScale(2).toPlainString());
        order.addProperty("from_balance", fromBalance.setScale(2).toPlainString());
        order.addProperty("bonus_id", bonusId);
        order.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        order.addProperty("status", "unpaid");
        finance.orders.add(order);
        if (!card) {
            complete(call.state, order);
        }
        JsonObject data = new JsonObject();
        data.addProperty("pay_type", card ? Integer.parseInt(payType) : 0);
        data.addProperty("plan_id", id);
        data.addProperty("trans_id", "T" + id);
        data.addProperty("result", 1);
        data.addProperty("res_info", card ? "订单已提交，请完成支付" : "购买成功");
        if (card) { // what the pay stand-ins (WeChat 115 / LianLian 119) are handed, as user/recharge gives it
            JsonObject req = new JsonObject();
            req.addProperty("no_order", "T" + id);
            req.addProperty("money_order", due.subtract(fromBalance).setScale(2).toPlainString());
            req.addProperty("user_id", user.uid);
            req.addProperty("appid", "YOUR_WECHAT_APP_ID");
            req.addProperty("prepayid", "T" + id);
            req.addProperty("notify_url", PayActions.of(call.state).siteUrl + "notify");
            data.add("req_data", req);
        }
        return data;
    }

    /**
     * The lends (债权) a paid order of the user was matched to: its amount split over the borrowers
     * of products.json in turn, each taking up to its amount; PAGE_SIZE a page from "page" (from 1).
     */
    static JsonElement lends(Call call) throws ApiException {
        User user = call.requireUser();
        JsonObject order = null;
        for (JsonObject o : of(call.state).orders) {
            if (str(o, "plan_id").equals(call.param("plan_id")) && str(o, "uid").equals(user.uid)) {
                order = o;
            }
        }
        if (order == null) {
            throw new ApiException("1202", "计划不存在");
        }
        List<JsonObject> all = new ArrayList<>();
        BigDecimal rest = "paid".equals(str(order, "status")) ? money(order, "amount") : BigDecimal.ZERO;
        for (int i = 0; rest.signum() > 0 && call.state.borrowers.size() > 0; i++) {
            JsonObject borrower = call.state.borrowers.get(i % call.state.borrowers.size()).getAsJsonObject();
            BigDecimal amount = rest.min(money(borrower, "amount"));
            rest = rest.subtract(amount);
            JsonObject lend = new JsonObject();
            lend.addProperty("id", str(order, "plan_id") + "-" + (i + 1));
            lend.addProperty("name", str(borrower, "name"));
            lend.addProperty("amount", amount.setScale(2, BigDecimal.ROUND_DOWN).toPlainString());
            lend.addProperty("lend_for", str(borrower, "lend_for"));
            lend.addProperty("turn_for", "债权转让");
            lend.addProperty("time", str(order, "time"));
            lend.addProperty("status", 1);
            all.add(lend);
        }
        int page = call.param("page").matches("\\d+") ? Math.max(1, Integer.parseInt(call.param("page"))) : 1;
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            items.add(all.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total_pages", Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        data.add("items", items);
        return data;
    }

    /**
     * Marks an order paid: its balance part is taken and its red packet used up, the product's
     * amount left goes down and the order becomes a holding.
     */
    public static void complete(ServerState state, JsonObject order) throws ApiException {
        if ("paid".equals(str(order, "status"))) {
            return;
        }
        User user = state.findUserByUid(str(order, "uid"));
        user.balance = user.balance.subtract(money(order, "from_balance"));
        PayActions.account(state, user.uid).redPackets.removeIf(r -> str(r, "id").equals(str(order, "bonus_id")));
        JsonObject p = product(state, str(order, "product_id"));
        p.addProperty("sold_amount", money(p, "sold_amount").add(money(order, "amount")).setScale(2).toPlainString());
        order.addProperty("status", "paid");
    }

    /** The order of a trans id, or null. */
    public static JsonObject order(ServerState state, String transId) {
        for (JsonObject o : of(state).orders) {
            if (str(o, "trans_id").equals(transId)) {
                return o;
            }
        }
        return null;
    }
}
