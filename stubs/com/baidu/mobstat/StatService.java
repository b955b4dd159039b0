package com.baidu.mobstat;

import android.content.Context;

/** Stand-in of Baidu mobile statistics: a page resumed or paused; nothing is recorded or sent. */
public final class StatService {
    private StatService() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
