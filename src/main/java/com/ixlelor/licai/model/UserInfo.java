/*
 * Holds a user's basic profile, parsed by Gson from a reply, along with a nested VipInfo object
 * for the vip_info key. The only method that derives a value is isNewBuy, which reads the is_new
 * string rather than the new_buy number and treats a missing value as new. Every other method is a
 * plain getter or setter over one field.
 */
package com.ixlelor.licai.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixlelor.licai.base.BaseData;

import java.io.Serializable;

/**
 * Extends BaseData, so Gson fills any fields declared there from the same reply.
 */
public class UserInfo extends BaseData {
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("head_img")
    private String headImag;
    @Expose
    @SerializedName("icon")
    private String icon;
    @Expose
    @SerializedName("icon_url")
    private String icon_url;
    /**
     * Kept as a string; isNewBuy turns it into a boolean.
     */
    @Expose
    @SerializedName("is_new")
    private String isNew;
    @Expose
    @SerializedName("mobile")
    private String mobile;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * Primitive int, so an absent new_buy key reads as 0. It is separate from isNewBuy, which
     * never looks at this field.
     */
    @Expose
    @SerializedName("new_buy")
    private int newBuy;
    @Expose
    @SerializedName("nickname")
    private String nickName;
    @Expose
    @SerializedName("show_pop")
    private String showPop;
    @Expose
    @SerializedName("uid")
    private String uid;
    /** The user name (sign-up, AmendUserNameActivity); name is the real name. */
    @Expose
    @SerializedName("user_name")
    private String userName;

    /**
     * Nested vip_info object holding only a type string; the outer vipInfo field stays null when
     * the key is absent.
     */
    public static class VipInfo implements Serializable {

        @Expose
        @SerializedName("vip_type")
        private String vipType;

        public String getVipType() {
            return vipType;
        }

        public void setVipType(String vipType) {
            this.vipType = vipType;
        }
    }


    /**
     * Check this for null before calling getVipType on it.
     */
    @Expose
    @SerializedName("vip_info")
    private VipInfo vipInfo;


    public VipInfo getVipInfo() {
        return vipInfo;
    }

    public void setVipInfo(VipInfo vipInfo) {
        this.vipInfo = vipInfo;
    }

    public String getEmail() {
        return this.email;
    }

    public String getHeadImag() {
        return this.headImag;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getIcon_url() {
        return this.icon_url;
    }

    public String getIsNew() {
        return this.isNew;
    }

    public String getMobile() {
        return this.mobile;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Returns the raw new_buy number, which may disagree with isNewBuy because the two read
     * different keys.
     */
    public int getNewBuy() {
        return this.newBuy;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getShowPop() {
        return this.showPop;
    }

    public String getUid() {
        return this.uid;
    }

    /**
     * True when isNew is null (key absent or JSON null) or exactly "1", and false for any other
     * text. For example, {"is_new":"1"} gives true, {"is_new":"0"} gives false, and {} gives true.
     */
    public boolean isNewBuy() {
        return isNew == null || "1".equals(isNew);
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHeadImag(String headImag) {
        this.headImag = headImag;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    /**
     * Setting this changes the result of isNewBuy; setting null makes it return true.
     */
    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Changes only getNewBuy; isNewBuy is unaffected.
     */
    public void setNewBuy(int newBuy) {
        this.newBuy = newBuy;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setShowPop(String showPop) {
        this.showPop = showPop;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
