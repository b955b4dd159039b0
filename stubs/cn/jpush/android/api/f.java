package cn.jpush.android.api;

import java.util.Set;

/** Stand-in of JPush: the callback of an alias/tags setting (a = result code, alias, tags). */
public interface f {
    void a(int code, String alias, Set<String> tags);
}
