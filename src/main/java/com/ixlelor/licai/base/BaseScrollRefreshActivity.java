/*
 * Abstract activity that wraps each screen in activity_base. Views passed to setContentView go
 * into the pull-to-refresh scroll view at index 0, and createContentView's result, if any, goes
 * into the activity_content frame. Refresh gestures are handed to a ScrollRefreshListener that
 * holds this activity.
 */
package com.ixlelor.licai.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixlelor.licai.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public abstract class BaseScrollRefreshActivity extends BaseTintActivity {
    protected PullToRefreshScrollView refreshView;
    protected FrameLayout contentContainer;

    protected abstract void setupViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Calls the base version on purpose, because this class's own overloads add into
        // refreshView, which is still null here.
        super.setContentView(R.layout.activity_base);
        refreshView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
        contentContainer = (FrameLayout) findViewById(R.id.activity_content);
        refreshView.setOnRefreshListener(new ScrollRefreshListener(this));
        // Must come after both lookups, because attachContent adds to contentContainer.
        attachContent();
    }

    @Override
    public void setContentView(int resId) {
        // refreshView is passed only so the inflated root gets matching layout params.
        // attachToRoot is false because the next call adds the view.
        View view = getLayoutInflater().inflate(resId, refreshView, false);
        setContentView(view);
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, null);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (params == null) {
            refreshView.addView(view, 0);
        } else {
            refreshView.addView(view, 0, params);
        }
    }

    public final void attachContent() {
        View v = createContentView();
        if (v != null) {
            contentContainer.addView(v);
        }
    }

    protected View createContentView() {
        return null;
    }

}
