package com.ixlelor.licai.model;

import com.a.a.a.a_2;
import com.a.a.a.c_2;

import java.io.Serializable;

/**
 * 登录
 */
public class LoginInfo$Login implements Serializable {
    /**
     * Serializable with default field-based form, so renaming these fields changes what serialized
     * copies contain.
     */
    @a_2
    @c_2(a = "login_title")
    private String loginTitle;
    @a_2
    @c_2(a = "login_title_btn")
    private String loginTitleBtn;

    public String getLoginTitle() {
        return loginTitle;
    }

    public void setLoginTitle(String loginTitle) {
        this.loginTitle = loginTitle;
    }

    public String getLoginTitleBtn() {
        return loginTitleBtn;
    }

    public void setLoginTitleBtn(String loginTitleBtn) {
        this.loginTitleBtn = loginTitleBtn;
    }

}
