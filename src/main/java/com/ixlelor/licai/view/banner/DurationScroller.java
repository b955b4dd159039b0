/*
 * Scroller that runs each five-argument startScroll for its own duration, 1500 ms unless
 * setDuration changes it, ignoring the length the caller passes.
 */
package com.ixlelor.licai.view.banner;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 使用固定滚动时长的Scroller
 */
public class DurationScroller extends Scroller {

    private int duration = 1500;

    public DurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setDuration(int time) {
        duration = time;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
}
