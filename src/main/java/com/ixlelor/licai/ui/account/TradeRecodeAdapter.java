/*
 * Renders trade records into item_trade_recode rows, with one text view each for title, amount,
 * time and status. The items come from PageAdapter through getItem.
 */
package com.ixlelor.licai.ui.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlelor.licai.R;
import com.ixlelor.pageListview.PageAdapter;

/**
 * Rows of trade records: title and amount, time and state.
 */
public class TradeRecodeAdapter extends PageAdapter<TradeRecodeResult.Record> {
    private final LayoutInflater inflater;

    public TradeRecodeAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and a new one is inflated only when none is offered. Passing
        // attachToRoot false leaves the ListView to add the row itself.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_trade_recode, parent, false);
        }
        // All four fields are set on every call, so a reused row never keeps text from an earlier
        // record.
        TradeRecodeResult.Record record = getItem(position);
        ((TextView) convertView.findViewById(R.id.item_trade_recode_title)).setText(record.title);
        ((TextView) convertView.findViewById(R.id.item_trade_recode_amount)).setText(record.amount);
        ((TextView) convertView.findViewById(R.id.item_trade_recode_time)).setText(record.time);
        ((TextView) convertView.findViewById(R.id.item_trade_recode_status)).setText(record.status);
        return convertView;
    }
}
