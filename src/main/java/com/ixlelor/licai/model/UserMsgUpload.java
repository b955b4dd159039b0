/*
 * Gson data holder for a response that pairs a result code and text with one nested result_rows
 * object. The nested object has eight Integer settings, an account group and a trade group that
 * each have msg, station, switch and wechat keys, plus a string uid. Nothing here checks or
 * converts the values, so callers get exactly what the JSON held.
 */
package com.ixlelor.licai.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserMsgUpload {

  @Expose
  @SerializedName(value = "res_info")
  private String resInfo;

  /**
   * Boxed, so a missing result key gives null instead of zero.
   */
  @Expose
  @SerializedName(value = "result")
  private Integer result;

  /**
   * A single nested object, not a list; it stays null when the response has no result_rows key.
   */
  @Expose
  @SerializedName(value = "result_rows")
  private ResultRows resultRows;

  public String getResInfo() {
    return resInfo;
  }

  public Integer getResult() {
    return result;
  }

  public ResultRows getResultRows() {
    return resultRows;
  }

  public void setResInfo(String resInfo) {
    this.resInfo = resInfo;
  }

  public void setResult(Integer result) {
    this.result = result;
  }

  public void setResultRows(ResultRows resultRows) {
    this.resultRows = resultRows;
  }

  /**
   * Static nested type, so Gson can build it directly while it fills resultRows.
   */
  public static class ResultRows {

    /**
     * Every setting is a boxed Integer, so a key absent from the JSON stays null, and unboxing it
     * into an int would throw NullPointerException.
     */
    @Expose
    @SerializedName(value = "account_msg")
    private Integer accountMsg;

    @Expose
    @SerializedName(value = "account_station")
    private Integer accountStation;

    @Expose
    @SerializedName(value = "account_switch")
    private Integer accountSwitch;

    @Expose
    @SerializedName(value = "account_wechat")
    private Integer accountWechat;

    @Expose
    @SerializedName(value = "trade_msg")
    private Integer tradeMsg;

    @Expose
    @SerializedName(value = "trade_station")
    private Integer tradeStation;

    @Expose
    @SerializedName(value = "trade_switch")
    private Integer tradeSwitch;

    @Expose
    @SerializedName(value = "trade_wechat")
    private Integer tradeWechat;

    /**
     * The only text field in the nested object; no numeric parsing is applied to it.
     */
    @Expose
    @SerializedName(value = "uid")
    private String uid;

    public Integer getAccountMsg() {
      return accountMsg;
    }

    public Integer getAccountStation() {
      return accountStation;
    }

    public Integer getAccountSwitch() {
      return accountSwitch;
    }

    public Integer getAccountWechat() {
      return accountWechat;
    }

    public Integer getTradeMsg() {
      return tradeMsg;
    }

    public Integer getTradeStation() {
      return tradeStation;
    }

    public Integer getTradeSwitch() {
      return tradeSwitch;
    }

    public Integer getTradeWechat() {
      return tradeWechat;
    }

    public String getUid() {
      return uid;
    }

    public void setAccountMsg(Integer accountMsg) {
      this.accountMsg = accountMsg;
    }

    public void setAccountStation(Integer accountStation) {
      this.accountStation = accountStation;
    }

    public void setAccountSwitch(Integer accountSwitch) {
      this.accountSwitch = accountSwitch;
    }

    public void setAccountWechat(Integer accountWechat) {
      this.accountWechat = accountWechat;
    }

    public void setTradeMsg(Integer tradeMsg) {
      this.tradeMsg = tradeMsg;
    }

    public void setTradeStation(Integer tradeStation) {
      this.tradeStation = tradeStation;
    }

    public void setTradeSwitch(Integer tradeSwitch) {
      this.tradeSwitch = tradeSwitch;
    }

    public void setTradeWechat(Integer tradeWechat) {
      this.tradeWechat = tradeWechat;
    }

    public void setUid(String uid) {
      this.uid = uid;
    }

  }

}
