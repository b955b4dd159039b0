/*
 * Dismisses the nickname dialog without sending anything, so the shown nickname and
 * pendingNickname stay as they were.
 */
package com.ixlelor.licai.mine.ui;

import android.app.Dialog;
import android.view.View;

class DialogCloseClickListener implements View.OnClickListener {
    final MineFragment fragment;

    final Dialog dialog;

    DialogCloseClickListener(MineFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
    	dialog.dismiss();
    }
}
