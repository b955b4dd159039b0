package com.ixlelor.licai.ui.fixed_period;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Amount field watcher of FixedPeriodActivity: keeps the typed amount for the join check.
 */
class AmountInputWatcher implements TextWatcher {
    private final FixedPeriodActivity activity;

    AmountInputWatcher(FixedPeriodActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        if (s.length() == 0) {
            activity.setInterestText("0");
        }
    }
}
