/*
 * One page of the message list as read from JSON: counts for the whole list plus this page's
 * messages.
 */
package com.ixlelor.licai.ui.mymessage;

import com.google.gson.annotations.SerializedName;
import com.ixlelor.net.ApiResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 一页消息: 总页数, 总条数, 未读条数和本页消息.
 */
public class MyMessageListResult extends ApiResponse {
    @SerializedName("total_pages")
    public int totalPages;
    @SerializedName("total_count")
    public int totalCount;
    @SerializedName("unread_count")
    public int unreadCount;
    /**
     * Starts as an empty list rather than null.
     */
    @SerializedName("list")
    public List<MyMessageItem> messages = new ArrayList<MyMessageItem>();
}
