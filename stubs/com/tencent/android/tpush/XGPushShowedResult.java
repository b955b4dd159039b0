package com.tencent.android.tpush;

/** Stand-in of Tencent XG push: a shown notification. */
public class XGPushShowedResult {
    private final long msgId;
    private final String title, content, customContent, url;

    public XGPushShowedResult(long msgId, String title, String content, String customContent, String url) {
        this.msgId = msgId;
        this.title = title;
        this.content = content;
        this.customContent = customContent;
        this.url = url;
    }

    public long getMsgId() {
        return msgId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }

    public String getUrl() {
        return url;
    }
}
