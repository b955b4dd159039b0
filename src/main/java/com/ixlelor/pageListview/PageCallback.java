package com.ixlelor.pageListview;

/**
 * The screen behind a PageListView: makes the loader of each page and takes its results.
 */
public interface PageCallback {
    PageLoader createPageLoader();

    /** Returns the number of rows the page added. */
    int onPageLoaded(Object result);

    void onLoadError(String msg, int code);

    default void onItemClick(int position, Object item) {
    }

    default void onPageChanged(int pageIndex, Object result) {
    }
}
