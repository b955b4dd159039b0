// Stand-in for the app's API server (the backend replacement, package com.ixlelor.server).
package com.ixlelor.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Backend replacement, purchase screens: the expected interest of an amount in a fixed product
 * (amount x rate% x months / 12), the bonuses (the user's red packets) and the buy page of a product
 * (a plain form of the amount; its answer hands the chosen order to the app's bridge, goToPay(id),
 * and user/buyPlan with that id as plan_id orders it). Orders themselves are FinanceActions'
 * user/buyPlan and user/buyCash.
 */
public class PurchaseActions {

    static void install() {
        BackendServer.register("user/bonusList", call -> {
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            for (JsonObject packet : PayActions.account(call.state, call.requireUser().uid).redPackets) {
                JsonObject b = new JsonObject();
                b.add("bonusId", packet.get("id"));
                b.add("bonusName", packet.get("name"));
                b.add("bonusAmount", packet.get("amount"));
                b.add("deductAmount", packet.get("amount"));
                list.add(b);
            }
            JsonObject r = new JsonObject();
            r.add("bonusList", list);
            return r;
        });
        Action buyPlan = BackendServer.action("user/buyPlan");
        BackendServer.register("user/buyPlan", call -> {
            JsonObject chosen = PayActions.of(call.state).pageBuys.get(call.param("plan_id"));
            if (chosen != null) { // ordered from the buy page: its product and amount
                call.data.add("plan_id", chosen.get("product_id"));
                call.data.add("amount", chosen.get("amount"));
            }
            return buyPlan.handle(call);
        });
        BackendServer.register("user/calcInterest", call -> {
            JsonObject p = FinanceActions.product(call.state, call.param("plan_id"));
            BigDecimal amount;
            try {
                amount = new BigDecimal(call.param("amount"));
            } catch (NumberFormatException e) {
                throw new ApiException("1101", "请输入购买金额");
            }
            BigDecimal interest = amount.multiply(FinanceActions.money(p, "rate")).multiply(new BigDecimal(FinanceActions.str(p, "month_num")))
                    .divide(new BigDecimal(1200), 2, RoundingMode.DOWN);
            JsonObject r = new JsonObject();
            r.addProperty("interest", interest.toPlainString());
            return r;
        });
    }

    /** The buy page (GET: the form of the amount; POST: the chosen order, handed to the app's bridge). */
    static void buyPage(HttpExchange exchange, ServerState state) throws IOException {
        Map<String, String> form = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery() + "&" + new String(BackendServer.readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        String html;
        synchronized (state) {
            try {
                JsonObject p = FinanceActions.product(state, form.get("product_id"));
                if ("POST".equals(exchange.getRequestMethod())) {
                    PayActions.PayState s = PayActions.of(state);
                    String id = "W" + s.nextId++;
                    JsonObject chosen = new JsonObject();
                    chosen.addProperty("product_id", FinanceActions.str(p, "product_id"));
                    chosen.addProperty("amount", form.get("amount"));
                    s.pageBuys.put(id, chosen);
                    html = "<script>FQL_JSBridge.goToPay('" + id + "');</script>";
                } else {
                    html = "<h3>" + FinanceActions.str(p, "name") + "</h3><p>起投金额 ￥" + FinanceActions.str(p, "min_amount")
                            + "</p><form method=\"post\"><input name=\"amount\" placeholder=\"请输入购买金额\"><button type=\"submit\">立即购买</button></form>";
                }
            } catch (ApiException e) {
                html = e.getMessage();
            }
        }
        byte[] out = ("<html><head><meta charset=\"utf-8\"></head><body>" + html + "</body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }
}
