package com.ixlelor.pageListview;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes a tap on a data row (not header or footer) to the callback with the row's item.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    final PageListView listView;

    ItemClickListener(PageListView listView) {
        this.listView = listView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int index = position - listView.listView.getHeaderViewsCount();
        if (listView.callBack != null && listView.adapter != null && index >= 0 && index < listView.adapter.getCount()) {
            listView.callBack.onItemClick(index, listView.adapter.getItem(index));
        }
    }
}
