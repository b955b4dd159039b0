/*
 * Holds the messages found under the "list" key.
 */
package com.ixlelor.licai.model;

import com.google.gson.annotations.SerializedName;
import com.ixlelor.licai.base.BaseData;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's unread red-point messages.
 */
public class UnReadMsg extends BaseData {
    @SerializedName("list")
    private List<UnReadMsgEntity> unReadMsgEntitys = new ArrayList<UnReadMsgEntity>();

    /**
     * Never returns null. If the field was set to null, a new empty list is returned but not
     * stored, so items added to it are lost.
     */
    public List<UnReadMsgEntity> getUnReadMsgEntitys() {
        return unReadMsgEntitys == null ? new ArrayList<UnReadMsgEntity>() : unReadMsgEntitys;
    }
}
