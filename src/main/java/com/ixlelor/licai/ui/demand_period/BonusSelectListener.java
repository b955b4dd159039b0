/*
 * On a tap in the bonus popup it records the picked position, then recomputes the amount to pay,
 * then closes the popup, so the total reflects the new choice.
 */
package com.ixlelor.licai.ui.demand_period;

import android.view.View;
import android.widget.AdapterView;

/** A bonus picked in DemandBalancePayActivity's popup. */
class BonusSelectListener implements AdapterView.OnItemClickListener {
    private final DemandBalancePayActivity activity;

    BonusSelectListener(DemandBalancePayActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onBonusSelected(position);
        activity.refreshNeedPay();
        activity.mBonusPopup.dismiss();
    }
}
