package com.baidu.mobstat;

import android.content.Context;

/** Stand-in of Baidu mobile statistics: a = page resumed, b = page paused; nothing is recorded or sent. */
public final class f {
    private f() {
    }

    public static void a(Context context) {
    }

    public static void b(Context context) {
    }
}
