package com.umeng.update;

import android.content.Context;

/** Stand-in of Umeng's update agent: the update service is not here, so no update is looked for or reported. */
public final class UmengUpdateAgent {
    private UmengUpdateAgent() {
    }

    public static void forceUpdate(Context context) {
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
    }
}
