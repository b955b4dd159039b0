// Stand-in for the app's API server (the backend replacement, package com.ixlelor.server).
package com.ixlelor.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Backend replacement, purchase screens: the expected interest of an amount in a fixed product
 * (amount x rate% x months / 12). Orders themselves are FinanceActions' user/buyPlan and user/buyCash.
 */
public class PurchaseActions {

    static void install() {
        BackendServer.register("user/bonusList", call -> {
            call.requireUser();
            JsonObject r = new JsonObject();
            r.add("bonusList", new com.google.gson.JsonArray());
            return r;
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
}
