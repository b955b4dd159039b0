package com.ixlelor.licai.ui.fixed_period;

import android.widget.RadioGroup;

import com.ixlelor.licai.R;

/**
 * Income-type choice of FixedPeriodActivity: the first radio sets payType 1, the second 2.
 */
class IncomeTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
    private final FixedPeriodActivity activity;

    IncomeTypeCheckListener(FixedPeriodActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.payType = checkedId == R.id.mRbFixedPeriod2 ? 2 : 1;
    }
}
