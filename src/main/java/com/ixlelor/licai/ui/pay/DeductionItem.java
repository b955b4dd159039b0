package com.ixlelor.licai.ui.pay;

import java.io.Serializable;

/**
 * A red packet that can be deducted from a payment.
 */
public class DeductionItem implements Serializable {
    public String id;
    public String number;
    public String amount;
    public String name;
}
