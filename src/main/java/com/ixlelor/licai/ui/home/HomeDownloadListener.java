package com.ixlelor.licai.ui.home;

/**
 * Shows the forced-update download progress on the dialog's button; "finish" (install offered)
 * closes the dialog.
 */
class HomeDownloadListener implements DownloadStatusListener {
    final HomeActivity activity;

    HomeDownloadListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatusChanged(String status) {
        if ("finish".equals(status)) {
            if (activity.dialog != null) {
                activity.dialog.dismiss();
            }
        } else if (activity.forcedUpdateButton != null) {
            activity.forcedUpdateButton.setText("更新中(" + status + "%)");
        }
    }
}
