/*
 * Frame layout that stacks a spinner and a tappable message at its centre and switches among
 * loading, message and hidden. An optional bound view is hidden whenever this layout shows and
 * made visible again by hide. Tapping the message calls retry, which goes back to the spinner and
 * then asks the callback to load again; bindListView makes the list both the bound view and the
 * callback.
 */
package com.ixlelor.licai.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixlelor.pageListview.PageListView;

/**
 * Covers a screen's content while its data loads: a spinner, or a message to tap for another try.
 * State codes: -3 nothing to show (the empty text), -2 no network, others an error.
 */
public class LoadingHelper extends FrameLayout implements View.OnClickListener {
    private final ProgressBar progressBar;
    private final TextView stateText;
    /**
     * Gets onRetry; bindListView replaces it, so a call to setCallback made after bindListView
     * makes that callback the retry target instead of the list.
     */
    private BankCardSelectListener callback;
    private View boundView;
    /**
     * Text used for code -3 when no message is given.
     */
    private String emptyText = "暂无数据";

    public LoadingHelper(Context context) {
        this(context, null);
    }

    public LoadingHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        stateText = new TextView(context);
        stateText.setGravity(Gravity.CENTER);
        stateText.setOnClickListener(this);
        addView(stateText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // At first only the spinner is visible.
        stateText.setVisibility(View.GONE);
    }

    public void setCallback(BankCardSelectListener callback) {
        this.callback = callback;
    }

    /** The list is hidden while this shows, and retry reloads it. */
    public void bindListView(PageListView listView) {
        boundView = listView;
        callback = listView;
    }

    public void setEmptyText(String text) {
        emptyText = text;
    }

    public void showLoading() {
        setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        stateText.setVisibility(View.GONE);
        if (boundView != null) boundView.setVisibility(View.GONE);
    }

    public void retry() {
        // The spinner is shown before onRetry, so a callback that answers at once with showState
        // or hide is not overwritten.
        showLoading();
        if (callback != null) callback.onRetry();
    }

    public void hide() {
        // Only the bound view is restored here; the spinner and the message keep their visibility
        // until the next show call sets them.
        setVisibility(View.GONE);
        if (boundView != null) boundView.setVisibility(View.VISIBLE);
    }

    public void showState(String msg, int code) {
        setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        if (boundView != null) boundView.setVisibility(View.GONE);
        // A non-empty msg from the caller always wins over the code; for example showState(null,
        // -2) shows the no-network text and showState(null, 500) the generic failure text.
        if (TextUtils.isEmpty(msg)) {
            msg = code == -3 ? emptyText : code == -2 ? "网络不给力，点击重试" : "加载失败，点击重试";
        }
        stateText.setText(msg);
        stateText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Only stateText registers this listener, so every tap handled here comes from the
        // message.
        retry();
    }
}
