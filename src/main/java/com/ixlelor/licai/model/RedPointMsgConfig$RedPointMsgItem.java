package com.ixlelor.licai.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One red-point entry with its list of dot entries, read from "ItemArr".
 */
public class RedPointMsgConfig$RedPointMsgItem implements Serializable
{
    final RedPointMsgConfig config;

    /**
     * The class has no no-arg constructor, so Gson does not run this one. The empty list set here
     * exists only for instances built in code. A parsed item without "dotModel" has a null list,
     * and config stays null.
     */
    public RedPointMsgConfig$RedPointMsgItem(RedPointMsgConfig config)
    {
        this.config = config;
        dotModelItem = new ArrayList<>();
    }

    @Expose
    @SerializedName ("itemID")
    public  String itemID;
    @Expose
    @SerializedName ("itemName")
    public  String itemName;
    @Expose
    @SerializedName ("dotModel")
    public List<RedPointMsgConfig$RedPointMsgItem$DotModelItem> dotModelItem;

    public List<RedPointMsgConfig$RedPointMsgItem$DotModelItem> getDotModelItem()
    {
        return dotModelItem;
    }

    public String getItemID() {
        return itemID;
    }

    public String getItemName() {
        return itemName;
    }

    public void setDotModelItem(List<RedPointMsgConfig$RedPointMsgItem$DotModelItem> dotModelItem) {
        this.dotModelItem = dotModelItem;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
}
