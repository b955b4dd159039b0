package com.ixlelor.licai.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ixlelor.licai.ui.view.BankCardSelectListener;
import com.ixlelor.licai.ui.view.LoadingHelper;

/**
 * The LoadingHelper of the web pages: retry asks the page host to load its first page again.
 */
public class LoadingHelperView extends LoadingHelper {
    public LoadingHelperView(Context context) {
        super(context);
    }

    public LoadingHelperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(final HomeWebViewListener listener) {
        setCallback(new BankCardSelectListener() {
            @Override
            public void onRetry() {
                listener.loadInitialPage();
            }
        });
    }
}
