package com.tencent.android.tpush;

import android.app.Activity;

/** Stand-in of Tencent XG push's manager: no XG service here, so no activity is ever opened from a notification click. */
public final class XGPushManager {
    private XGPushManager() {
    }

    /** The notification click that opened the activity: none here (null). */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        return null;
    }
}
