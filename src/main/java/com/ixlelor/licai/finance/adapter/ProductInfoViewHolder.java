/*
 * Plain holder for one transaction-record row's child views, which ProductInfoAdapter.getView
 * fills once and keeps as the row view's tag.
 */
package com.ixlelor.licai.finance.adapter;

import android.widget.TextView;

import com.ixlelor.licai.view.IconTextView;

public class ProductInfoViewHolder {

    public IconTextView statusIcon;
    public TextView statusText;

    public IconTextView arrowIcon;
    public TextView nameText;
    public TextView valueText;

    public TextView rateText;
    public IconTextView infoIcon;
    public TextView yieldText;

    public TextView periodText;
    public IconTextView tipIcon;
    public TextView amountText;

    public TextView noteText;

}
