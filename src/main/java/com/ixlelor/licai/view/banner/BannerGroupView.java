/*
 * Banner container that pairs an inflated pager with a row of indicator dots and keeps the dot for
 * the current page in the enabled state. Children are looked up in onFinishInflate, which also
 * registers this view as the pager's page listener, so the dot and duration setters must run only
 * after inflation. Page positions are wrapped through pageCount, and setDurationTime swaps in a
 * fixed-duration scroller.
 */
package com.ixlelor.licai.view.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixlelor.licai.R;
import com.ixlelor.licai.session.ServerConfigManager;
import com.ixlelor.licai.util.CommonUtils;

import java.lang.reflect.Field;

public class BannerGroupView extends RelativeLayout implements ViewPager.OnPageChangeListener {

    private int intervalTime = 5000;
    private boolean autoScroll = true;
    private int durationTime = 300;
    private int indicatorSize = 10;
    /**
     * Number of real pages; while it is 0, positions are used as is and a dot rebuild leaves the
     * row empty.
     */
    private int pageCount;
    /**
     * Server-configured speed in seconds, turned into milliseconds when the view is built, e.g. 3
     * becomes 3000.
     */
    private int bannerSpeed = ServerConfigManager.getInstance().loadConfig().bannerSpeed.second * 1000;

    private DisablingViewPager viewPager;
    private LinearLayout indicatorLayout;

    /**
     * 用户是否正在拖动viewPager
     */
    private boolean isDragging;

    /**
     * viewpager页面跳转是否被锁定
     */
    private boolean isSelectLocked;


    public BannerGroupView(Context context) {
        this(context, null);
    }

    public BannerGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerGroupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 按页数重建指示圆点
     */
    private void updateIndicators(int count) {
        indicatorLayout.removeAllViews();
        if (count > 0) {
            // indicatorSize is in dp. Example: 3 pages give three square dots, each with a 10 dp
            // bottom margin, and the second and third 10 dp from their left neighbor.
            int size = (int) CommonUtils.dpToPx(getContext(), indicatorSize);
            int padding = (int) CommonUtils.dpToPx(getContext(), 10);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
            for (int i = 0; i < count; i++) {
                View indicator = new View(getContext());
                indicator.setBackgroundResource(R.drawable.banner_bg_selector);
                // One params object serves as a template and is copied for each dot, so the left
                // margin set at i=1 stays on for every later dot while the first keeps 0.
                layoutParams.bottomMargin = padding;
                if (i != 0) {
                    layoutParams.leftMargin = padding;
                }
                indicatorLayout.addView(indicator, new LinearLayout.LayoutParams(layoutParams));
            }
        }
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        viewPager = (DisablingViewPager) findViewById(R.id.view_pager);
        indicatorLayout = (LinearLayout) findViewById(R.id.layout_indicators);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The idle state is not handled, so isDragging keeps its last value once scrolling stops.
        switch (state) {
            case ViewPager.SCROLL_STATE_DRAGGING:
                isDragging = true;
                break;
            case ViewPager.SCROLL_STATE_SETTLING:
                isDragging = false;
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Wraps looping positions to a dot index, e.g. position 7 with 3 pages enables dot 1 and
        // disables the rest.
        int selectedPosition = pageCount > 0 ? position % pageCount : position;
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            indicatorLayout.getChildAt(i).setEnabled(selectedPosition == i);
        }
        isSelectLocked = false;
    }

    /**
     * 设置切换动画时间
     *
     * @param durationTime
     */
    public void setDurationTime(int durationTime) {
        this.durationTime = durationTime;
        try {
            // Replaces the pager's private scroller through reflection; if the field can't be
            // found or set, the exception is dropped and the pager keeps its own scroller and
            // timing.
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            DurationScroller mScroller = new DurationScroller(getContext(), new AccelerateInterpolator());
            mField.set(viewPager, mScroller);
            mScroller.setDuration(this.durationTime);
        } catch (Exception e) {
            //do nothing
        }
    }

    /**
     * 设置圆点大小
     *
     * @param indicatorSize
     */
    public void setIndicatorSize(int indicatorSize) {
        this.indicatorSize = indicatorSize;
        updateIndicators(pageCount);
    }

    /**
     * 设置圆点可见性
     *
     * @param visibility
     */
    public void setIndicatorVisibility(boolean visibility) {
        if (visibility)
            indicatorLayout.setVisibility(View.VISIBLE);
        else
            indicatorLayout.setVisibility(View.GONE);
    }
}
