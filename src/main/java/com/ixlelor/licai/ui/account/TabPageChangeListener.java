/*
 * Keeps the tab row in step with swiping. Only page selection matters: the new position goes to
 * UserFixedPeriodActivity.selectTab, the same method that tab clicks reach. Scroll progress and
 * state changes are ignored.
 */
package com.ixlelor.licai.ui.account;

import android.support.v4.view.ViewPager;

/**
 * Pager of UserFixedPeriodActivity: a swiped-to page selects its tab.
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    private final UserFixedPeriodActivity activity;

    TabPageChangeListener(UserFixedPeriodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
