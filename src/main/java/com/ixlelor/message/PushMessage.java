/*
 * A value object for a received push, with static helpers that keep one JSON string per message in
 * the "push_message" SharedPreferences file, keyed by the decimal msgId. save writes every field
 * except msgId, which the key already carries, and markHandled rewrites an existing entry with
 * handled set to true. Both use commit, so they block the calling thread until the write finishes.
 */
package com.ixlelor.message;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收到的推送通知, 按消息id存在 "push_message" 里.
 */
public class PushMessage {
    public final long msgId;
    public final String title;
    public final String content;
    public final String customContent;
    public final long time;
    public final String url;
    public final int type;
    /**
     * The only mutable field. The stored copy changes only through save or markHandled, not by
     * setting this field.
     */
    public boolean handled;

    public PushMessage(long msgId, String title, String content, String customContent, long time, String url,
                       int type, boolean handled) {
        this.msgId = msgId;
        this.title = title;
        this.content = content;
        this.customContent = customContent;
        this.time = time;
        this.url = url;
        this.type = type;
        this.handled = handled;
    }

    /**
     * Saving the same id again overwrites the earlier entry.
     */
    public static void save(Context context, PushMessage message) {
        JSONObject json = new JSONObject();
        try {
            // A null string value is left out of the JSON rather than stored as null.
            json.put("title", message.title).put("content", message.content).put("custom_content", message.customContent)
                    .put("time", message.time).put("url", message.url).put("type", message.type)
                    .put("handled", message.handled);
        } catch (JSONException e) {
            // If building the JSON fails, nothing is stored.
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("push_message", Context.MODE_PRIVATE);
        // commit returns whether the write succeeded, and this code ignores the result.
        prefs.edit().putString(String.valueOf(message.msgId), json.toString()).commit();
    }

    /** Marks the saved message with this id handled; an id that was never saved is left alone. */
    public static void markHandled(Context context, long msgId) {
        SharedPreferences prefs = context.getSharedPreferences("push_message", Context.MODE_PRIVATE);
        String saved = prefs.getString(String.valueOf(msgId), null);
        if (saved == null) {
            return;
        }
        try {
            // An entry that no longer parses is only logged and left unchanged.
            prefs.edit().putString(String.valueOf(msgId), new JSONObject(saved).put("handled", true).toString()).commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
