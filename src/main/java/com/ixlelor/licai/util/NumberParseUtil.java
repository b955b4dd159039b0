package com.ixlelor.licai.util;

/**
 * Number parsing that never throws: text that is empty or not a number gives 0.
 */
public class NumberParseUtil {
    public static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return (int) toDouble(s);
        }
    }

    public static Long toLong(String s) {
        try {
            return Long.valueOf(s.trim());
        } catch (Exception e) {
            return Long.valueOf((long) toDouble(s));
        }
    }

    public static double toDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
