/*
 * Holds the login and page-layout data. It has a Login with a title and button text, and a
 * PageInfo with a centre item, a footer link and left and right button lists. Gson maps each
 * snake_case key through @SerializedName, and every field carries @Expose. The nested classes are
 * static and implement Serializable, so each one can go through Java serialization on its own.
 * LoginInfo itself relies on whatever BaseData provides. Nothing here checks values or fills in
 * defaults, so any field may be null after parsing.
 */
package com.ixlelor.licai.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixlelor.licai.base.BaseData;
import java.io.Serializable;
import java.util.List;

/**
 * 登录信息
 */
public class LoginInfo extends BaseData {
    /**
     * login and pageInfo are separate top-level keys, and either can be absent, leaving its getter
     * returning null. Check each one before reading into it.
     */
    @Expose
    @SerializedName("login")
    private LoginInfo.Login login;
    @Expose
    @SerializedName("page_info")
    private LoginInfo.PageInfo pageInfo;

    public LoginInfo.Login getLogin() {
        return login;
    }

    public void setLogin(LoginInfo.Login login) {
        this.login = login;
    }

    public LoginInfo.PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(LoginInfo.PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

/**
 * 登录
 */
public static class Login implements Serializable {
    @Expose
    @SerializedName("login_title")
    private String loginTitle;
    @Expose
    @SerializedName("login_title_btn")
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

/**
 * Like the other nested classes, it declares no serialVersionUID, so the JVM derives one from the
 * class shape. Adding, removing or retyping a field makes earlier serialized instances fail to
 * deserialize.
 */
public static class PageCenter implements Serializable {
    @Expose
    @SerializedName("page_icon_url")
    private String pageIconUrl;
    @Expose
    @SerializedName("page_title")
    private String pageTitle;
    @Expose
    @SerializedName("page_url")
    private String pageUrl;

    public String getPageIconUrl() {
        return pageIconUrl;
    }

    public void setPageIconUrl(String pageIconUrl) {
        this.pageIconUrl = pageIconUrl;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

}

/**
 * 页面信息
 */
public static class PageInfo implements Serializable {
    /**
     * PageInfo stays Java-serializable only while everything it holds is serializable. PageCenter
     * and both element types implement Serializable, and the list instances themselves must also
     * be serializable implementations.
     */
    @Expose
    @SerializedName("page_center")
    private LoginInfo.PageCenter pageCenter;
    @Expose
    @SerializedName("table_footer_title")
    private String tableFooterTitle;
    @Expose
    @SerializedName("table_footer_url")
    private String tableFooterUrl;
    /**
     * Both lists start explicitly null, so their getters return null, not an empty list, when the
     * key is missing. Null-check them before iterating.
     */
    @Expose
    @SerializedName("page_right_arr")
    private List<LoginInfo.PageRightArr> pageRightArr = null;
    @Expose
    @SerializedName("page_left_arr")
    private List<LoginInfo.PageLeftArr> pageLeftArr = null;

    public LoginInfo.PageCenter getPageCenter() {
        return pageCenter;
    }

    public void setPageCenter(LoginInfo.PageCenter pageCenter) {
        this.pageCenter = pageCenter;
    }

    public String getTableFooterTitle() {
        return tableFooterTitle;
    }

    public void setTableFooterTitle(String tableFooterTitle) {
        this.tableFooterTitle = tableFooterTitle;
    }

    public String getTableFooterUrl() {
        return tableFooterUrl;
    }

    public void setTableFooterUrl(String tableFooterUrl) {
        this.tableFooterUrl = tableFooterUrl;
    }

    public List<LoginInfo.PageRightArr> getPageRightArr() {
        return pageRightArr;
    }

    public void setPageRightArr(List<LoginInfo.PageRightArr> pageRightArr) {
        this.pageRightArr = pageRightArr;
    }

    public List<LoginInfo.PageLeftArr> getPageLeftArr() {
        return pageLeftArr;
    }

    public void setPageLeftArr(List<LoginInfo.PageLeftArr> pageLeftArr) {
        this.pageLeftArr = pageLeftArr;
    }

}

/**
 * PageLeftArr and PageRightArr declare the same three fields and JSON keys, but as distinct types
 * a List<PageLeftArr> cannot be assigned to a List<PageRightArr>. A change to one button shape has
 * to be repeated in the other to keep the two alike.
 */
public static class PageLeftArr implements Serializable {

    @Expose
    @SerializedName("btn_icon_url")
    private String btnIconUrl;
    @Expose
    @SerializedName("btn_title")
    private String btnTitle;
    @Expose
    @SerializedName("btn_url")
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

public static class PageRightArr implements Serializable {

    @Expose
    @SerializedName("btn_icon_url")
    private String btnIconUrl;
    @Expose
    @SerializedName("btn_title")
    private String btnTitle;
    @Expose
    @SerializedName("btn_url")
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
}
