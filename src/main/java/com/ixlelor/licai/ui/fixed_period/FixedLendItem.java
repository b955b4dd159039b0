/*
 * One lend row parsed by Gson from the server's JSON; it turns the numeric status into the label
 * the list shows.
 */
package com.ixlelor.licai.ui.fixed_period;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One lend (债权) a fixed-period plan was matched to.
 */
public class FixedLendItem implements Serializable {
    public String id;
    public String name;
    public String amount;
    @SerializedName("lend_for")
    public String lendFor;
    @SerializedName("turn_for")
    public String turnFor;
    public String time;
    public int status;

    /**
     * Any status other than 1 and 2, including the default 0, shows 匹配中.
     */
    public String getStatusText() {
        return status == 1 ? "还款中" : status == 2 ? "已结清" : "匹配中";
    }
}
