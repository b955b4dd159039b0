/*
 * One message of the list, its public fields filled from the JSON keys named by each annotation.
 */
package com.ixlelor.licai.ui.mymessage;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 消息列表中的一条消息; status "0" 未读, "1" 已读; action 为消息动作码 (4000-4014).
 */
public class MyMessageItem implements Serializable {
    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("time")
    public String time;
    @SerializedName("status")
    public String status;
    @SerializedName("action")
    public String action;

    /** 离开消息页时丢掉上次看过的消息详情 */
    public static void release() {
        // After this, MyMessageDetail.getInstance() returns null until the shared detail is set
        // again.
        MyMessageDetail.instance = null;
    }
}
