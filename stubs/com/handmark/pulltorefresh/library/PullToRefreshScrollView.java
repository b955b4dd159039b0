package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * Working replacement of the pull-to-refresh library: pull-to-refresh around a ScrollView.
 * Children added from a layout or by code go into the ScrollView; as it holds one child, later
 * ones go into that child when it is a ViewGroup.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context) {
        return new ScrollView(context);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ScrollView scrollView = getRefreshableView();
        if (scrollView.getChildCount() > 0 && scrollView.getChildAt(0) instanceof ViewGroup) {
            ((ViewGroup) scrollView.getChildAt(0)).addView(child, index, params);
        } else {
            scrollView.addView(child, index, params);
        }
    }
}
