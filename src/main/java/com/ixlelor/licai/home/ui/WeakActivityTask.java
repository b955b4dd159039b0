/*
 * Runnable that holds its HomeFragment weakly and calls unregisterEvents on it if the fragment has
 * not been collected.
 */
package com.ixlelor.licai.home.ui;

import java.lang.ref.WeakReference;

/**
 * 首页自动刷新任务：弱引用持有页面，页面仍在时刷新并再次排期
 */
class WeakActivityTask implements Runnable {
    private final WeakReference<HomeFragment> fragmentRef;

    WeakActivityTask(HomeFragment fragment) {
        // A pending task does not keep the fragment alive.
        fragmentRef = new WeakReference<HomeFragment>(fragment);
    }

    @Override
    public void run() {
        HomeFragment fragment = fragmentRef.get();
        // Null once the fragment is collected; the task then does nothing.
        if (fragment != null) {
            fragment.unregisterEvents();
        }
    }
}
