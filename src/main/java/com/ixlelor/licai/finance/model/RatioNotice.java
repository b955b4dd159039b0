/*
 * Holds three lines of notice text plus an icon for the second line, each a raw string from JSON.
 */
package com.ixlelor.licai.finance.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @描述	    利率提示消息
 */

public class RatioNotice implements Serializable {
    @Expose
    @SerializedName("first_line_content")
    private String firstLineContent;

    @Expose
    @SerializedName("second_line_content")
    private String secondLineContent;

    @Expose
    @SerializedName("second_line_icon")
    private String secondLineIcon;

    @Expose
    @SerializedName("third_line_content")
    private String thirdLineContent;

    public String getFirstLineContent() {
        return firstLineContent;
    }

    public String getThirdLineContent() {
        return thirdLineContent;
    }

    public String getSecondLineContent() {
        return secondLineContent;
    }

    public String getSecondLineIcon() {
        return secondLineIcon;
    }

    /**
     * The aliases map by position: getTitle is the first line, getValue the second line, getIcon
     * the second line's icon and getLabel the third line. None of them transforms the text.
     */
    public String getTitle() { return firstLineContent; }
    public String getIcon() { return secondLineIcon; }
    public String getValue() { return secondLineContent; }
    public String getLabel() { return thirdLineContent; }
}
