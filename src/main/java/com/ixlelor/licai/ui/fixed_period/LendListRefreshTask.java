package com.ixlelor.licai.ui.fixed_period;

/**
 * Lets the lend list open a detail again after a tap.
 */
class LendListRefreshTask implements Runnable {
    final FixedLendListActivity activity;

    LendListRefreshTask(FixedLendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.detailOpened = true;
    }
}
