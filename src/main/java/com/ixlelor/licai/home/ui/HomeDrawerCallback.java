/*
 * Reacts to the home page's bottom drawer on behalf of HomeFragment. Opening it ends the
 * pull-to-refresh indicator, clears the fragment's drawerClosed flag and, once ad data is loaded,
 * launches a full-screen web page. Closing it resets the scroll view's refreshed state, and the
 * other drawer events are ignored.
 */
package com.ixlelor.licai.home.ui;

import android.content.Intent;

import com.ixlelor.licai.R;
import com.ixlelor.licai.base.BaseApp;
import com.ixlelor.licai.constants.IntentKeys;
import com.ixlelor.licai.view.webview.WebViewActivity;
import com.ixlelor.licai.view.DrawerListener;

class HomeDrawerCallback extends DrawerListener {
    final HomeFragment fragment;

    HomeDrawerCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDrawerStateChanged() {

    }

    @Override
    public void onDrawerOpened() {
        // Ends the refresh that HomeRefreshListener's pull started. drawerClosed is cleared so
        // that HomeFragment.closeDrawer will really close the drawer later.
        fragment.scrollView.onRefreshComplete();
        fragment.drawerClosed = false;
        if (fragment.homeInfo != null && fragment.homeInfo.getAdvInfo() != null) {
            // Opens the ad info's endorsement URL with an empty title. Nothing is launched while
            // homeInfo or its ad info is still null.
            Intent intent = new Intent(BaseApp.getInstance().getBaseContext(), WebViewActivity.class);
            intent.putExtra("URL_LINK", fragment.homeInfo.getAdvInfo().getEndorsementUrl());
            intent.putExtra(IntentKeys.KEY_FULL_SCREEN, true);
            intent.putExtra("TITLE", "");
            fragment.startActivity(intent);
            // The transition is applied only while attached, because getActivity() can be null
            // otherwise.
            if (fragment.isAdded()) {
                fragment.getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_top);
            }
        }
    }

    @Override
    public void onDrawerClosed() {
        // Runs on every close, pairing with the completed refresh in onDrawerOpened.
        fragment.scrollView.setHasRefreshed(false);
    }

    @Override
    public void onDrawerStopped() {

    }

    @Override
    public void onDrawerSlide(int i, float v, float v1) {

    }
}
