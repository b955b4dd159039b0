package com.ixlelor.licai.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the fields; adding, removing or
 * retyping a field stops older serialized instances from being read back.
 */
public class MineInfo$MyInfo implements Serializable {

    @Expose
    @SerializedName("autonym")
    private String autonym;
    @Expose
    @SerializedName("time_state")
    private String timeState;
    @Expose
    @SerializedName("user_icon")
    private String userIcon;
    @Expose
    @SerializedName("user_nickname")
    private String userNickname;
    /**
     * Held as a String; Gson also accepts a JSON number here and stores its text.
     */
    @Expose
    @SerializedName("user_phone")
    private String userPhone;
    @Expose
    @SerializedName("user_state_icon")
    private String userStateIcon;
    @Expose
    @SerializedName("vip_icon")
    private String vipIcon;

    public String getAutonym() {
        return autonym;
    }

    public String getTimeState() {
        return timeState;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getUserStateIcon() {
        return userStateIcon;
    }

    public String getVipIcon() {
        return vipIcon;
    }

    public void setAutonym(String autonym) {
        this.autonym = autonym;
    }

    public void setTimeState(String timeState) {
        this.timeState = timeState;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setUserStateIcon(String userStateIcon) {
        this.userStateIcon = userStateIcon;
    }

    public void setVipIcon(String vipIcon) {
        this.vipIcon = vipIcon;
    }
}
