/*
 * Handles results like ProgressCallback does, but it writes progress to updateButton whatever the
 * network type.
 */
package com.ixlelor.licai.ui.main;

import android.util.Log;

class RateCallback implements ResultCallback {

    final MainActivity activity;

    RateCallback(MainActivity this_) { activity = this_; }

    @Override
    public void onResult(Object re) {

        if ("finish".equals(re)) {
            if (activity.alertDialog != null) {
                activity.alertDialog.dismiss();
            }
            activity.finish();
        } else {
            // For example, 12 becomes "12", which appears as 更新中(12%) on updateButton.
            activity.downloadUrl = re + "";
            if (activity.downloadUrl != null) {
                Log.i(activity.logTag, "OnBackResult: -----" + "rate" + activity.downloadUrl);
                activity.updateButton.setText("更新中(" + activity.downloadUrl + "%)");
            }
        }

    }
}
