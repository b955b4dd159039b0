/*
 * Holds the parsed form of one JSON response read through Gson. Each field's @SerializedName gives
 * the JSON key it is read from and written to, so Java field names can change freely but the
 * annotation strings must match the payload. The outer object carries three parts: a user block
 * (MyInfo), a page layout block (PageInfo, which nests one PageCenter and two button lists) and a
 * grid of Product entries. Nested types are static and Serializable, so each can be passed on by
 * itself without the outer object, and any key absent from the JSON leaves its field null.
 */
package com.ixlelor.licai.model;

import com.ixlelor.licai.base.BaseData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.io.Serializable;

/**
 * Extends BaseData, so Gson fills the fields that base declares in the same pass as the three
 * fields below.
 */
public class MineInfo extends BaseData {

    @Expose
    @SerializedName("my_info")
    private MineInfo.MyInfo myInfo;
    @Expose
    @SerializedName("page_info")
    private MineInfo.PageInfo pageInfo;
    /**
     * Two levels of lists, because the JSON value is an array of arrays: [[p1, p2], [p3]] gives
     * product.get(0).size() == 2 and product.get(1).size() == 1. It stays null, not empty, when
     * the key is missing, so callers must null-check before indexing.
     */
    @Expose
    @SerializedName("product")
    private List<List<MineInfo.Product>> product = null;

    public MineInfo.MyInfo getMyInfo() {
        return myInfo;
    }

    public MineInfo.PageInfo getPageInfo() {
        return pageInfo;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by every later
     * reader of this object.
     */
    public List<List<MineInfo.Product>> getProduct() {
        return product;
    }

    public void setMyInfo(MineInfo.MyInfo myInfo) {
        this.myInfo = myInfo;
    }

    public void setPageInfo(MineInfo.PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public void setProduct(List<List<MineInfo.Product>> product) {
        this.product = product;
    }

/**
 * All seven values are kept as raw strings, icon fields and time_state included; nothing is parsed
 * or checked here, so any format check falls to the caller.
 */
public static class MyInfo implements Serializable {

    @Expose
    @SerializedName("autonym")
    private String autonym;
    @Expose
    @SerializedName("time_state")
    private String timeState;
    @Expose
    @SerializedName("user_icon")
    private String userIcon;
    @Expose
    @SerializedName("user_nickname")
    private String userNickname;
    @Expose
    @SerializedName("user_phone")
    private String userPhone;
    @Expose
    @SerializedName("user_state_icon")
    private String userStateIcon;
    @Expose
    @SerializedName("vip_icon")
    private String vipIcon;

    public String getAutonym() {
        return autonym;
    }

    public String getTimeState() {
        return timeState;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getUserStateIcon() {
        return userStateIcon;
    }

    public String getVipIcon() {
        return vipIcon;
    }

    public void setAutonym(String autonym) {
        this.autonym = autonym;
    }

    public void setTimeState(String timeState) {
        this.timeState = timeState;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setUserStateIcon(String userStateIcon) {
        this.userStateIcon = userStateIcon;
    }

    public void setVipIcon(String vipIcon) {
        this.vipIcon = vipIcon;
    }
}

/**
 * Single centre entry of PageInfo with its own icon, title and target URL; unlike the two button
 * lists it appears at most once.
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

    public String getPageTitle() {
        return pageTitle;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageIconUrl(String pageIconUrl) {
        this.pageIconUrl = pageIconUrl;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }
}

/**
 * Groups one centre entry with a left and a right list of buttons. Both lists start as null and
 * stay null when their key is absent, while an empty JSON array gives an empty list, so the two
 * cases can be told apart.
 */
public static class PageInfo implements Serializable {

    @Expose
    @SerializedName("page_center")
    private MineInfo.PageCenter pageCenter;
    @Expose
    @SerializedName("page_right_arr")
    private List<MineInfo.PageRightArr> pageRightArr = null;
    @Expose
    @SerializedName("page_left_arr")
    private List<MineInfo.PageLeftArr> pageLeftArr = null;

    public MineInfo.PageCenter getPageCenter() {
        return pageCenter;
    }

    public List<MineInfo.PageLeftArr> getPageLeftArr() {
        return pageLeftArr;
    }

    public List<MineInfo.PageRightArr> getPageRightArr() {
        return pageRightArr;
    }

    public void setPageCenter(MineInfo.PageCenter pageCenter) {
        this.pageCenter = pageCenter;
    }

    public void setPageLeftArr(List<MineInfo.PageLeftArr> pageLeftArr) {
        this.pageLeftArr = pageLeftArr;
    }

    public void setPageRightArr(List<MineInfo.PageRightArr> pageRightArr) {
        this.pageRightArr = pageRightArr;
    }
}

/**
 * Shares the three btn_* keys with PageRightArr, but the two are separate types, so editing a key
 * in one does not change the other.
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

/**
 * Same btn_* keys as PageLeftArr plus relevance_id, which only the right-hand list carries.
 */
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
    @Expose
    @SerializedName("relevance_id")
    private String relevanceId;

    public String getBtnIconUrl() {
        return btnIconUrl;
    }

    public String getBtnTitle() {
        return btnTitle;
    }

    public String getBtnUrl() {
        return btnUrl;
    }

    public String getRelevanceId() {
        return relevanceId;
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

    public void setRelevanceId(String relevanceId) {
        this.relevanceId = relevanceId;
    }
}

/**
 * One cell of the product grid. need_login is held as a string, so a check on it compares text
 * rather than a boolean; Gson reads a JSON boolean or number into a String field as its text, so
 * true becomes "true".
 */
public static class Product implements Serializable {

    @Expose
    @SerializedName("cell_id")
    private String cellId;
    @Expose
    @SerializedName("desc")
    private String desc;
    @Expose
    @SerializedName("icon")
    private String icon;
    @Expose
    @SerializedName("need_login")
    private String needLogin;
    @Expose
    @SerializedName("relevance_id")
    private String relevanceId;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("url")
    private String url;

    public String getCellId() {
        return cellId;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public String getNeedLogin() {
        return needLogin;
    }

    public String getRelevanceId() {
        return relevanceId;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setCellId(String cellId) {
        this.cellId = cellId;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setNeedLogin(String needLogin) {
        this.needLogin = needLogin;
    }

    public void setRelevanceId(String relevanceId) {
        this.relevanceId = relevanceId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
}
