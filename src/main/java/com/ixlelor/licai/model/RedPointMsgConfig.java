package com.ixlelor.licai.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixlelor.licai.base.BaseData;

import java.util.ArrayList;
import java.util.List;

public class RedPointMsgConfig extends BaseData {

    @Expose
    @SerializedName ("ItemArr")
    public List<RedPointMsgConfig$RedPointMsgItem> redPointMsgItem;

    /**
     * Gson calls this no-arg constructor, so a response without "ItemArr" keeps the empty list. An
     * explicit null in the JSON still replaces it with null.
     */
    public RedPointMsgConfig() {
        redPointMsgItem = new ArrayList<RedPointMsgConfig$RedPointMsgItem>();
    }


    public List<RedPointMsgConfig$RedPointMsgItem> getRedPointMsgItem() {
        return redPointMsgItem;
    }

    public void setRedPointMsgItem(List<RedPointMsgConfig$RedPointMsgItem> redPointMsgItem) {
        this.redPointMsgItem = redPointMsgItem;
    }
}
