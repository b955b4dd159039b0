package com.ixlelor.pageListview;

import com.ixlelor.net.LoadListener;

/**
 * Hands each page's result to the PageListView's callback and readies the list for the next page.
 */
class PageRequestCallback implements LoadListener {
    final PageListView listView;

    PageRequestCallback(PageListView listView) {
        this.listView = listView;
    }

    @Override
    public void onLoaded(Object result) {
        if (listView.callBack != null) {
            // Page 1 starts the list over (a pull-to-refresh too); later pages add to it.
            if (listView.pageIndex == 1 && listView.adapter != null) listView.adapter.reset();
            listView.callBack.onPageLoaded(result);
            listView.callBack.onPageChanged(listView.pageIndex, result);
        }
        listView.pageIndex++;
        finish();
    }

    @Override
    public void onLoadError(String msg, int code) {
        if (listView.callBack != null) {
            listView.callBack.onLoadError(msg, code);
        }
        finish();
    }

    private void finish() {
        listView.loading = false;
        listView.pageLoader = null;
        listView.refreshLayout.setRefreshing(false);
    }
}
