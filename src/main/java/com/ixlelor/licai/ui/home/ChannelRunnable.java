package com.ixlelor.licai.ui.home;

import java.lang.ref.WeakReference;

/**
 * Posted by HomeActivity.showAdIfAvailable() when BaseApp.channel is set (nothing assigns it). What
 * the channel page did is not known from the callers; it only logs the channel.
 */
class ChannelRunnable implements Runnable {
    private final WeakReference<HomeActivity> activity;
    private final String channel;

    ChannelRunnable(HomeActivity activity, String channel) {
        this.activity = new WeakReference<HomeActivity>(activity);
        this.channel = channel;
    }

    @Override
    public void run() {
        if (activity.get() != null) {
            System.out.println("channel " + channel);
        }
    }
}
