/*
 * Holds a user's account profile and verification state, parsed by Gson with one field per JSON
 * key named in @SerializedName. Most values are raw strings, but the four *_valid flags are
 * Integer objects: a key missing from the reply leaves them null rather than 0, so callers must
 * check for null before unboxing. Every accessor only reads or replaces a field, with no checks or
 * conversions.
 */
package com.ixlelor.licai.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixlelor.licai.base.BaseData;

/**
 * Extends BaseData, so Gson fills any fields declared there from the same reply.
 */
public class UserConfigInfo extends BaseData {

    @Expose
    @SerializedName("auth_detail")
    private String authDetail;
    /**
     * Both times are kept as the text that was sent; this class does no date parsing or checking.
     */
    @Expose
    @SerializedName("create_time")
    private String createTime;
    @Expose
    @SerializedName("credit_id")
    private String creditId;
    /**
     * Unboxing a null Integer, as in comparing getCreditIdValid() with == 1, throws
     * NullPointerException, so check for null first. The same applies to emailValid, mobileValid
     * and nameValid.
     */
    @Expose
    @SerializedName("credit_id_valid")
    private Integer creditIdValid;
    @Expose
    @SerializedName("credit_type")
    private String creditType;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("email_valid")
    private Integer emailValid;
    /**
     * Flag-like values such as is_bind, pay_pwd_status and status stay as raw strings, so callers
     * compare them with equals against the exact text sent.
     */
    @Expose
    @SerializedName("is_bind")
    private String isBind;
    @Expose
    @SerializedName("mobile")
    private String mobile;
    @Expose
    @SerializedName("mobile_valid")
    private Integer mobileValid;
    @Expose
    @SerializedName("modify_time")
    private String modifyTime;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("name_valid")
    private Integer nameValid;
    @Expose
    @SerializedName("nickname")
    private String nickname;
    @Expose
    @SerializedName("pay_pwd_status")
    private String payPwdStatus;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("uid")
    private String uid;
    @Expose
    @SerializedName("user_flag")
    private String userFlag;
    /**
     * imageurl and show_msg have getters but no setters, so in this class they get values only
     * from deserialization.
     */
    @Expose
    @SerializedName("imageurl")
    private String imageurl;
    @Expose
    @SerializedName("show_msg")
    private String show_msg;

    public String getImageurl() {
        return imageurl;
    }

    public String getShow_msg() {
        return show_msg;
    }

    public String getAuthDetail() {
        return this.authDetail;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getCreditId() {
        return this.creditId;
    }

    /**
     * Returns the boxed value as is; null means the key was absent or null in the reply.
     */
    public Integer getCreditIdValid() {
        return this.creditIdValid;
    }

    public String getCreditType() {
        return this.creditType;
    }

    public String getEmail() {
        return this.email;
    }

    public Integer getEmailValid() {
        return this.emailValid;
    }

    public String getIsBind() {
        return this.isBind;
    }

    public String getMobile() {
        return this.mobile;
    }

    public Integer getMobileValid() {
        return this.mobileValid;
    }

    public String getModifyTime() {
        return this.modifyTime;
    }

    public String getName() {
        return this.name;
    }

    public Integer getNameValid() {
        return this.nameValid;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getPayPwdStatus() {
        return this.payPwdStatus;
    }

    public String getStatus() {
        return this.status;
    }

    public String getUid() {
        return this.uid;
    }

    public String getUserFlag() {
        return this.userFlag;
    }

    public void setAuthDetail(String authDetail) {
        this.authDetail = authDetail;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreditId(String creditId) {
        this.creditId = creditId;
    }

    public void setCreditIdValid(Integer creditIdValid) {
        this.creditIdValid = creditIdValid;
    }

    public void setCreditType(String creditType) {
        this.creditType = creditType;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailValid(Integer emailValid) {
        this.emailValid = emailValid;
    }

    public void setIsBind(String isBind) {
        this.isBind = isBind;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobileValid(Integer mobileValid) {
        this.mobileValid = mobileValid;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameValid(Integer nameValid) {
        this.nameValid = nameValid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPayPwdStatus(String payPwdStatus) {
        this.payPwdStatus = payPwdStatus;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserFlag(String userFlag) {
        this.userFlag = userFlag;
    }
}
