/*
 * Dismisses the tips dialog that UserDemandPeriodActivity holds in its tipsDialog field.
 */
package com.ixlelor.licai.ui.account;

import android.view.View;

/**
 * The button of UserDemandPeriodActivity's tips dialog: closes it.
 */
class TipsDialogClickListener implements View.OnClickListener {
    private final UserDemandPeriodActivity activity;

    TipsDialogClickListener(UserDemandPeriodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With this null check, a click that comes before the dialog exists does nothing.
        if (activity.tipsDialog != null) {
            activity.tipsDialog.dismiss();
        }
    }
}
