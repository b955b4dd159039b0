package com.ixlelor.licai.ui.safety;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the ID card field of RealNamesAuthActivity; the number is checked on submit, so typing
 * changes nothing.
 */
class RealNameTextWatcher implements TextWatcher {
    private final RealNamesAuthActivity activity;

    RealNameTextWatcher(RealNamesAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
