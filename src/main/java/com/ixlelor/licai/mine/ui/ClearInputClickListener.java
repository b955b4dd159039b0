/*
 * Empties the nickname input; the dialog's text watcher then sees length zero and hides the clear
 * button.
 */
package com.ixlelor.licai.mine.ui;

import android.view.View;
import android.widget.EditText;

class ClearInputClickListener implements View.OnClickListener {
    final MineFragment fragment;

    final EditText input;

    ClearInputClickListener(MineFragment fragment, EditText input) {
        this.fragment = fragment;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
    	input.setText("");
    }
}
