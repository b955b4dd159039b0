package com.ixlelor.licai.lianlian;

import android.util.Log;

/**
 * Logging helper of the LianLian pay glue.
 */
public class BaseHelper {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
