package com.ixlelor.licai.model;

import com.a.a.a.a_2;
import com.a.a.a.c_2;

import java.io.Serializable;
import java.util.List;

/**
 * 页面信息
 */
public class LoginInfo$PageInfo implements Serializable {
    /**
     * Serializing this class also serializes pageCenter and both lists. The runtime List objects
     * must be Serializable or writing fails.
     */
    @a_2
    @c_2(a = "page_center")
    private LoginInfo$PageCenter pageCenter;
    @a_2
    @c_2(a = "table_footer_title")
    private String tableFooterTitle;
    @a_2
    @c_2(a = "table_footer_url")
    private String tableFooterUrl;
    /**
     * Both lists start as null, not empty, and stay so until set, so callers must check for null
     * before iterating.
     */
    @a_2
    @c_2(a = "page_right_arr")
    private List<LoginInfo$PageRightArr> pageRightArr = null;
    @a_2
    @c_2(a = "page_left_arr")
    private List<LoginInfo$PageLeftArr> pageLeftArr = null;

    public LoginInfo$PageCenter getPageCenter() {
        return pageCenter;
    }

    public void setPageCenter(LoginInfo$PageCenter pageCenter) {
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

    /**
     * Returns the stored list itself, so changing it changes this object.
     */
    public List<LoginInfo$PageRightArr> getPageRightArr() {
        return pageRightArr;
    }

    public void setPageRightArr(List<LoginInfo$PageRightArr> pageRightArr) {
        this.pageRightArr = pageRightArr;
    }

    public List<LoginInfo$PageLeftArr> getPageLeftArr() {
        return pageLeftArr;
    }

    public void setPageLeftArr(List<LoginInfo$PageLeftArr> pageLeftArr) {
        this.pageLeftArr = pageLeftArr;
    }

}
