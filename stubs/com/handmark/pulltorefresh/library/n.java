package com.handmark.pulltorefresh.library;

import android.view.View;

/** Working replacement of the pull-to-refresh library: refresh listener, a = a refresh started (either end). */
public interface n<V extends View> {
    void a(PullToRefreshBase<V> refreshView);
}
