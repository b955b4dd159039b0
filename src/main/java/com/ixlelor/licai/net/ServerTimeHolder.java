package com.ixlelor.licai.net;

/**
 * Server time in milliseconds, as the last response's system block gave it.
 */
public class ServerTimeHolder {

    private static volatile long serverTime;

    public static void setServerTime(long time) {
        serverTime = time;
    }

    public static long getServerTime() {
        return serverTime;
    }
}
