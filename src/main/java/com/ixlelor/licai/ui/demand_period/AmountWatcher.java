/*
 * Passes the whole amount text to DemandPeriodActivity.showDailyIncome after every edit, including
 * an empty text when the field is cleared. The other two callbacks are left empty.
 */
package com.ixlelor.licai.ui.demand_period;

import android.text.Editable;
import android.text.TextWatcher;

/** Shows the daily income of the typed amount on DemandPeriodActivity. */
class AmountWatcher implements TextWatcher {
    private final DemandPeriodActivity activity;

    AmountWatcher(DemandPeriodActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        activity.showDailyIncome(s.toString());
    }
}
