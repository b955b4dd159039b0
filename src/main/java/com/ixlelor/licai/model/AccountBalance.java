/*
 * Gson model for an account balance reply: the top level holds an Integer result, a res_info text
 * and two nested objects, one with the balance figures and recharge and withdraw links, the other
 * with a page layout of a center item plus left and right button lists. Each field is filled only
 * from its @SerializedName key, so a key missing from the JSON leaves that field null. Nested
 * types are static and Serializable, so they can be created and passed on without an outer
 * AccountBalance instance.
 */
package com.ixlelor.licai.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixlelor.licai.base.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * <pre>
 * Description: Get account balance
 * </pre>
 */
public class AccountBalance extends BaseData {
    /**
     * JSON keys must match these SerializedName values exactly; a misspelled or renamed key does
     * not raise an error but leaves the field null.
     */
    @SerializedName("balance_info")
    @Expose
    private BalanceInfo balanceInfo;

    @SerializedName("page_info")
    @Expose
    private PageInfo    pageInfo;

    @SerializedName("res_info")
    @Expose
    private String      resInfo;

    /**
     * Boxed Integer rather than int, so a reply without result yields null, and unboxing it for an
     * int comparison throws a NullPointerException.
     */
    @SerializedName("result")
    @Expose
    private Integer     result;

    public BalanceInfo getBalanceInfo() {
        return balanceInfo;
    }

    public void setBalanceInfo(BalanceInfo balanceInfo) {
        this.balanceInfo = balanceInfo;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public String getResInfo() {
        return resInfo;
    }

    public void setResInfo(String resInfo) {
        this.resInfo = resInfo;
    }

    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    /**
     * The balance amount is held as the String exactly as sent, so any arithmetic or numeric
     * formatting needs an explicit parse, which fails on empty or non-numeric text.
     */
    public static class BalanceInfo implements Serializable {

        @SerializedName("balance_amount")
        @Expose
        private String balanceAmount;

        @SerializedName("balance_desc")
        @Expose
        private String balanceDesc;

        @SerializedName("balance_image")
        @Expose
        private String balanceImage;

        /**
         * This key is camelCase rechargeState, unlike the snake_case keys around it; the
         * annotation must keep that exact spelling, and the same holds for withdrawState below.
         */
        @SerializedName("rechargeState")
        @Expose
        private String rechargeState;

        @SerializedName("recharge_title")
        @Expose
        private String rechargeTitle;

        /**
         * The link fields are plain strings with no format enforced, and each is null when its key
         * is absent.
         */
        @SerializedName("recharge_url")
        @Expose
        private String rechargeUrl;

        @SerializedName("withdrawState")
        @Expose
        private String withdrawState;

        @SerializedName("withdraw_title")
        @Expose
        private String withdrawTitle;

        @SerializedName("withdraw_url")
        @Expose
        private String withdrawUrl;

        public String getBalanceAmount() {
            return balanceAmount;
        }

        public void setBalanceAmount(String balanceAmount) {
            this.balanceAmount = balanceAmount;
        }

        public String getBalanceDesc() {
            return balanceDesc;
        }

        public void setBalanceDesc(String balanceDesc) {
            this.balanceDesc = balanceDesc;
        }

        public String getBalanceImage() {
            return balanceImage;
        }

        public void setBalanceImage(String balanceImage) {
            this.balanceImage = balanceImage;
        }

        public String getRechargeState() {
            return rechargeState;
        }

        public void setRechargeState(String rechargeState) {
            this.rechargeState = rechargeState;
        }

        public String getRechargeTitle() {
            return rechargeTitle;
        }

        public void setRechargeTitle(String rechargeTitle) {
            this.rechargeTitle = rechargeTitle;
        }

        public String getRechargeUrl() {
            return rechargeUrl;
        }

        public void setRechargeUrl(String rechargeUrl) {
            this.rechargeUrl = rechargeUrl;
        }

        public String getWithdrawState() {
            return withdrawState;
        }

        public void setWithdrawState(String withdrawState) {
            this.withdrawState = withdrawState;
        }

        public String getWithdrawTitle() {
            return withdrawTitle;
        }

        public void setWithdrawTitle(String withdrawTitle) {
            this.withdrawTitle = withdrawTitle;
        }

        public String getWithdrawUrl() {
            return withdrawUrl;
        }

        public void setWithdrawUrl(String withdrawUrl) {
            this.withdrawUrl = withdrawUrl;
        }
    }

    /**
     * Groups the page layout into one center item and two button lists. Either list is null rather
     * than empty when its key is missing, so callers iterating over them must null-check first.
     */
    public static class PageInfo implements Serializable {

        @SerializedName("page_center")
        @Expose
        private PageCenter pageCenter;

        /**
         * The explicit null adds nothing over the default; an empty JSON array still produces an
         * empty list rather than null.
         */
        @SerializedName("page_right_arr")
        @Expose
        private List<PageRightArr> pageRightArr = null;

        @SerializedName("page_left_arr")
        @Expose
        private List<PageLeftArr> pageLeftArr = null;

        public PageCenter getPageCenter() {
            return pageCenter;
        }

        public void setPageCenter(PageCenter pageCenter) {
            this.pageCenter = pageCenter;
        }

        public List<PageRightArr> getPageRightArr() {
            return pageRightArr;
        }

        public void setPageRightArr(List<PageRightArr> pageRightArr) {
            this.pageRightArr = pageRightArr;
        }

        public List<PageLeftArr> getPageLeftArr() {
            return pageLeftArr;
        }

        public void setPageLeftArr(List<PageLeftArr> pageLeftArr) {
            this.pageLeftArr = pageLeftArr;
        }
    }

    /**
     * Center entry of the page layout, mapped from page_icon_url, page_title and page_url into an
     * icon, a title and a target link.
     */
    public static class PageCenter implements Serializable {

        @SerializedName("page_icon_url")
        @Expose
        private String pageIconUrl;

        @SerializedName("page_title")
        @Expose
        private String pageTitle;

        @SerializedName("page_url")
        @Expose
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
     * The left and right button entries share the same three keys but are separate types, so a
     * list of one cannot be passed to the other's setter, and a change to one shape must be
     * repeated in the other.
     */
    public static class PageLeftArr implements Serializable {

        @SerializedName("btn_icon_url")
        @Expose
        private String btnIconUrl;

        @SerializedName("btn_title")
        @Expose
        private String btnTitle;

        @SerializedName("btn_url")
        @Expose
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

        @SerializedName("btn_icon_url")
        @Expose
        private String btnIconUrl;

        @SerializedName("btn_title")
        @Expose
        private String btnTitle;

        @SerializedName("btn_url")
        @Expose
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
