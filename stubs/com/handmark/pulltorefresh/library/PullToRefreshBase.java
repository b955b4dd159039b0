package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Working replacement of the pull-to-refresh library: a vertical LinearLayout holding a header
 * label, the refreshable view and a footer label. Pulling the refreshable view down at its top
 * (or up at its bottom in mode BOTH) past distanceToRefresh and letting go, or setRefreshing(),
 * starts a refresh and calls the refresh listener; j() (onRefreshComplete) ends it.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** The plain name one screen writes for the mode {@link k#BOTH}. */
    public enum Mode { BOTH }

    /** The plain refresh listener: onRefresh = a refresh started. */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** The label of one end: pull, release and refreshing texts and an icon. */
    public static class LoadingLayout extends TextView {
        CharSequence pull = "下拉刷新", release = "松开刷新", refreshing = "正在刷新...";

        LoadingLayout(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
        }

        public void setPullLabel(CharSequence label) { pull = label; }

        public void setReleaseLabel(CharSequence label) { release = label; }

        public void setRefreshingLabel(CharSequence label) { refreshing = label; }

        public void setLoadingDrawable(Drawable drawable) {
            setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }

        void show(t state, int height) {
            setText(state == t.RELEASE_TO_REFRESH ? release : state == t.REFRESHING ? refreshing : pull);
            getLayoutParams().height = state == t.RESET ? 0 : state == t.REFRESHING ? LayoutParams.WRAP_CONTENT : height;
            requestLayout();
        }
    }

    private final T refreshableView;
    private final LoadingLayout header, footer;
    private final int touchSlop;
    protected int distanceToRefresh;
    private k mode = k.PULL_FROM_START;
    private t state = t.RESET;
    private boolean fromStart = true, scrollingWhileRefreshing;
    private float downY;
    private n<T> refreshListener;
    private o<T> refreshListener2;
    private OnRefreshListener<T> plainListener;
    private m<T> pullListener;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        distanceToRefresh = (int) (60 * getResources().getDisplayMetrics().density);
        header = new LoadingLayout(context);
        footer = new LoadingLayout(context);
        refreshableView = createRefreshableView(context);
        super.addView(header, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(footer, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    protected abstract T createRefreshableView(Context context);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(k mode) {
        this.mode = mode;
    }

    public final void setMode(Mode mode) {
        setMode(k.valueOf(mode.name()));
    }

    /** The label of the start end (start true) or else of the end. */
    public final LoadingLayout a(boolean start, boolean end) {
        return start ? header : footer;
    }

    /** Shows message in the end label (show false hides it) until the next j(). */
    public final void a(String message, boolean show) {
        footer.setText(message);
        footer.getLayoutParams().height = show ? LayoutParams.WRAP_CONTENT : 0;
        footer.requestLayout();
    }

    public final void setScrollingWhileRefreshingEnabled(boolean enabled) {
        scrollingWhileRefreshing = enabled;
    }

    public final void setOnRefreshListener(n<T> listener) {
        refreshListener = listener;
    }

    public final void setOnRefreshListener(o<T> listener) {
        refreshListener2 = listener;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        plainListener = listener;
    }

    public final void setOnPullEventListener(m<T> listener) {
        pullListener = listener;
    }

    /** Starts a refresh at the start end as a finished pull would. */
    public final void setRefreshing() {
        fromStart = true;
        refresh();
    }

    /** onRefreshComplete: ends the refresh (or pull) and hides the label. */
    public final void j() {
        setState(t.RESET, 0);
    }

    /** Whether a finished pull may start a refresh now. */
    protected boolean takeRefresh() {
        return true;
    }

    private void refresh() {
        if (state == t.REFRESHING || !takeRefresh()) {
            if (state != t.REFRESHING) setState(t.RESET, 0);
            return;
        }
        setState(t.REFRESHING, 0);
        if (refreshListener != null) refreshListener.a(this);
        if (refreshListener2 != null) {
            if (fromStart) refreshListener2.a(this);
            else refreshListener2.b(this);
        }
        if (plainListener != null) plainListener.onRefresh(this);
    }

    private void setState(t newState, int height) {
        boolean changed = state != newState;
        state = newState;
        (fromStart ? header : footer).show(newState, height);
        (fromStart ? footer : header).show(t.RESET, 0);
        if (changed && pullListener != null) pullListener.a(this, newState, fromStart ? k.PULL_FROM_START : k.PULL_FROM_END);
    }

    /** Whether a move of dy from the down point is a pull this view takes; sets the pulled end. */
    private boolean isPull(float dy) {
        if (dy > touchSlop && mode != k.PULL_FROM_END && !refreshableView.canScrollVertically(-1)) {
            fromStart = true;
            return true;
        }
        if (dy < -touchSlop && mode != k.PULL_FROM_START && !refreshableView.canScrollVertically(1)) {
            fromStart = false;
            return true;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (state == t.REFRESHING) return !scrollingWhileRefreshing;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && isPull(ev.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (state == t.REFRESHING) return true;
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (state != t.RESET || isPull(dy)) {
                    int pulled = (int) Math.max(0, (fromStart ? dy : -dy) / 2);
                    setState(pulled >= distanceToRefresh ? t.RELEASE_TO_REFRESH : t.PULL_TO_REFRESH, pulled);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == t.RELEASE_TO_REFRESH && ev.getActionMasked() == MotionEvent.ACTION_UP) refresh();
                else setState(t.RESET, 0);
                return true;
        }
        return false;
    }
}
