/*
 * Describes a page layout sent by the server: one center entry, a left and a right list of
 * buttons, and footer title, icon and URL strings. Each field is bound to its JSON key by
 * @SerializedName. Gson creates the outer object and the nested PageCenter, PageLeftArr and
 * PageRightArr instances, and nothing here validates or transforms the data. The three nested
 * classes are Serializable and hold only strings. PageInfo itself is serializable only if BaseData
 * makes it so.
 */
package com.ixlelor.licai.model;

import com.ixlelor.licai.base.BaseData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PageInfo extends BaseData {
    //中部信息
    @Expose
    @SerializedName("page_center")
    private PageCenter pageCenter;

    //左部信息
    @Expose
    @SerializedName("page_left_arr")
    private List<PageLeftArr> pageLeftArr = new ArrayList<>();

    //右部信息
    @Expose
    @SerializedName("page_right_arr")
    private List<PageRightArr> pageRightArr = new ArrayList<>();

    /**
     * The three footer strings are independent of one another. Each is null when its key is
     * missing, so a footer may arrive with a title but no URL.
     */
    @Expose
    @SerializedName("table_footer_title")
    private String tableFooterTitle;

    @Expose
    @SerializedName("table_footer_title_icon")
    private String tableFooterTitleIcon;

    @Expose
    @SerializedName("table_footer_url")
    private String tableFooterUrl;

    /**
     * Unlike the two lists, pageCenter has no initializer, so this returns null when page_center
     * is absent.
     */
    public PageCenter getPageCenter() {
        return pageCenter;
    }

    /**
     * Returns the live list, not a copy, so adding or removing items changes this object. The list
     * starts as an empty ArrayList and stays non-null when the response omits page_left_arr,
     * unless a setter later stores null.
     */
    public List<PageLeftArr> getPageLeftArr() {
        return pageLeftArr;
    }

    public List<PageRightArr> getPageRightArr() {
        return pageRightArr;
    }

    public String getTableFooterTitle() {
        return tableFooterTitle;
    }

    public String getTableFooterTitleIcon() {
        return tableFooterTitleIcon;
    }

    public String getTableFooterUrl() {
        return tableFooterUrl;
    }

    public void setPageCenter(PageCenter pageCenter) {
        this.pageCenter = pageCenter;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes to that list show
     * through here. Passing null removes the empty-list default that getPageLeftArr otherwise
     * returns.
     */
    public void setPageLeftArr(List<PageLeftArr> pageLeftArr) {
        this.pageLeftArr = pageLeftArr;
    }

    public void setPageRightArr(List<PageRightArr> pageRightArr) {
        this.pageRightArr = pageRightArr;
    }

    public void setTableFooterTitle(String tableFooterTitle) {
        this.tableFooterTitle = tableFooterTitle;
    }

    public void setTableFooterTitleIcon(String tableFooterTitleIcon) {
        this.tableFooterTitleIcon = tableFooterTitleIcon;
    }

    public void setTableFooterUrl(String tableFooterUrl) {
        this.tableFooterUrl = tableFooterUrl;
    }

    /**
     * The explicit no-argument constructor gives Gson a way to build instances. All three fields
     * stay null until they are parsed or set.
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

        public PageCenter() {
        }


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

        public PageLeftArr() {
        }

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
     * Carries the same three button keys as PageLeftArr plus relevance_id. The two are separate
     * types, so a PageLeftArr cannot be put in the right-hand list.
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

        public PageRightArr() {

        }

        public String getBtnIconUrl() {
            return btnIconUrl;
        }

        public String getBtnTitle() {
            return btnTitle;
        }

        public String getBtnUrl() {
            return btnUrl;
        }

        /**
         * Returns null for any right-hand entry whose JSON lacks relevance_id. The value is not
         * checked against anything here.
         */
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
}
