/*
 * Watcher that acts only after each change, setting one button's visibility from the field's
 * length; the caller must attach it to the field.
 */
package com.ixlelor.licai.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows a field's clear button while the field holds text.
 */
public class ClearButtonWatcher implements TextWatcher {
    private final View clearButton;

    public ClearButtonWatcher(View clearButton) {
        this.clearButton = clearButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // GONE rather than INVISIBLE, so the button takes no room while the field is empty; before
        // the first edit its visibility comes from the layout.
        clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
