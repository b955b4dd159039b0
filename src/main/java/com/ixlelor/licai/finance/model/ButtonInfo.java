/*
 * Carries one button's title, countdown text, target URL and status as strings read from JSON.
 * Nothing here parses or checks them.
 */
package com.ixlelor.licai.finance.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @描述	    按钮信息
 */

public class ButtonInfo implements Serializable {
    @Expose
    @SerializedName("button_title")
    private String title; //按钮标题

    @Expose
    @SerializedName("button_countDown")
    private String countDown; //倒计时文字

    @Expose
    @SerializedName("button_url")
    private String url; //跳转链接

    /**
     * Gson matches the key button_staus exactly as written here, so a response using any other
     * spelling leaves status null.
     */
    @Expose
    @SerializedName("button_staus")
    private String status; //按钮状态

    public String getCountDown() {
        return countDown;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
