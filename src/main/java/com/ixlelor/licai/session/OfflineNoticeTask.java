/*
 * Runnable that shows the forced-offline dialog on the current screen. SessionManager posts it
 * with a delay when the server reports that the account was signed in elsewhere, passing the
 * message and both button labels.
 */
package com.ixlelor.licai.session;

import com.ixlelor.licai.base.BaseActivity;
import com.ixlelor.licai.base.BaseApp;
import com.ixlelor.licai.view.DialogManager;

class OfflineNoticeTask implements Runnable {
    final SessionManager outer;
    final String content;
    final String leftButton;
    final String rightButton;

    OfflineNoticeTask(SessionManager manager, String content, String leftButton, String rightButton) {
        this.outer = manager;
        this.content = content;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    @Override
    public void run() {
        BaseActivity activity = BaseActivity.getCurrentActivity();

        // The screen is matched by simple class name. On splash or gesture screens, or while
        // BaseApp holds a dialog, the notice is dropped and not retried.
        String s = activity.getClass().getSimpleName();
        // 当前页面不是启动页或手势页且没有弹窗时，弹出下线通知
        if (!s.equals("SplashActivity")
                && !s.equals("SplashAdActivity")
                && !s.equals("UnlockGestureActivity")
                && !s.equals("SetLockGestureActivity")
                && BaseApp.getInstance().dialog == null
                ) {
            DialogManager.getInstance().showLoginDialog(activity, "下线通知", this.content, this.leftButton, this.rightButton);
        }
    }
}
