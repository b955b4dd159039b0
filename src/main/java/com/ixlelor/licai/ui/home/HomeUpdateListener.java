package com.ixlelor.licai.ui.home;

import com.umeng.update.UmengUpdateListener;

/**
 * Umeng update listener set by HomeActivity.checkUmengUpdate() (the Umeng stand-in never reports).
 */
class HomeUpdateListener implements UmengUpdateListener {
    final HomeActivity activity;

    HomeUpdateListener(HomeActivity activity) {
        this.activity = activity;
    }
}
