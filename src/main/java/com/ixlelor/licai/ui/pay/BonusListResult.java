/*
 * Holds the bonuses of a BonusListRequest answer, in list order.
 */
package com.ixlelor.licai.ui.pay;

import com.ixlelor.net.ApiResponse;

import java.util.ArrayList;

/** Answer of BonusListRequest. */
public class BonusListResult extends ApiResponse {
    public ArrayList<Bonus> bonusList;
}
