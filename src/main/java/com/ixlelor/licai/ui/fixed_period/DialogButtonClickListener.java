/*
 * Dismisses FixedPeriodActivity's dialog field on click. There is no null check, so the dialog
 * must be created before any click arrives.
 */
package com.ixlelor.licai.ui.fixed_period;

import android.view.View;

/** Closes the tip dialog of FixedPeriodActivity. */
class DialogButtonClickListener implements View.OnClickListener {
    private final FixedPeriodActivity activity;

    DialogButtonClickListener(FixedPeriodActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
