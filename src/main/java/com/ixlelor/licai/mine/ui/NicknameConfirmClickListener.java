/*
 * Sends the typed nickname, records it as pendingNickname for NicknameCallback to show on success,
 * and closes the dialog at once whatever the reply.
 */
package com.ixlelor.licai.mine.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.ixlelor.licai.mine.b.NicknameRequest;

class NicknameConfirmClickListener implements View.OnClickListener {
    final MineFragment fragment;

    final EditText input;

    final Dialog dialog;

    NicknameConfirmClickListener(MineFragment fragment, EditText input, Dialog dialog) {
        this.fragment = fragment;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
    	new NicknameRequest().requestNicknameChange(new NicknameCallback(fragment), input.getText().toString());
    	// Read from the input right after sending, so it holds the same text that was sent.
    	fragment.pendingNickname = input.getText().toString();
        dialog.dismiss();
    }
}
