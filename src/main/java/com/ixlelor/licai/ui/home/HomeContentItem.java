package com.ixlelor.licai.ui.home;

import java.io.Serializable;

/**
 * A product as the pay screens send it: id, type (ui.pay.ProductType), term in months and income type.
 */
public class HomeContentItem implements Serializable {
    public String productId;
    public int productType;
    public int monthNum;
    public int incomeType;
}
