package com.ixlelor.licai.ui.home;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Keeps HomeActivity.drawerOpen in step with the menu drawer, so the menu button toggles it.
 */
class DrawerStateListener extends DrawerLayout.SimpleDrawerListener {
    final HomeActivity activity;

    DrawerStateListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        activity.drawerOpen = true;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        activity.drawerOpen = false;
    }
}
