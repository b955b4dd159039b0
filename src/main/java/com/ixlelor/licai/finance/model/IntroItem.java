/*
 * Wraps a single intro text line parsed from intro_content.
 */
package com.ixlelor.licai.finance.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @描述	    产品简介 列表对象
 */

public class IntroItem implements Serializable {
    @Expose
    @SerializedName("intro_content")
    private String content;

    public String getContent() {
        return content;
    }

    /**
     * getText is a second accessor for content.
     */
    public String getText() { return content; }
}
