/*
 * Maps a response's system block onto fields. SerializedName ties the snake_case keys to camelCase
 * names, while uid, email, useH5, content, button1, button2 and last_time match by their own
 * names. Only uid, email and the three token fields have setters; the rest are read-only. Because
 * the class is named System, in this package and in files that import it the simple name System
 * means this type, not java.lang.System.
 */
package com.ixlelor.licai.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The "system" block of every API response: session and token ids, server time (seconds), the
 * need_login flag (1 = session gone, 2 = logged in elsewhere, with the notice texts) and useH5.
 */
public class System implements Serializable {

    private String uid;
    private String email;
    @SerializedName("session_id")
    private String sessionId;
    @SerializedName("token_id")
    private String tokenId;
    @SerializedName("token_jz")
    private String tokenJz;
    /**
     * needLogin and useH5 are primitives, so a block without them reads 0.
     */
    @SerializedName("need_login")
    private int needLogin;
    private int useH5;
    @SerializedName("time_stamp")
    private long timeStamp;
    private String content;
    private String button1;
    private String button2;
    private long last_time;

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getSessionId() { return sessionId; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    public String getTokenId() { return tokenId; }
    public void setTokenId(String tokenId) { this.tokenId = tokenId; }
    public String getTokenJz() { return tokenJz; }
    public void setTokenJz(String tokenJz) { this.tokenJz = tokenJz; }
    public int getNeedLogin() { return needLogin; }
    public int getUseH5() { return useH5; }
    public long getTimeStamp() { return timeStamp; }
    public String getContent() { return content; }
    public String getButton1() { return button1; }
    public String getButton2() { return button2; }
    public long getLast_time() { return last_time; }
}
