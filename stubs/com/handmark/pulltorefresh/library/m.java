package com.handmark.pulltorefresh.library;

import android.view.View;

/** Working replacement of the pull-to-refresh library: pull-event listener, told each state change and the pulled end. */
public interface m<V extends View> {
    void a(PullToRefreshBase<V> refreshView, t state, k direction);
}
