package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

/**
 * Stand-in of JPush's interface class: the push service is not here. Init does nothing; alias
 * and tags settings answer code 0 (done) at once and send nothing. The strings are JPush's
 * broadcast actions and extra keys that the app's receiver and services read.
 */
public final class d {
    /** Actions: connection change, registration, custom message, notification received / opened, rich push callback. */
    public static final String a = "cn.jpush.android.intent.CONNECTION";
    public static final String b = "cn.jpush.android.intent.REGISTRATION";
    public static final String e = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String f = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String g = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String E = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    /** Extras: connected flag, registration id, notification title, alert, message, title, extra JSON, notification id. */
    public static final String k_2 = "cn.jpush.android.CONNECTION_CHANGE";
    public static final String l = "cn.jpush.android.REGISTRATION_ID";
    public static final String o = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String s = "cn.jpush.android.ALERT";
    public static final String t = "cn.jpush.android.MESSAGE";
    public static final String v = "cn.jpush.android.TITLE";
    public static final String w = "cn.jpush.android.EXTRA";
    public static final String x = "cn.jpush.android.NOTIFICATION_ID";

    private d() {
    }

    /** Init. */
    public static void a(Context context) {
    }

    /** Sets the alias. */
    public static void a(Context context, String alias, cn.jpush.android.api.f callback) {
        if (callback != null) callback.a(0, alias, null);
    }

    /** Sets the tags. */
    public static void a(Context context, Set<String> tags, cn.jpush.android.api.f callback) {
        if (callback != null) callback.a(0, null, tags);
    }
}
