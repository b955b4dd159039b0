/*
 * Handles a tap in DemandMixturePayActivity's red packet popup. The position goes to
 * onDeductionItemSelected, the pay amount is then refreshed from that choice, and the popup closes
 * last.
 */
package com.ixlelor.licai.ui.demand_period;

import android.view.View;
import android.widget.AdapterView;

/** A red packet picked in DemandMixturePayActivity's popup. */
class DeductionSelectListener implements AdapterView.OnItemClickListener {
    private final DemandMixturePayActivity activity;

    DeductionSelectListener(DemandMixturePayActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onDeductionItemSelected(position);
        activity.refreshPayAmount();
        activity.deductionPopup.dismiss();
    }
}
