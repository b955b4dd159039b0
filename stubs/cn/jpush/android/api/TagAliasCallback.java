package cn.jpush.android.api;

import java.util.Set;

/** Stand-in of JPush: the callback of an alias/tags setting (result code, alias, tags). */
public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
