package com.ixlelor.licai.jni;

import android.content.Context;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The app's bridge to its native part, written in Java here.
 * getLock turns a gesture pattern into the stored one-way form (SHA-256, lower-case hex).
 * checkSign is the APK signature genuineness check. It stays in force: no key is made for it and
 * nothing here can pass it, so it refuses (false) and the splash closes.
 */
public class JNIUtils {

    public static String getLock(String pattern) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(pattern.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean checkSign(Context context) {
        return false;
    }
}
