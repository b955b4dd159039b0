/*
 * Popup whose whole content is a ListView of bonus lines; list positions match the order of the
 * bonuses passed to setData.
 */
package com.ixlelor.licai.ui.pay;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/** Drop-down list of the bonuses a demand balance payment can use. */
public class BonusPopupWindow extends PopupWindow {
    private final ListView listView;

    public BonusPopupWindow(Context context) {
        // Width and height wrap the content, and the last argument makes the popup focusable.
        super(new ListView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        listView = (ListView) getContentView();
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
    }

    public void setData(List<Bonus> bonuses) {
        ArrayList<String> texts = new ArrayList<String>();
        // Each bonus becomes one line: deductAmount 5 and bonusName X give "可抵扣5元  X红包"; the list
        // must not be null, and an empty one shows no lines.
        for (Bonus b : bonuses) {
            texts.add("可抵扣" + b.deductAmount + "元  " + b.bonusName + "红包");
        }
        listView.setAdapter(new ArrayAdapter<String>(listView.getContext(), android.R.layout.simple_list_item_1, texts));
    }

    public void setOnSelectListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }
}
