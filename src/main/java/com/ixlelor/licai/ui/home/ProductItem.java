package com.ixlelor.licai.ui.home;

import java.util.HashMap;
import java.util.Map;

/**
 * A product of the home list as the fixed- and demand-period screens show it (amounts as text);
 * also what the pay screens get under HOME_CONTENT_ITEM.
 */
public class ProductItem extends HomeContentItem {
    /** 新手标投资上限 and the part of it already bought */
    public static int MAX_AMOUNT = 10000;
    public static int SOLD_AMOUNT = 0;
    public static String[] TIPS = {"投资期限为%s，期满后本息自动转入账户余额。", "预期年化收益率为%s%%，次日起息。"};
    public static Map<Integer, String> PERIOD_NAMES = new HashMap<Integer, String>();

    static {
        PERIOD_NAMES.put(1, "1个月");
        PERIOD_NAMES.put(3, "3个月");
        PERIOD_NAMES.put(6, "6个月");
        PERIOD_NAMES.put(12, "12个月");
    }

    public String title;
    public String rate;
    /** amount left (fixed screen) */
    public String balance;
    public String total;
    /** amount left and total (demand screen) */
    public String remainAmount;
    public String totalAmount;
    public String buttonText;
    /** 加入 is enabled (on sale with an amount left) */
    public boolean available;
    /** the income type (收益方式) the user chose on the fixed screen; the order is sent with it */
    public int payType;

    public String getTitle() {
        return title;
    }
}
