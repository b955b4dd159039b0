package com.ixlelor.licai.algorithm;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Lower-case hex MD5. Passwords are sent as encode(password bytes); login, registration and the
 * older screens must hash alike, so there is one implementation.
 */
public class MD5 {

    public static String encode(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getMessageDigest(String text) {
        return encode(text.getBytes());
    }
}
