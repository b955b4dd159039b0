/*
 * Holds one banner record: an ad id, image, state, title, type, url and four time values. The Gson
 * annotations map each snake_case JSON key to a camelCase field. Every field is a String, times
 * included, so filling the object parses and checks nothing. Only plain getters and setters sit
 * over BaseData. The field declarations come after the accessors, which changes nothing for Gson
 * because it finds fields by reflection.
 */
package com.ixlelor.licai.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixlelor.licai.base.BaseData;

/**
 * 首页轮播图
 */
public class HomeBanner extends BaseData {
    @Expose
    @SerializedName("ad_id")
    private String adId;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdImg() {
        return adImg;
    }

    public void setAdImg(String adImg) {
        this.adImg = adImg;
    }

    public String getAdStates() {
        return adStates;
    }

    public void setAdStates(String adStates) {
        this.adStates = adStates;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    @Expose
    @SerializedName("ad_img")
    private String adImg;
    @Expose
    @SerializedName("ad_states")
    private String adStates;
    @Expose
    @SerializedName("ad_title")
    private String adTitle;
    @Expose
    @SerializedName("ad_type")
    private String adType;
    @Expose
    @SerializedName("ad_url")
    private String adUrl;
    /**
     * The time values stay raw strings. Comparing start_time with end_time needs parsing first,
     * and nothing here checks that either one is present.
     */
    @Expose
    @SerializedName("creat_time")
    private String creatTime;

    @Expose
    @SerializedName("end_time")
    private String endTime;
    @Expose
    @SerializedName("modify_time")
    private String modifyTime;
    @Expose
    @SerializedName("start_time")
    private String startTime;


}
