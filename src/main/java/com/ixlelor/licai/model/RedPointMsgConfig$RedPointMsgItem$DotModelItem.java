package com.ixlelor.licai.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RedPointMsgConfig$RedPointMsgItem$DotModelItem
{
    @Expose
    @SerializedName ("destination")
    public  String destination;
    @Expose
    @SerializedName ("dotID")
    public  String dotID;
    /**
     * Not annotated, so it has no server key. Gson creates this class without running the
     * constructor below, so parsed instances leave it null.
     */
    final RedPointMsgConfig$RedPointMsgItem item;

    public RedPointMsgConfig$RedPointMsgItem$DotModelItem(RedPointMsgConfig$RedPointMsgItem item)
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
