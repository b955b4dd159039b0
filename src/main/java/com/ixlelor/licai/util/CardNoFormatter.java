/*
 * Registers itself on the given field in the constructor and reformats the text after each edit.
 * afterTextChanged strips the spaces, puts one back before every fourth character and writes the
 * result back only when it differs.
 */
package com.ixlelor.licai.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Groups a card number typed into the EditText by four digits: "6222 0000 1111 2".
 */
public class CardNoFormatter implements TextWatcher {
    private final EditText editText;
    /**
     * Guards against re-entry: setText below fires afterTextChanged again, and that call returns
     * at once while this is true.
     */
    private boolean formatting;

    public CardNoFormatter(EditText editText) {
        this.editText = editText;
        editText.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) return;
        String digits = s.toString().replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // Example: "622200001" becomes "6222 0000 1", with spaces going before indexes 4, 8
            // and 12 of the digits.
            if (i > 0 && i % 4 == 0) sb.append(' ');
            sb.append(digits.charAt(i));
        }
        if (!sb.toString().equals(s.toString())) {
            formatting = true;
            editText.setText(sb);
            // After each rewrite the cursor is placed at the end of the text.
            editText.setSelection(sb.length());
            formatting = false;
        }
    }
}
