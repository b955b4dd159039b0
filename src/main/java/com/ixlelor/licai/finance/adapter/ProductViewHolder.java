/*
 * Looks up every child view of one item_product row once, so ProductListAdapter.bindViewHolder can
 * set them without repeated findViewById. The adapter stores one holder per row view as that
 * view's tag. Fields are package-private so the adapter writes to them directly.
 */
package com.ixlelor.licai.finance.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlelor.licai.R;
import com.ixlelor.licai.view.IconTextView;

public class ProductViewHolder {

    final ProductListAdapter adapter;
    TextView title;
    TextView name;
    TextView maxRate;
    TextView annualRate;
    TextView rateSuffix;
    /**
     * Receives the activity icon, decoded, when a row has a start time.
     */
    IconTextView amountIcon;
    /**
     * Receives the footer icon, shown only on the last row.
     */
    IconTextView amountTag;
    TextView amount;
    TextView countdownText;
    TextView detailText;
    TextView label;
    TextView countdownLabel;
    TextView endTimeText;
    LinearLayout activityRow;
    LinearLayout infoRow;
    LinearLayout bottomRow;
    /**
     * Visible only on the last row, where it carries the listener that opens the footer link.
     */
    LinearLayout clickArea;
    View itemView;
    private View divider;

    public ProductViewHolder(ProductListAdapter paramProductListAdapter, View itemView) {
        adapter = paramProductListAdapter;
        // Refers to the R.id.item child, not the row root that was passed in; the adapter sets the
        // tag-type background on it.
        this.itemView = itemView.findViewById(R.id.item);
        this.divider = itemView.findViewById(R.id.divider);

        this.title = (TextView) itemView.findViewById(R.id.title);
        this.name = (TextView) itemView.findViewById(R.id.name);
        this.annualRate = (TextView) itemView.findViewById(R.id.annual_rate);
        this.rateSuffix = (TextView) itemView.findViewById(R.id.rate_suffix);
        this.maxRate = (TextView) itemView.findViewById(R.id.max_rate);
        this.amountIcon = (IconTextView) itemView.findViewById(R.id.amount_icon);
        this.amountTag = (IconTextView) itemView.findViewById(R.id.amount_tag);
        this.amount = (TextView) itemView.findViewById(R.id.amount);
        this.countdownText = (TextView) itemView.findViewById(R.id.countdown_text);
        this.detailText = (TextView) itemView.findViewById(R.id.detail_text);
        this.label = (TextView) itemView.findViewById(R.id.label);
        this.countdownLabel = (TextView) itemView.findViewById(R.id.countdown_label);
        this.endTimeText = (TextView) itemView.findViewById(R.id.end_time_text);
        this.activityRow = (LinearLayout) itemView.findViewById(R.id.activity_row);
        this.infoRow = (LinearLayout) itemView.findViewById(R.id.info_row);
        this.bottomRow = (LinearLayout) itemView.findViewById(R.id.bottom_row);
        this.clickArea = (LinearLayout) itemView.findViewById(R.id.click_area);
    }
}
