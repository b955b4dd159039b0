/*
 * A click listener bound to one tab index. A click asks UserFixedPeriodActivity to select that
 * tab, the same call a swipe makes through TabPageChangeListener.
 */
package com.ixlelor.licai.ui.account;

import android.view.View;

/**
 * A tab of UserFixedPeriodActivity: selects its page.
 */
class TabClickListener implements View.OnClickListener {
    private final UserFixedPeriodActivity activity;
    private final int index;

    TabClickListener(UserFixedPeriodActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        activity.selectTab(index);
    }
}
