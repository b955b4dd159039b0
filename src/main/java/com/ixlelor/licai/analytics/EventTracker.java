package com.ixlelor.licai.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics service: event ids (e.g. "V003-10") are only written to the log;
 * nothing is sent anywhere.
 */
public class EventTracker {
    public static void trackEvent(Context context, String eventId) {
        Log.d("EventTracker", eventId);
    }
}
