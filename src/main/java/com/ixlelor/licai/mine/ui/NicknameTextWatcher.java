/*
 * Keeps the nickname dialog's controls in step with the input: the clear button shows while there
 * is text, and confirm is enabled only for 4 to 11 characters. Longer text is cut back to 11.
 */
package com.ixlelor.licai.mine.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlelor.licai.R;
import com.ixlelor.licai.view.IconTextView;

class NicknameTextWatcher implements TextWatcher {
    final MineFragment fragment;

    final IconTextView clearButton;

    final TextView confirmButton;

    final EditText input;

    NicknameTextWatcher(MineFragment fragment, IconTextView clearButton, TextView confirmButton, EditText input) {
        this.fragment = fragment;
        this.clearButton = clearButton;
        this.confirmButton = confirmButton;
        this.input = input;
    }

    @Override
    public void afterTextChanged(Editable arg0) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty input only hides the clear button; confirm keeps whatever state the previous
        // change left.
        if (s.length() > 0) {
            clearButton.setVisibility(View.VISIBLE);
            if (s.length() >= 4 && s.length() <= 11) {
                confirmButton.setEnabled(true);
                confirmButton.setTextColor(fragment.getResources().getColor(R.color.app_main_color));
            } else {
                confirmButton.setEnabled(false);
                confirmButton.setTextColor(fragment.getResources().getColor(R.color.text_gray));
            }
            // Cutting back calls setText, which runs this method again with 11 characters.
            // Example: typing a 12th character disables confirm, then the nested call at length 11
            // enables it again and the cursor moves to the end.
            if (s.length() > 11) {
            	input.setText(s.subSequence(0, 11));
                input.setSelection(input.getText().toString().length());
            }
        } else {
            clearButton.setVisibility(View.GONE);
        }
    }
}
