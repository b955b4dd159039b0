/*
 * Holds one parsed user-assets reply as a tree of plain objects that Gson fills from JSON, one
 * field per key named in @SerializedName. The outer object carries two raw result strings, one
 * AssetInfo summary, one PageInfo layout block, and two lists of ProductArr and CardArr entries.
 * Each nested static class mirrors a nested JSON object or array element, so the tree's shape
 * matches the JSON's. No method computes anything: getters return the stored reference and setters
 * replace it. Every amount is kept as the string that was sent, so any numeric use is left to the
 * caller.
 */
package com.ixlelor.licai.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixlelor.licai.base.BaseData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Top-level reply type; because it extends BaseData, Gson also fills any fields declared there
 * when a reply is read into this class.
 */
public class UserAssets extends BaseData {
    /**
     * Both strings are stored as sent, and the class gives result no meaning, so any success or
     * failure check against it happens in the caller.
     */
    @Expose
    @SerializedName("res_info")
    private String res_info;
    @Expose
    @SerializedName("result")
    private String result;
    /**
     * Single nested object with no initializer, so it stays null when the reply has no asset_info
     * key; read it only after a null check.
     */
    @Expose
    @SerializedName("asset_info")
    private AssetInfo assetInfo;
    /**
     * Like assetInfo, this is null when page_info is absent from the reply.
     */
    @Expose
    @SerializedName("page_info")
    private PageInfo pageInfo;
    /**
     * Gson builds this class through its implicit no-arg constructor, so this initializer runs and
     * a reply without product_arr yields an empty list rather than null. An explicit JSON null, or
     * setProductArr(null), still leaves null here.
     */
    @Expose
    @SerializedName("product_arr")
    private List<ProductArr> productArr = new ArrayList<>();
    /**
     * Uses the same empty-list default as productArr; each element is one CardArr, built in array
     * order.
     */
    @Expose
    @SerializedName("card_arr")
    private List<CardArr> cardArr = new ArrayList<>();

