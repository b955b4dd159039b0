/*
 * The same steps for DemandRechargePayActivity: applyDeduction takes the tapped position,
 * refreshNeededPay recomputes the sum still due, and deductionPopup is dismissed.
 */
package com.ixlelor.licai.ui.demand_period;

import android.view.View;
import android.widget.AdapterView;

/** A red packet picked in DemandRechargePayActivity's popup. */
class DeductionSelectListener2 implements AdapterView.OnItemClickListener {
    private final DemandRechargePayActivity activity;

    DeductionSelectListener2(DemandRechargePayActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.applyDeduction(position);
        activity.refreshNeededPay();
        activity.deductionPopup.dismiss();
    }
}
