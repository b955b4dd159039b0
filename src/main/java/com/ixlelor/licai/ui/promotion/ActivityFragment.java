package com.ixlelor.licai.ui.promotion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ixlelor.licai.base.BaseFragment;

/**
 * "最新活动" page of the older home screen: a web page whose history HomeActivity's return button
 * walks back through (backHandler.canGoBack()/goBack()). The page address is not known from the
 * callers.
 */
public class ActivityFragment extends BaseFragment {
    public static WebView backHandler;
    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        backHandler = new WebView(getActivity());
        webView = backHandler;
        return backHandler;
    }

    @Override
    public void onDestroy() {
        if (backHandler == webView) {
            backHandler = null;
        }
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
