/*
 * Click handler that delegates to MainActivity.installApk.
 */
package com.ixlelor.licai.ui.main;

import android.view.View;

class StartDownloadClickListener implements View.OnClickListener {

    final MainActivity activity;

    StartDownloadClickListener(MainActivity this_) { activity = this_; }

    @Override
    public void onClick(View v) {
        activity.installApk();
    }
}
