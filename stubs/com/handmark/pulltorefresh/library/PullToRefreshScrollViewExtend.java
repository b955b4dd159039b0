package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Working replacement of the pull-to-refresh library: the scroll view with a settable pull
 * distance; after one refresh it starts no other until setHasRefreshed(false).
 */
public class PullToRefreshScrollViewExtend extends PullToRefreshScrollView {
    private boolean hasRefreshed;

    public PullToRefreshScrollViewExtend(Context context) {
        super(context);
    }

    public PullToRefreshScrollViewExtend(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Pixels of pull (half the finger travel) that arm a refresh. */
    public void setDistanceToRefresh(int distance) {
        distanceToRefresh = distance;
    }

    public void setHasRefreshed(boolean hasRefreshed) {
        this.hasRefreshed = hasRefreshed;
    }

    @Override
    protected boolean takeRefresh() {
        if (hasRefreshed) return false;
        hasRefreshed = true;
        return true;
    }
}