    public AssetInfo getAssetInfo() {
        return this.assetInfo;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this object.
     */
    public List<CardArr> getCardArr() {
        return this.cardArr;
    }

    public PageInfo getPageInfo() {
        return this.pageInfo;
    }

    /**
     * Returns the live list, as getCardArr does; an empty list means the reply had no product_arr
     * key or had an empty array.
     */
    public List<ProductArr> getProductArr() {
        return this.productArr;
    }

    public String getRes_info() {
        return this.res_info;
    }

    public String getResult() {
        return this.result;
    }

    public void setAssetInfo(AssetInfo assetInfo) {
        this.assetInfo = assetInfo;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getCardArr, and passing null removes the empty-list default.
     */
    public void setCardArr(List<CardArr> cardArr) {
        this.cardArr = cardArr;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    /**
     * Same reference-keeping behaviour as setCardArr, including for null.
     */
    public void setProductArr(List<ProductArr> productArr) {
        this.productArr = productArr;
    }

    public void setRes_info(String res_info) {
        this.res_info = res_info;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Summary block whose fields group by prefix: balance, fin_plan, total_asset, yest_income,
     * acc_income and card. Each group holds a title string plus an amount, content or URL string.
     * Nothing ties the members of a group together, so each can be null on its own.
     */
    public static class AssetInfo implements Serializable {
        @Expose
        @SerializedName("balance_title")
        private String balanceTitle;
        @Expose
        @SerializedName("balance_amount")
        private String balanceAmount;
        @Expose
        @SerializedName("fin_plan_title")
        private String finPlanTitle;
        @Expose
        @SerializedName("fin_plan_content")
        private String finPlanContent;
        @Expose
        @SerializedName("fin_plan_url")
        private String finPlanUrl;
        @Expose
        @SerializedName("demand_url")
        private String demandUrl;
        @Expose
        @SerializedName("total_asset_title")
        private String totalAssetTitle;
        @Expose
        @SerializedName("total_asset_amount")
        private String totalAssetAmount;
        @Expose
        @SerializedName("total_asset_url")
        private String totalAssetUrl;
        @Expose
        @SerializedName("yest_income_title")
        private String yestIncomeTitle;
        @Expose
        @SerializedName("yest_income_amount")
        private String yestIncomeAmount;
        @Expose
        @SerializedName("acc_income_title")
        private String accIncomeTitle;
        @Expose
        @SerializedName("acc_income_amount")
        private String accIncomeAmount;
        @Expose
        @SerializedName("income_url")
        private String incomeUrl;
        /**
         * These three keys match the keys used in CardArr, so card text can arrive both inside
         * asset_info and in card_arr. The two copies are parsed separately and nothing here keeps
         * them in step.
         */
        @Expose
        @SerializedName("card_info_title")
        private String card_info_title;
        @Expose
        @SerializedName("card_title")
        private String card_title;
        @Expose
        @SerializedName("card_url")
        private String card_url;

        public String getAccIncomeAmount() {
            return this.accIncomeAmount;
        }

        public String getAccIncomeTitle() {
            return this.accIncomeTitle;
        }

        /**
         * Returns the amount text unparsed; converting it to a number, and handling null or
         * non-numeric text, is up to the caller.
         */
        public String getBalanceAmount() {
            return this.balanceAmount;
        }

        public String getBalanceTitle() {
            return this.balanceTitle;
        }

        public String getCard_info_title() {
            return this.card_info_title;
        }

        public String getCard_title() {
            return this.card_title;
        }

        public String getCard_url() {
            return this.card_url;
        }

        public String getDemandUrl() {
            return this.demandUrl;
        }

        public String getFinPlanContent() {
            return this.finPlanContent;
        }

        public String getFinPlanTitle() {
            return this.finPlanTitle;
        }

        public String getFinPlanUrl() {
            return this.finPlanUrl;
        }

        public String getIncomeUrl() {
            return this.incomeUrl;
        }

        /**
         * Like the other amount getters, this passes the string through untouched.
         */
        public String getTotalAssetAmount() {
            return this.totalAssetAmount;
        }

        public String getTotalAssetTitle() {
            return this.totalAssetTitle;
        }

        public String getTotalAssetUrl() {
            return this.totalAssetUrl;
        }

        public String getYestIncomeAmount() {
            return this.yestIncomeAmount;
        }

        public String getYestIncomeTitle() {
            return this.yestIncomeTitle;
        }

        public void setAccIncomeAmount(String accIncomeAmount) {
            this.accIncomeAmount = accIncomeAmount;
        }

        public void setAccIncomeTitle(String accIncomeTitle) {
            this.accIncomeTitle = accIncomeTitle;
        }

        public void setBalanceAmount(String balanceAmount) {
            this.balanceAmount = balanceAmount;
        }

        public void setBalanceTitle(String balanceTitle) {
            this.balanceTitle = balanceTitle;
        }

        public void setCard_info_title(String card_info_title) {
            this.card_info_title = card_info_title;
        }

        public void setCard_title(String card_title) {
            this.card_title = card_title;
        }

        public void setCard_url(String card_url) {
            this.card_url = card_url;
        }

        public void setDemandUrl(String demandUrl) {
            this.demandUrl = demandUrl;
        }

        public void setFinPlanContent(String finPlanContent) {
            this.finPlanContent = finPlanContent;
        }

        public void setFinPlanTitle(String finPlanTitle) {
            this.finPlanTitle = finPlanTitle;
        }

        public void setFinPlanUrl(String finPlanUrl) {
            this.finPlanUrl = finPlanUrl;
        }

        public void setIncomeUrl(String incomeUrl) {
            this.incomeUrl = incomeUrl;
        }

        public void setTotalAssetAmount(String totalAssetAmount) {
            this.totalAssetAmount = totalAssetAmount;
        }

        public void setTotalAssetTitle(String totalAssetTitle) {
            this.totalAssetTitle = totalAssetTitle;
        }

        public void setTotalAssetUrl(String totalAssetUrl) {
            this.totalAssetUrl = totalAssetUrl;
        }

        public void setYestIncomeAmount(String yestIncomeAmount) {
            this.yestIncomeAmount = yestIncomeAmount;
        }

        public void setYestIncomeTitle(String yestIncomeTitle) {
            this.yestIncomeTitle = yestIncomeTitle;
        }
    }

    /**
     * One element of card_arr, with a title, an info title, an icon link and a target link, all
     * stored as raw strings.
     */
    public static class CardArr implements Serializable {
        @Expose
        @SerializedName("card_title")
        private String cardTitle;
        @Expose
        @SerializedName("icon_url")
        private String iconUrl;
        @Expose
        @SerializedName("card_info_title")
        private String cardInfoTitle;
        @Expose
        @SerializedName("card_url")
        private String cardUrl;

        public String getCardInfoTitle() {
            return this.cardInfoTitle;
        }

        public String getCardTitle() {
            return this.cardTitle;
        }

        public String getCardUrl() {
            return this.cardUrl;
        }

        public String getIconUrl() {
            return this.iconUrl;
        }

        public void setCardInfoTitle(String cardInfoTitle) {
            this.cardInfoTitle = cardInfoTitle;
        }

        public void setCardTitle(String cardTitle) {
            this.cardTitle = cardTitle;
        }

        public void setCardUrl(String cardUrl) {
            this.cardUrl = cardUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }
    }

    /**
     * Center item of page_info. It is a single object rather than a list, holding one icon link,
     * one title and one target link.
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

        /**
         * Plain getters and setters follow; null means the key was missing or sent as null.
         */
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
     * Page layout block: one center item, a list of left buttons, a list of right buttons, and a
     * footer made of a title, a title icon and a link.
     */
    public static class PageInfo implements Serializable {
        /**
         * No initializer, so this is null when page_center is absent, unlike the two lists below.
         */
        @Expose
        @SerializedName("page_center")
        private PageCenter pageCenter;

        /**
         * The two lists start empty, so a missing page_right_arr or page_left_arr reads as no
         * buttons rather than null.
         */
        @Expose
        @SerializedName("page_right_arr")
        private List<PageRightArr> pageRightArr = new ArrayList<>();

        @Expose
        @SerializedName("page_left_arr")
        private List<PageLeftArr> pageLeftArr = new ArrayList<>();

        @Expose
        @SerializedName("table_footer_title")
        private String tableFooterTitle;

        @Expose
        @SerializedName("table_footer_title_icon")
        private String tableFooterTitleIcon;

        @Expose
        @SerializedName("table_footer_url")
        private String tableFooterUrl;

        public PageCenter getPageCenter() {
            return pageCenter;
        }

        /**
         * Returns the live list; changes made through it alter this PageInfo.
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
    }


    /**
     * Left and right buttons read the same three keys, but they are separate types, so an entry
     * cannot move into the other list without copying its fields into a new object.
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
            return this.btnIconUrl;
        }

        public String getBtnTitle() {
            return this.btnTitle;
        }

        public String getBtnUrl() {
            return this.btnUrl;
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
     * Same shape as PageLeftArr; a change to the button fields has to be made in both classes to
     * keep the two lists alike.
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

        public String getBtnIconUrl() {
            return this.btnIconUrl;
        }

        public String getBtnTitle() {
            return this.btnTitle;
        }

        public String getBtnUrl() {
            return this.btnUrl;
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
     * One element of product_arr. Every field, including the id, the type and both amounts, is a
     * string, so comparisons must use equals on the exact text rather than a numeric check.
     */
    public static class ProductArr implements Serializable {
        @Expose
        @SerializedName("product_name")
        private String productName;
        @Expose
        @SerializedName("product_type")
        private String productType;
        @Expose
        @SerializedName("product_amount")
        private String productAmount;
        @Expose
        @SerializedName("product_info_title")
        private String productInfoTitle;
        @Expose
        @SerializedName("product_info_amount")
        private String productInfoAmount;
        /**
         * String id as sent, so leading zeros or other formatting survive parsing unchanged.
         */
        @Expose
        @SerializedName("product_id")
        private String productId;

        public String getProductAmount() {
            return this.productAmount;
        }

        public String getProductId() {
            return this.productId;
        }

        public String getProductInfoAmount() {
            return this.productInfoAmount;
        }

        public String getProductInfoTitle() {
            return this.productInfoTitle;
        }

        public String getProductName() {
            return this.productName;
        }

        public String getProductType() {
            return this.productType;
        }

        public void setProductAmount(String productAmount) {
            this.productAmount = productAmount;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductInfoAmount(String productInfoAmount) {
            this.productInfoAmount = productInfoAmount;
        }

        public void setProductInfoTitle(String productInfoTitle) {
            this.productInfoTitle = productInfoTitle;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }
    }
}
