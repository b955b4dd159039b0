// Stand-in for the app's API server (the backend replacement, package com.ixlelor.server).
package com.ixlelor.server;

import java.security.MessageDigest;
import java.security.SecureRandom;

/**
 * Backend replacement: a registered user; each password is kept as SHA-256 of its own salt + password.
 */
public class User {
    public final String uid;
    public final String mobile;
    public String name = "";
    public String nickName = "";
    public String email = "";
    private String salt;
    private String passwordHash;
    /** 账户余额 in yuan */
    public java.math.BigDecimal balance = java.math.BigDecimal.ZERO;
    private String payPasswordHash;
    private String paySalt;

    public User(String uid, String mobile, String password) {
        this.uid = uid;
        this.mobile = mobile;
        setPassword(password);
    }

    public void setPassword(String password) {
        salt = newSalt();
        passwordHash = hash(salt, password);
    }

    /** 交易密码: the setting screens send its MD5 hex. It has a salt of its own. */
    public void setPayPassword(String password) {
        paySalt = newSalt();
        payPasswordHash = password == null ? null : hash(paySalt, password);
    }

    public boolean hasPayPassword() {
        return payPasswordHash != null;
    }

    /** The buy screens send the typed password, the setting screens its MD5 hex: either matches. */
    public boolean checkPayPassword(String password) {
        return payPasswordHash != null && password != null && (payPasswordHash.equals(hash(paySalt, password))
                || payPasswordHash.equals(hash(paySalt, BackendServer.md5(password))));
    }

    public boolean checkPassword(String password) {
        return password != null && passwordHash.equals(hash(salt, password));
    }

    private static String newSalt() {
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        return hex(bytes);
    }

    static String hash(String salt, String text) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest((salt + text).getBytes("UTF-8")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
