/*
 * Keeps a tab strip, a sliding indicator and a ViewPager of FixedPeriodFragment pages in step,
 * with one page for each child of the tab container. selectTab is the single place that changes
 * the current tab, and pos records it (-1 before the first selection). Tab clicks and page changes
 * reach the activity through TabClickListener and TabPageChangeListener. A fragment can register
 * through setPageListener, and notifyPageListener asks that fragment to refresh. The back key
 * closes with RESULT_OK.
 */
package com.ixlelor.licai.ui.account;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;

import com.ixlelor.anim.FadePageTransformer;
import com.ixlelor.base.BaseActivity;
import com.ixlelor.base.BaseApp;
import com.ixlelor.licai.R;

/**
 * 稳健理财
 *
 */
public class UserFixedPeriodActivity extends BaseActivity {
    private ViewGroup tabContainer;
    private View indicatorView;
    private ViewPager contentPager;

    private FixedPeriodFragment pageListener;

    private int tabCount;
    /**
     * Index of the selected tab; -1 means none yet, so the first selectTab has nothing to
     * deselect.
     */
    int pos = -1;

    void selectTab(int position) {
        // Ignores a repeat or an out-of-range index; with 3 tabs, selectTab(3) does nothing, and
        // with no tabs every call returns here.
        if(pos == position || position < 0 || position >= tabCount) {
            return;
        }
        tabContainer.getChildAt(position).setSelected(true);
        if(pos >= 0) {
            tabContainer.getChildAt(pos).setSelected(false);
        }
        // Must run before pos is updated, because the animation starts from the old pos.
        moveIndicator(position);
        contentPager.setCurrentItem(position, true);
        pos = position;
    }

    /**
     * Moves the indicator between tab centres. Example: width 1080 and 3 tabs give changeWidth
     * 360; going from tab 0 to tab 2 animates from 180 to 900. fillAfter keeps it at the end
     * point, and the range check in selectTab means tabCount is at least 1 here.
     */
    private void moveIndicator(int position) {
        int screenWidth = BaseApp.getScreenWidth();
        int changeWidth = screenWidth / tabCount;
        if(pos < 0) {
            pos = 0;
        }
        int startX = pos * changeWidth + (changeWidth / 2);
        int toX = position * changeWidth + (changeWidth / 2);
        TranslateAnimation animation = new TranslateAnimation(startX, toX, 0, 0);
        animation.setDuration(300);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        indicatorView.startAnimation(animation);
    }

    private void bindViews() {
        tabContainer = (ViewGroup) findViewById(R.id.mVUserFixedPeriodTab);
        indicatorView = findViewById(R.id.mVUserFixedPeriodIndicator);
        contentPager = (ViewPager) findViewById(R.id.mVpUserFixedPeriodPagers);
    }

    private void initPager() {
        // tabCount must be set before selectTab(0), or the range check would reject index 0.
        tabCount = tabContainer.getChildCount();
        selectTab(0);

        for (int i = 0; i < tabCount; i++) {
            // Each listener keeps its own tab index.
            tabContainer.getChildAt(i).setOnClickListener(new TabClickListener(this, i));
        }

        // The adapter creates tabCount pages, all of type FixedPeriodFragment.
        contentPager.setAdapter(new FragmentClassPagerAdapter<FixedPeriodFragment>(getSupportFragmentManager(), FixedPeriodFragment.class, tabCount));
        contentPager.setPageTransformer(false, new FadePageTransformer());
        contentPager.setOnPageChangeListener(new TabPageChangeListener(this));
    }

    public void setPageListener(FixedPeriodFragment fragment) {
        // Holds one fragment; a later call replaces the previous one.
        pageListener = fragment;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvReturn:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_user_fixed_period);
        bindViews();
        initPager();
    }

    /**
     * 返回键
     *
     * @return boolean
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the back key sets RESULT_OK; the return icon goes through onBackPressed
            // instead.
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void notifyPageListener() {
        // Does nothing until a fragment has registered through setPageListener.
        if(pageListener != null) {
            pageListener.refreshData();
        }
    }
}
