package com.ixlelor.licai.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterInfo$PageRightArr
{
    /**
     * Not mapped from JSON. Parsed buttons leave it null because Gson does not run the
     * constructor. This class reads the same three keys as RegisterInfo$PageLeftArr.
     */
    final RegisterInfo info;
    public RegisterInfo$PageRightArr(RegisterInfo info)
    {
        this.info = info;
    }

    @Expose
    @SerializedName ("btn_icon_url")
    private String btnIconUrl;
    @Expose
    @SerializedName ("btn_title")
    private String btnTitle;
    @Expose
    @SerializedName ("btn_url")
    private String btnUrl;

    public String getBtnIconUrl() {
        return btnIconUrl;
    }

    public String getBtnTitle() {
        return btnTitle;
    }

    public String getBtnUrl() {
        return btnUrl;
    }

    public void setBtnIconUrl(String btnIconUrl) {
        this.btnIconUrl = btnIconUrl;
    }

    public void setBtnTitle(String btnTitle) {
        this.btnTitle = btnTitle;
    }

    public void setBtnUrl(String btnUrl) {
        this.btnUrl = btnUrl;
    }

}
