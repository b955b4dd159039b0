/*
 * ViewPager whose touch interception stays off until setScrollEnabled(true), because scrollEnabled
 * starts false and short-circuits the parent check.
 */
package com.ixlelor.licai.view.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止拦截滑动事件的ViewPager
 */
public class DisablingViewPager extends ViewPager {

    private boolean scrollEnabled;

    public DisablingViewPager(Context context) {
        super(context);
    }

    public DisablingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled this returns false, so the pager never claims a gesture from its
        // children.
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }
}
