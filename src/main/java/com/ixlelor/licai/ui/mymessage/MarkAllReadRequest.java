/*
 * Sends all the message ids in a single request as one comma-separated msg_ids value.
 */
package com.ixlelor.licai.ui.mymessage;

import android.text.TextUtils;

import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;

import java.util.ArrayList;

/**
 * 把给出的消息全部标为已读.
 */
public class MarkAllReadRequest extends RequestResult {

    public void send(RequestCallback callback, ArrayList<String> ids) {
        // For example, ids 12 and 15 are sent as "12,15".
        post(callback, "user", "markAllRead", "msg_ids", TextUtils.join(",", ids));
    }
}
