package com.tencent.android.tpush;

/** Stand-in of Tencent XG push: a clicked notification with its custom JSON content. */
public class XGPushClickedResult {
    private final String customContent;

    public XGPushClickedResult(String customContent) {
        this.customContent = customContent;
    }

    public String getCustomContent() {
        return customContent;
    }
}
