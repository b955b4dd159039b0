/*
 * Starts HomeFragment's auto-refresh loop: message 100 calls resumeAutoRefresh, and other codes
 * are ignored. Nothing runs once the weakly held fragment has been collected.
 */
package com.ixlelor.licai.home.ui;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class WeakRefreshHandler extends Handler {
    private final WeakReference<HomeFragment> fragmentRef;

    public WeakRefreshHandler(HomeFragment fragment) {
        fragmentRef = new WeakReference<HomeFragment>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        if (fragmentRef.get() != null) {
            if (msg.what == 100) {
                fragmentRef.get().resumeAutoRefresh();
            }
        }
    }
}
