package com.ixlelor.licai.model;

import com.a.a.a.a_2;
import com.a.a.a.c_2;

import java.io.Serializable;

/**
 * Serializable, holding the centre icon URL, title and link as plain Strings. Default
 * serialization depends on the field names, so renames make stored copies unreadable.
 */
public class LoginInfo$PageCenter implements Serializable {
    @a_2
    @c_2(a = "page_icon_url")
    private String pageIconUrl;
    @a_2
    @c_2(a = "page_title")
    private String pageTitle;
    @a_2
    @c_2(a = "page_url")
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
