package com.ixlelor.licai.ui.pay;

import java.io.Serializable;

/** A bonus (red packet) of the demand balance payment: shown by deductAmount, sent by bonusId/bonusAmount. */
public class Bonus implements Serializable {
    public String bonusId;
    public String bonusName;
    public String bonusAmount;
    public String deductAmount;
}
