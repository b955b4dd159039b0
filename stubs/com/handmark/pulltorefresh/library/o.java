package com.handmark.pulltorefresh.library;

import android.view.View;

/** Working replacement of the pull-to-refresh library: two-end refresh listener, a = pulled down at the start, b = pulled up at the end. */
public interface o<V extends View> {
    void a(PullToRefreshBase<V> refreshView);

    void b(PullToRefreshBase<V> refreshView);
}
