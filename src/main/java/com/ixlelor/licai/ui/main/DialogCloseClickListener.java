/*
 * Click handler that dismisses the activity's alertDialog, which must be non-null when the click
 * arrives.
 */
package com.ixlelor.licai.ui.main;

import android.view.View;

class DialogCloseClickListener implements View.OnClickListener {

    final MainActivity activity;

    DialogCloseClickListener(MainActivity this_) { activity = this_; }

    @Override
    public void onClick(View v) {
        activity.alertDialog.dismiss();
    }
}
