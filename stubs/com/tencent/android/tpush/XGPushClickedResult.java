package com.tencent.android.tpush;

/** Stand-in of Tencent XG push: a clicked notification, its id and its custom JSON content. */
public class XGPushClickedResult {
    private final long msgId;
    private final String customContent;

    public XGPushClickedResult(long msgId, String customContent) {
        this.msgId = msgId;
        this.customContent = customContent;
    }

    public long getMsgId() {
        return msgId;
    }

    public String getCustomContent() {
        return customContent;
    }
}
