package com.ixlelor.licai.ui.fixed_period;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Asks FixedPeriodActivity for a new interest estimate after each change of the amount.
 */
class AmountTextWatcher implements TextWatcher {
    private final FixedPeriodActivity activity;

    AmountTextWatcher(FixedPeriodActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        activity.scheduleInterestUpdate(s.toString());
    }
}
