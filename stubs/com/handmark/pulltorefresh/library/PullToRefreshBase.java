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
 * starts a refresh and calls the refresh listener; onRefreshComplete() ends it.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** The mode (which ends may be pulled), also the pulled end. */
    public enum Mode {
        PULL_FROM_START, PULL_FROM_END, BOTH
    }

    /** The pull state reported to {@link OnPullEventListener}. */
    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    /** Refresh listener: a refresh started (either end). */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Two-end refresh listener: pulled down at the start, or pulled up at the end. */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Pull-event listener, told each state change and the pulled end. */
    public interface OnPullEventListener<V extends View> {
        void onPullEvent(PullToRefreshBase<V> refreshView, State state, Mode direction);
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

        void show(State state, int height) {
            setText(state == State.RELEASE_TO_REFRESH ? release : state == State.REFRESHING ? refreshing : pull);
            getLayoutParams().height = state == State.RESET ? 0 : state == State.REFRESHING ? LayoutParams.WRAP_CONTENT : height;
            requestLayout();
        }
    }

    private final T refreshableView;
    private final LoadingLayout header, footer;
    private final int touchSlop;
    protected int distanceToRefresh;
    private Mode mode = Mode.PULL_FROM_START;
    private State state = State.RESET;
    private boolean fromStart = true, scrollingWhileRefreshing;
    private float downY;
    private OnRefreshListener<T> refreshListener;
    private OnRefreshListener2<T> refreshListener2;
    private OnPullEventListener<T> pullListener;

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

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    /** The label of the start end (includeStart true) or else of the end. */
    public final LoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        return includeStart ? header : footer;
    }

    /** Shows message in the end label (show false hides it) until the next onRefreshComplete(). */
    public final void a(String message, boolean show) {
        footer.setText(message);
        footer.getLayoutParams().height = show ? LayoutParams.WRAP_CONTENT : 0;
        footer.requestLayout();
    }

    public final void setScrollingWhileRefreshingEnabled(boolean enabled) {
        scrollingWhileRefreshing = enabled;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        refreshListener = listener;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        refreshListener2 = listener;
    }

    public final void setOnPullEventListener(OnPullEventListener<T> listener) {
        pullListener = listener;
    }

    /** Starts a refresh at the start end as a finished pull would. */
    public final void setRefreshing() {
        fromStart = true;
        refresh();
    }

    /** Ends the refresh (or pull) and hides the label. */
    public final void onRefreshComplete() {
        setState(State.RESET, 0);
    }

    /** Whether a finished pull may start a refresh now. */
    protected boolean takeRefresh() {
        return true;
    }

    private void refresh() {
        if (state == State.REFRESHING || !takeRefresh()) {
            if (state != State.REFRESHING) setState(State.RESET, 0);
            return;
        }
        setState(State.REFRESHING, 0);
        if (refreshListener != null) refreshListener.onRefresh(this);
        if (refreshListener2 != null) {
            if (fromStart) refreshListener2.onPullDownToRefresh(this);
            else refreshListener2.onPullUpToRefresh(this);
        }
    }

    private void setState(State newState, int height) {
        boolean changed = state != newState;
        state = newState;
        (fromStart ? header : footer).show(newState, height);
        (fromStart ? footer : header).show(State.RESET, 0);
        if (changed && pullListener != null) pullListener.onPullEvent(this, newState, fromStart ? Mode.PULL_FROM_START : Mode.PULL_FROM_END);
    }

    /** Whether a move of dy from the down point is a pull this view takes; sets the pulled end. */
    private boolean isPull(float dy) {
        if (dy > touchSlop && mode != Mode.PULL_FROM_END && !refreshableView.canScrollVertically(-1)) {
            fromStart = true;
            return true;
        }
        if (dy < -touchSlop && mode != Mode.PULL_FROM_START && !refreshableView.canScrollVertically(1)) {
            fromStart = false;
            return true;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (state == State.REFRESHING) return !scrollingWhileRefreshing;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && isPull(ev.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (state == State.REFRESHING) return true;
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (state != State.RESET || isPull(dy)) {
                    int pulled = (int) Math.max(0, (fromStart ? dy : -dy) / 2);
                    setState(pulled >= distanceToRefresh ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH, pulled);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == State.RELEASE_TO_REFRESH && ev.getActionMasked() == MotionEvent.ACTION_UP) refresh();
                else setState(State.RESET, 0);
                return true;
        }
        return false;
    }
}
