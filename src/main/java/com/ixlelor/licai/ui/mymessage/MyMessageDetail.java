/*
 * Holds the fields of one message's detail as read from JSON, with one shared instance kept in a
 * static field.
 */
package com.ixlelor.licai.ui.mymessage;

import com.google.gson.annotations.SerializedName;
import com.ixlelor.net.ApiResponse;

/**
 * 最近一次取到的消息详情 (MessageDetailRequest 填入).
 */
public class MyMessageDetail extends ApiResponse {
    /**
     * Package-private so code in this package can set it; MyMessageItem.release() sets it to null,
     * so getInstance() may return null.
     */
    static MyMessageDetail instance;

    @SerializedName("detail_id")
    private String detailId;
    @SerializedName("id")
    private String msgId;
    @SerializedName("title")
    private String title;
    @SerializedName("time")
    private String time;
    @SerializedName("content")
    private String content;

    public static MyMessageDetail getInstance() {
        return instance;
    }

    public String getDetailId() {
        return detailId;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
