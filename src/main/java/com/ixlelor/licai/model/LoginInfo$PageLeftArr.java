package com.ixlelor.licai.model;

import com.a.a.a.a_2;
import com.a.a.a.c_2;

import java.io.Serializable;

/**
 * Has the same three button fields as PageRightArr but is a separate type, so left entries can't
 * go into the right-hand list.
 */
public class LoginInfo$PageLeftArr implements Serializable {

    @a_2
    @c_2(a = "btn_icon_url")
    private String btnIconUrl;
    @a_2
    @c_2(a = "btn_title")
    private String btnTitle;
    @a_2
    @c_2(a = "btn_url")
    private String btnUrl;

    public String getBtnIconUrl() {
        return btnIconUrl;
    }

    public void setBtnIconUrl(String btnIconUrl) {
        this.btnIconUrl = btnIconUrl;
    }

    public String getBtnTitle() {
        return btnTitle;
    }

    public void setBtnTitle(String btnTitle) {
        this.btnTitle = btnTitle;
    }

    public String getBtnUrl() {
        return btnUrl;
    }

    public void setBtnUrl(String btnUrl) {
        this.btnUrl = btnUrl;
    }

}
