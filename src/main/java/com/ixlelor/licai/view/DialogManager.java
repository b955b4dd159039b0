/*
 * Shows modal, non-cancelable alert dialogs through one shared instance, and every public method
 * goes through show. show refuses to build a dialog while BaseApp.dialog holds one, and the
 * dismiss listener clears that field. A dialog requested while another is open is therefore
 * dropped, not queued.
 */
package com.ixlelor.licai.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.ixlelor.licai.base.BaseActivity;
import com.ixlelor.licai.base.BaseApp;
import com.ixlelor.licai.session.SessionManager;
import com.ixlelor.licai.ui.login.LoginActivity;

import java.util.ArrayList;

/**
 * App-wide dialogs. The open one is kept in BaseApp.dialog until it is dismissed, so a second
 * one is not stacked on it.
 */
public class DialogManager {
    private static final DialogManager instance = new DialogManager();

    public static DialogManager getInstance() {
        return instance;
    }

    /** An empty title or left button is left out; both buttons just close the dialog. */
    public void showDialog(Activity activity, String title, String content, String leftButton, String rightButton) {
        show(activity, title, content, leftButton, rightButton, null, null);
    }

    /** Login elsewhere: the left button logs out here, the right one opens the login page. */
    public void showLoginDialog(final Activity activity, String title, String content, String leftButton, String rightButton) {
        show(activity, title, content, leftButton, rightButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SessionManager.getInstance().logout();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.startActivity(new Intent(activity, LoginActivity.class));
            }
        });
    }

    public void showExitDialog(Activity activity) {
        // With an empty title there is no title row, and only the right button has an action: it
        // finishes every activity in BaseActivity.activities.
        show(activity, "", "确定要退出吗？", "取消", "确定", null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The loop walks a copy, so it cannot fail with a ConcurrentModificationException
                // if finishing an activity changes the shared list.
                for (BaseActivity a : new ArrayList<BaseActivity>(BaseActivity.activities)) {
                    a.finish();
                }
            }
        });
    }

    private void show(Activity activity, String title, String content, String leftButton, String rightButton,
                      DialogInterface.OnClickListener left, DialogInterface.OnClickListener right) {
        // No dialog is built for a null or finishing activity.
        if (activity == null || activity.isFinishing()) return;
        // Only one dialog may be open at a time, and a later request returns here and is lost.
        if (BaseApp.getInstance().dialog != null) return;
        // setCancelable(false) keeps the back key and outside touches from closing it, so the user
        // must press a button.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(content).setCancelable(false);
        if (!TextUtils.isEmpty(title)) builder.setTitle(title);
        if (!TextUtils.isEmpty(leftButton)) builder.setNegativeButton(leftButton, left);
        // The positive button is always added, labelled 确定 when no text is given.
        builder.setPositiveButton(TextUtils.isEmpty(rightButton) ? "确定" : rightButton, right);
        AlertDialog dialog = builder.create();
        // Clearing the field on dismiss is what lets the next dialog open. Without it, no further
        // dialog would ever appear.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                BaseApp.getInstance().dialog = null;
            }
        });
        // The dialog is stored before show, so a request made while it is being shown already hits
        // the guard.
        BaseApp.getInstance().dialog = dialog;
        dialog.show();
    }
}
