package com.ixlelor.licai.model;

import com.ixlelor.licai.base.BaseData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NewUserInfo extends BaseData {

    @Expose
    @SerializedName("new_week_info")
    private NewUserInfo$NewWeekInfo newWeekInfo;

    /**
     * Declared as ArrayList, so Gson builds an ArrayList and the setter takes nothing more
     * general; null when the key is absent.
     */
    @Expose
    @SerializedName("new_week_product_info")
    private ArrayList<NewUserInfo$NewWeekProductInfo> newWeekProductInfo;

    public NewUserInfo$NewWeekInfo getNewWeekInfo() {
        return newWeekInfo;
    }

    public ArrayList<NewUserInfo$NewWeekProductInfo> getNewWeekProductInfo() {
        return newWeekProductInfo;
    }

    public void setNewWeekInfo(NewUserInfo$NewWeekInfo newWeekInfo) {
        this.newWeekInfo = newWeekInfo;
    }

    public void setNewWeekProductInfo(ArrayList<NewUserInfo$NewWeekProductInfo> newWeekProductInfo) {
        this.newWeekProductInfo = newWeekProductInfo;
    }
}
