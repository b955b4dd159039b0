/*
 * Holds a list of items that Gson reads from the "ItemArr" key. Each item carries an ID, a name
 * and a "dotModel" list of entries that each hold a destination and a dotID. The outer class
 * creates an empty list in its constructor, while the nested classes take their parent as a
 * constructor argument that Gson parsing never supplies.
 */
package com.ixlelor.licai.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixlelor.licai.base.BaseData;

import java.util.ArrayList;
import java.util.List;
import java.io.Serializable;

public class RedPointMsgConfig extends BaseData {

    @Expose
    @SerializedName ("ItemArr")
    public List<RedPointMsgConfig.RedPointMsgItem> redPointMsgItem;

    /**
     * Gson calls this no-argument constructor, so JSON without "ItemArr" leaves an empty list
     * rather than null; an explicit "ItemArr": null still sets the field to null.
     */
    public RedPointMsgConfig() {
        redPointMsgItem = new ArrayList<RedPointMsgConfig.RedPointMsgItem>();
    }


    public List<RedPointMsgConfig.RedPointMsgItem> getRedPointMsgItem() {
        return redPointMsgItem;
    }

    public void setRedPointMsgItem(List<RedPointMsgConfig.RedPointMsgItem> redPointMsgItem) {
        this.redPointMsgItem = redPointMsgItem;
    }

public static class RedPointMsgItem implements Serializable
{
    final RedPointMsgConfig config;

    /**
     * Gson cannot use this constructor because it takes an argument, so parsed items skip it. For
     * them config stays null, and dotModelItem is null unless "dotModel" is present, whereas items
     * built here start with an empty list.
     */
    public RedPointMsgItem(RedPointMsgConfig config)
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
    public List<RedPointMsgConfig.RedPointMsgItem.DotModelItem> dotModelItem;

    public List<RedPointMsgConfig.RedPointMsgItem.DotModelItem> getDotModelItem()
    {
        return dotModelItem;
    }

    public String getItemID() {
        return itemID;
    }

    public String getItemName() {
        return itemName;
    }

    public void setDotModelItem(List<RedPointMsgConfig.RedPointMsgItem.DotModelItem> dotModelItem) {
        this.dotModelItem = dotModelItem;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

public static class DotModelItem
{
    @Expose
    @SerializedName ("destination")
    public  String destination;
    @Expose
    @SerializedName ("dotID")
    public  String dotID;
    final RedPointMsgConfig.RedPointMsgItem item;

    /**
     * As with RedPointMsgItem, parsed entries never run this constructor, so item is null for them
     * and only entries created in code point back to their owner.
     */
    public DotModelItem(RedPointMsgConfig.RedPointMsgItem item)
    {
        this.item = item;
    }

    public String getDestination() {
        return destination;
    }

    public String getDotID() {
        return dotID;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setDotID(String dotID) {
        this.dotID = dotID;
    }
}
}
}
