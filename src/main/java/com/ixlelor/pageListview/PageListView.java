/*
 * Wraps a swipe-to-refresh ListView in a RelativeLayout and loads its rows page by page through a
 * PageLoader that the PageCallback creates. loadData starts a loader only when no pageLoader is
 * held and the loading flag is false, and reset, onRefresh and onRetry clear that state and rewind
 * pageIndex to 1. Loader results are reported to PageRequestCallback, which is built with a
 * reference to this view. onScroll drives two things: calling loadMore when the last row shows
 * while totalPages is at least pageIndex, and fading a floating go-to-top button in or out by
 * scroll direction. Without a callback loadData starts nothing, and reset needs an adapter.
 */
package com.ixlelor.pageListview;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ixlelor.anim.AnimatorUtils;
import com.ixlelor.net.LoadListener;
import com.ixlelor.licai.util.CommonUtils;
import com.ixlelor.licai.R;
import com.ixlelor.licai.ui.view.BankCardSelectListener;

public class PageListView extends RelativeLayout implements SwipeRefreshLayout.OnRefreshListener,
        AbsListView.OnScrollListener, BankCardSelectListener {

    String logTag = PageListView.class.getSimpleName();

    PageAdapter<?> adapter;
    PageCallback callBack;
    SwipeRefreshLayout refreshLayout;
    ListView listView;
    View footerView;
    Context context;
    PageLoader pageLoader;
    /**
     * Page number passed to the next loader; it starts at 1 and is set back to 1 by reset,
     * onRefresh and onRetry.
     */
    public int pageIndex;
    /**
     * While true, loadData starts no loader. It is public, so it can be set from outside this
     * class.
     */
    public boolean loading = false;
    /**
     * Scroll paging runs only while totalPages >= pageIndex. With the default 0 and pageIndex 1,
     * scrolling loads nothing until setTotalPages gives at least 1.
     */
    int totalPages;
    private ImageView goTopButton;
    private boolean goTopEnabled = true;
    /**
     * Previous and current first visible positions from onScroll; comparing them gives the scroll
     * direction for the go-to-top button.
     */
    public int lastFirstVisibleItem;
    public int firstVisibleItem;

    /**
     * A single listener per view, handed to every PageLoader that loadData creates.
     */
    LoadListener loadListener = new PageRequestCallback(this);

    /**
     * Makes the first onRetry load with force false and every later one with force true.
     */
    private boolean firstLoad = true;

    private boolean refreshable = true;

    public PageListView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public PageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    @SuppressWarnings("deprecation")
    private void initView() {
        pageIndex = 1;
        loading = false;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as the root puts the layout's views inside this RelativeLayout, so
        // findViewById can reach them.
        View view = inflater.inflate(R.layout.layout_pagelistview, this);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorScheme(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        listView = (ListView) refreshLayout.findViewById(R.id.lvPage);
        listView.setCacheColorHint(0);
        listView.setFadingEdgeLength(0);
        listView.setDivider(null);
        listView.setSelector(R.color.transparent);
        listView.setOnScrollListener(this);


        goTopButton = new ImageView(context);
        goTopButton.setBackgroundColor(Color.TRANSPARENT);
        goTopButton.setImageDrawable(getResources().getDrawable(R.drawable.ico_list_gotop));
        // A 50dp square button in the bottom-right corner with 13dp margins and 5dp padding;
        // dpToPx results are cast to int pixels.
        LayoutParams params = new LayoutParams((int) CommonUtils.dpToPx(context, 50), (int) CommonUtils.dpToPx(context, 50));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.setMargins(0, 0, (int) CommonUtils.dpToPx(context, 13), (int) CommonUtils.dpToPx(context, 13));
        goTopButton.setLayoutParams(params);
        goTopButton.setPadding((int) CommonUtils.dpToPx(context, 5), (int) CommonUtils.dpToPx(context, 5),
                (int) CommonUtils.dpToPx(context, 5), (int) CommonUtils.dpToPx(context, 5));
        goTopButton.setVisibility(View.GONE);
        goTopButton.setOnClickListener(new GoTopClickListener(this));
        // Added after the inflated layout, so it is drawn above the list.
        this.addView(goTopButton, params);


        initItemClick();

    }


    /**
     * Does nothing if the button is already visible or go-to-top is disabled; otherwise it is made
     * visible and then faded in over 300 ms.
     */
    private void showGoTop() {
        if (goTopButton != null && goTopButton.getVisibility() != View.VISIBLE) {
            if (goTopEnabled) {
                goTopButton.setVisibility(View.VISIBLE);
                AnimatorUtils.getInstance().alphaShow(goTopButton, 300);
            }
        }
    }

    /**
     * Hides only when the button is not already GONE and go-to-top is enabled, so disabling it
     * while the button shows leaves the button shown.
     */
    private void hideGoTop() {
        if (goTopButton != null && goTopButton.getVisibility() != View.GONE) {
            if (goTopEnabled) {
                AnimatorUtils.getInstance().alphaDismiss(goTopButton, 300);
                goTopButton.setVisibility(View.GONE);
            }

        }
    }

    private void initItemClick() {
        listView.setOnItemClickListener(new ItemClickListener(this));
    }

    final void showFooter() {
        // The footer is inflated and added at most once until reset removes it. The adapter is set
        // again afterwards because older ListView versions accept footers only before setAdapter.
        if (footerView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            footerView = inflater.inflate(R.layout.bottom_progress, null);
            listView.addFooterView(footerView);
            listView.setAdapter(adapter);
        }
    }

    public void loadMore() {
        loadData(false);
    }

    public void loadData(boolean force) {
        // The footer is shown even when the check below starts no load.
        showFooter();
        // A held pageLoader means a load was already started for the current state; reset,
        // onRefresh and onRetry set it to null so a new one can be made.
        if (pageLoader == null && !loading && callBack != null) {
            pageLoader = callBack.createPageLoader();
            pageLoader.setLoadListener(loadListener);
            pageLoader.load(pageIndex, force);
        }
    }

    /**
     * Requires an adapter to be set; unlike onRetry, there is no null check here.
     */
    public void reset() {
        // Dropping the loader and removing the footer means the next loadData creates a new loader
        // and adds the footer again.
        pageLoader = null;
        loading = false;
        pageIndex = 1;
        adapter.reset();
        if (footerView != null) {
            listView.removeFooterView(footerView);
            footerView = null;
        }
    }

    public boolean getRefreshable() {
        return refreshable;
    }

    @Override
    public void onRefresh() {
        // Clears all load state before forcing a reload of page 1 while the refresh spinner shows.
        loading = false;
        pageIndex = 1;
        pageLoader = null;
        refreshLayout.setRefreshing(true);
        loadData(true);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // Example: moving from 5 to 3 shows the button, moving from 5 to 7 hides it, and reaching
        // 0 always hides it.
        lastFirstVisibleItem = this.firstVisibleItem;
        this.firstVisibleItem = firstVisibleItem;
        if (lastFirstVisibleItem > this.firstVisibleItem && this.firstVisibleItem > 0) {
            showGoTop();
        } else if (lastFirstVisibleItem < this.firstVisibleItem || this.firstVisibleItem == 0) {
            hideGoTop();
        }

        // Load the next page once the last item is visible and more pages remain
        if (totalPages >= pageIndex) {
            // Needs the last row (the footer counts) to be visible, at least one data row, and a
            // footer. Example: 20 rows plus footer gives 21; first visible 15 plus 6 visible
            // equals 21, so loadMore runs. Since the footer appears only after loadData, scrolling
            // never starts the first load.
            if (firstVisibleItem + visibleItemCount == totalItemCount
                    && totalItemCount - listView.getFooterViewsCount() - listView.getHeaderViewsCount() != 0
                    && listView.getFooterViewsCount() != 0) {
                loadMore();
            }
        }

    }

    @Override
    public void onRetry() {
        // Rewinds to page 1 and empties the adapter if one is set, but leaves loading as it is, so
        // a true flag still blocks the reload.
        pageIndex = 1;
        pageLoader = null;
        if (adapter != null) {
            adapter.reset();
        }
        loadData(!firstLoad);
        firstLoad = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    public void setAdapter(PageAdapter<?> adapter) {
        // The list gets the adapter here, and showFooter sets this same adapter again after adding
        // the footer.
        listView.setAdapter(adapter);
        this.adapter = adapter;
    }

    @Override
    public void setBackgroundColor(int color) {
        // The color is passed on to the list and to any footer that exists now; a footer inflated
        // later keeps its layout's background.
        super.setBackgroundColor(color);
        listView.setBackgroundColor(color);
        if (footerView != null) {
            footerView.setBackgroundColor(color);
        }
    }

    public void setCallBack(PageCallback callBack) {
        this.callBack = callBack;
    }

    public void setGoTopEnabled(boolean enabled) {
        this.goTopEnabled = enabled;
    }

    public void setRefreshable(boolean refreshable) {
        this.refreshable = refreshable;
        // Disabling the SwipeRefreshLayout turns off the pull-to-refresh gesture, so onRefresh is
        // not triggered by swiping.
        refreshLayout.setEnabled(refreshable);
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }
}
