package com.ixlelor.licai.ui.pay;

/**
 * Product types as the pay screens send them (also the result screen's MANAGE_MONEY_TYPE).
 */
public class ProductType {
    public static final int FIXED_PERIOD = 1;
    public static final int DEMAND_PERIOD = 2;
}
