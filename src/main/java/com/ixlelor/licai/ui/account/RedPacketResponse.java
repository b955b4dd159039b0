/*
 * Holds the unused red packets, which Gson reads from the reply's "list" field.
 */
package com.ixlelor.licai.ui.account;

import com.ixlelor.net.ApiResponse;

import java.util.ArrayList;

/**
 * The user's unused red packets.
 */
public class RedPacketResponse extends ApiResponse {
    @com.google.gson.annotations.SerializedName("list")
    public ArrayList<RedPacketItem> redPackets;
}
