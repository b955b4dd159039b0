package com.ixlelor.pageListview;

import android.view.View;

/**
 * Scrolls the list back to its first row.
 */
class GoTopClickListener implements View.OnClickListener {
    final PageListView listView;

    GoTopClickListener(PageListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        listView.listView.setSelection(0);
    }
}
