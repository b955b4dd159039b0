/*
 * Maps a payment order response onto public fields. Gson fills the top-level keys, such as
 * pay_type, trans_id, url and html_text, and parses the nested req_data object into a ReqData
 * instance. There are no accessors and no logic, so callers read and write the fields directly.
 * ReqData holds every request parameter as a string, exactly as received.
 */
package com.ixlelor.licai.model;

import com.ixlelor.licai.base.BaseData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 订单支付信息默认返回结构
 */
public class Order extends BaseData {
    @Expose
    @SerializedName("html_text")
    public String htmlText;

    /**
     * payType and result are primitive ints, so a missing key reads as 0 and cannot be told apart
     * from an explicit 0.
     */
    @Expose
    @SerializedName("pay_type")
    public int payType;

    @Expose
    @SerializedName("plan_id")
    public String planId;

    /**
     * @see ReqData
     */
    @Expose
    @SerializedName("req_data")
    public ReqData reqData;

    @Expose
    @SerializedName("res_info")
    public String resInfo;

    @Expose
    @SerializedName("result")
    public int result;

    /**
     * This is the top-level trans_id. ReqData declares its own transId for the same key inside
     * req_data, and Gson fills each one separately.
     */
    @Expose
    @SerializedName("trans_id")
    public String transId;

    @Expose
    @SerializedName("url")
    public String url;

    /**
     * req_data 字段内容
     */
    public static class ReqData {

        @Expose
        @SerializedName("package")
        public String _package;

        @Expose
        @SerializedName("acct_name")
        public String acctName;

        @Expose
        @SerializedName("appid")
        public String appid;

        @Expose
        @SerializedName("busi_partner")
        public String busiPartner;

        @Expose
        @SerializedName("card_no")
        public String cardNo;

        @Expose
        @SerializedName("dt_order")
        public String dtOrder;

        @Expose
        @SerializedName("id_no")
        public String idNo;

        @Expose
        @SerializedName("info_order")
        public String infoOrder;

        @Expose
        @SerializedName("money_order")
        public String moneyOrder;

        @Expose
        @SerializedName("name_goods")
        public String nameGoods;

        @Expose
        @SerializedName("no_order")
        public String noOrder;

        @Expose
        @SerializedName("noncestr")
        public String noncestr;

        @Expose
        @SerializedName("notify_url")
        public String notifyUrl;

        @Expose
        @SerializedName("oid_partner")
        public String oidPartner;

        @Expose
        @SerializedName("partnerid")
        public String partnerid;

        @Expose
        @SerializedName("prepayid")
        public String prepayid;

        @Expose
        @SerializedName("risk_item")
        public String riskItem;

        /**
         * Stored as received, like the other ReqData fields. Nothing in this class checks sign
         * against the remaining values.
         */
        @Expose
        @SerializedName("sign")
        public String sign;

        @Expose
        @SerializedName("sign_type")
        public String signType;

        @Expose
        @SerializedName("timestamp")
        public String timestamp;

        @Expose
        @SerializedName("trans_id")
        public String transId;

        @Expose
        @SerializedName("user_id")
        public String userId;

        @Expose
        @SerializedName("version")
        public String version;

    }
}
