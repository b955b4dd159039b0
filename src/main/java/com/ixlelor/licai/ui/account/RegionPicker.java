package com.ixlelor.licai.ui.account;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Dialog listing provinces or cities; a tap goes to the item click listener (position = key).
 */
public class RegionPicker extends Dialog {
    private final ListView listView;

    public RegionPicker(Context context) {
        super(context);
        listView = new ListView(context);
        setContentView(listView);
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void setPickerTitle(String title) {
        setTitle(title);
    }

    /** A list that failed to load (null) shows no rows. */
    public void setRegions(SparseArray<BankRegion> regions) {
        ArrayList<String> names = new ArrayList<String>();
        for (int i = 0; regions != null && i < regions.size(); i++) {
            names.add(regions.get(i).name);
        }
        listView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, names));
    }

    public void display() {
        show();
    }
}
