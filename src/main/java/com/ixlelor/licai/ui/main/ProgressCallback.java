/*
 * Handles MainActivity download results. The string "finish" dismisses alertDialog if it exists
 * and closes the activity; any other value is shown as a percentage on dialogButton.
 */
package com.ixlelor.licai.ui.main;

import android.util.Log;

class ProgressCallback implements ResultCallback {

    final MainActivity activity;

    ProgressCallback(MainActivity this_) { activity = this_; }

    @Override
    public void onResult(Object re) {

        if ("finish".equals(re)) {
            if (activity.alertDialog != null) {
                activity.alertDialog.dismiss();
            }
            activity.finish();
        } else {
            // Concatenation turns null into "null" and 37 into "37", shown as 更新中(37%), but only
            // when the app is not on a mobile network.
            activity.downloadUrl = re + "";
            Log.i(activity.logTag, "OnBackResult: -----" + "progress" + activity.downloadUrl);
            if (!activity.app.isMobileNetwork()) {
                activity.dialogButton.setText("更新中(" + activity.downloadUrl + "%)");
            }
        }
    }

}
