package com.ixlelor.licai.model;

import com.a.a.a.a_2;
import com.a.a.a.c_2;

/**
 * <pre>
 * Description: Get button url info
 * </pre>
 */

public class CommonBtn {
    /**
     * Unlike the other models here, CommonBtn neither extends BaseData nor implements
     * Serializable. It carries only these three String fields.
     */
    @a_2
    @c_2(a = "button_staus")
    private String buttonStaus;

    @a_2
    @c_2(a = "button_title")
    private String buttonTitle;

    @a_2
    @c_2(a = "button_url")
    private String buttonUrl;

    public String getButtonStaus() {
        return buttonStaus;
    }

    public void setButtonStaus(String buttonStaus) {
        this.buttonStaus = buttonStaus;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public String getButtonUrl() {
        return buttonUrl;
    }

    public void setButtonUrl(String buttonUrl) {
        this.buttonUrl = buttonUrl;
    }
}
