/*
 * Reacts to a tap in the payment screen's red packet popup.
 */
package com.ixlelor.licai.ui.pay;

import android.view.View;
import android.widget.AdapterView;

/**
 * Picks the tapped red packet on SubmitPayActivity and closes the popup.
 */
class DeductionSelectListener implements AdapterView.OnItemClickListener {
    final SubmitPayActivity activity;

    DeductionSelectListener(SubmitPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is stored first, then the popup closes, the packet is selected, its row is
        // marked and the pay mode is refreshed, in that order.
        activity.position = position;
        activity.deductionPopup.dismiss();
        activity.selectRedPacket(position);
        activity.deductionView.setSelected(true);
        activity.updatePayMode();
    }
}
