/*
 * Click handler for a share dialog. It dismisses the dialog on every path, and it opens url only
 * when url is non-null and BaseApp accepts it as a URL.
 */
package com.ixlelor.licai.ui.main;

import android.app.Dialog;
import android.view.View;

import com.ixlelor.licai.base.BaseApp;

class ShareLinkClickListener implements View.OnClickListener {
    final MainActivity activity;
    final String url;
    final Dialog dialog;

    ShareLinkClickListener(MainActivity this_, String url1, Dialog dialog1) {
        activity = this_;
        url = url1;
        dialog = dialog1;
    }

    @Override
    public void onClick(View v) {
        if (null != url) {
            if (BaseApp.getInstance().isUrl(url)) {
                dialog.dismiss();
                // The opened address is url followed by ?from=app_ and the app version string.
                activity.openUrl(url + "?from=app_" + BaseApp.getVersionStr(), true);
            }else {
                dialog.dismiss();
            }
        }else {
            dialog.dismiss();
        }

    }
}
