/*
 * Makes the status bar translucent once, then adds a plain view across the top of the activity's
 * decor view, sized to the system status bar height, so that this view shows through the bar.
 * Later calls only switch its visibility or set its background, and setStatusBarTintResource does
 * nothing before tinting has been enabled.
 */
package com.ixlelor.licai.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Tints the status bar (API 19+): the bar is made translucent and a view of its height, with the
 * given background, is laid under it.
 */
public class StatusBarTinter {
    private final Activity activity;
    /**
     * Null until the first enable, and created at most once for each tinter.
     */
    private View tintView;

    public StatusBarTinter(Activity activity) {
        this.activity = activity;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        // Enabling a second time adds neither another view nor the flag again.
        if (enabled && tintView == null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            tintView = new View(activity);
            // The platform's status_bar_height dimension is looked up by name; when it is missing,
            // the view gets zero height.
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            params.gravity = Gravity.TOP;
            ((ViewGroup) activity.getWindow().getDecorView()).addView(tintView, params);
        }
        // Disabling hides the view but leaves the translucent flag set on the window.
        if (tintView != null) {
            tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setStatusBarTintResource(int res) {
        if (tintView != null) {
            tintView.setBackgroundResource(res);
        }
    }
}
