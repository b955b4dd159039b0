package com.ixlelor.licai.model;

import com.a.a.a.a_2;
import com.a.a.a.c_2;
import com.ixlelor.licai.base.BaseData;

/**
 * 登录信息
 */
public class LoginInfo extends BaseData {
    /**
     * login and pageInfo are separate objects, and either stays null until set. Check each one
     * before reading nested values.
     */
    @a_2
    @c_2(a = "login")
    private LoginInfo$Login login;
    @a_2
    @c_2(a = "page_info")
    private LoginInfo$PageInfo pageInfo;

    public LoginInfo$Login getLogin() {
        return login;
    }

    public void setLogin(LoginInfo$Login login) {
        this.login = login;
    }

    public LoginInfo$PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(LoginInfo$PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

}
