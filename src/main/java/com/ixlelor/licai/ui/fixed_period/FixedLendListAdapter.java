/*
 * Binds each loaded lend to a recycled row view, showing the name, the amount formatted as money
 * with 元 appended, and the status label from FixedLendItem.
 */
package com.ixlelor.licai.ui.fixed_period;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlelor.licai.R;
import com.ixlelor.licai.util.CommonUtils;
import com.ixlelor.pageListview.PageAdapter;

/**
 * Rows of the lend list: borrower, amount, status.
 */
public class FixedLendListAdapter extends PageAdapter<FixedLendItem> {
    private final LayoutInflater inflater;

    public FixedLendListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row only when the list offers none to recycle; attachToRoot false keeps
        // the parent's layout params without adding the view to the parent.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_fixed_lend, parent, false);
        }
        FixedLendItem item = getItem(position);
        ((TextView) convertView.findViewById(R.id.mTvFixedLendItemName)).setText(item.name);
        ((TextView) convertView.findViewById(R.id.mTvFixedLendItemAmount)).setText(CommonUtils.formatMoney(item.amount) + "元");
        ((TextView) convertView.findViewById(R.id.mTvFixedLendItemStatus)).setText(item.getStatusText());
        return convertView;
    }
}
