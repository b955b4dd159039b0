package com.ixlelor.licai.ui.main;

import android.view.View;

/**
 * Closes installDialog, which must be non-null when clicked.
 */
class DialogDismissClickListener implements View.OnClickListener {

    final MainActivity activity;

    DialogDismissClickListener(MainActivity this_) { activity = this_; }

    @Override
    public void onClick(View v) {
        activity.installDialog.dismiss();
    }
}
