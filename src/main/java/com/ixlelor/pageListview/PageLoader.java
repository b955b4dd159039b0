package com.ixlelor.pageListview;

import com.ixlelor.net.LoadListener;

/**
 * Loads one page of a PageListView and reports to its LoadListener.
 */
public interface PageLoader {
    void setLoadListener(LoadListener listener);

    /** page counts from 1; force skips any cached copy. */
    void load(int page, boolean force);
}
