/*
 * Popup listing red packets as text lines in the order given, so a clicked position is the index
 * into the list passed to setItems.
 */
package com.ixlelor.licai.ui.pay;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;

/**
 * Drop-down list of the red packets a payment can use.
 */
public class DeductionPopup extends PopupWindow {
    private final ListView listView;

    public DeductionPopup(Context context) {
        // Wrap-content size; the last argument makes the popup focusable.
        super(new ListView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        listView = (ListView) getContentView();
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
    }

    public void setItems(ArrayList<DeductionItem> items) {
        ArrayList<String> texts = new ArrayList<String>();
        for (DeductionItem item : items) {
            // amount 10 and name X give "可抵扣10元  X红包"; the list must not be null.
            texts.add("可抵扣" + item.amount + "元  " + item.name + "红包");
        }
        listView.setAdapter(new ArrayAdapter<String>(listView.getContext(), android.R.layout.simple_list_item_1, texts));
    }

    /**
     * Same as setItems.
     */
    public void setData(ArrayList<DeductionItem> items) {
        setItems(items);
    }

    /**
     * This and setListener both set the ListView's one click listener, so whichever is called last
     * takes effect.
     */
    public void setOnItemSelectedListener(android.widget.AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void setListener(DeductionSelectListener listener) {
        listView.setOnItemClickListener(listener);
    }
}
