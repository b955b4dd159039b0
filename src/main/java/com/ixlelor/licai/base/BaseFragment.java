/*
 * Base fragment that gives subclasses shortcuts for opening activities, web pages and toasts, and
 * ties session listening to the fragment's lifetime. onCreate subscribes the fragment to
 * SessionManager and onDestroy unsubscribes it, but only when the instance is a FinanceFragment.
 * The two session callbacks are empty here and are meant for subclasses to override.
 */
package com.ixlelor.licai.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ixlelor.licai.constants.IntentKeys;
import com.ixlelor.licai.analytics.EventTracker;
import com.ixlelor.licai.finance.ui.FinanceFragment;
import com.ixlelor.licai.session.SessionListener;
import com.ixlelor.licai.session.SessionManager;
import com.ixlelor.licai.view.webview.WebViewActivity;

public class BaseFragment extends Fragment implements SessionListener {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with unregisterEvents in onDestroy, so a fragment that subscribed is removed from
		// SessionManager once it is destroyed.
		registerEvents();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterEvents();
	}

	@Override
	public void onLoginStateChanged(boolean isLogin) {
	}

	@Override
	public void onUserChanged() {
	}

	/**
	 * Builds the Intent on the application context from BaseApp instead of the host activity, then
	 * starts it through the fragment.
	 */
	protected void openActivity(Class<?> pClass) {
		startActivity(new Intent(BaseApp.getInstance(), pClass));
	}

	public void openWebView(String url, boolean isShowTitleBar) {
		// Uses an empty title when the caller gives none.
		openWebView(url, isShowTitleBar, "");
	}

	public void openWebView(String url, boolean isShowTitleBar, String title) {
		Intent webViewIntent = new Intent(getActivity(), WebViewActivity.class);
		// WebViewActivity reads three extras: the url, whether to show the title bar, and the
		// title.
		webViewIntent.putExtra("URL_LINK", url);
		webViewIntent.putExtra(IntentKeys.EXTRA_SHOW_TITLE_BAR, isShowTitleBar);
		webViewIntent.putExtra("TITLE", title);
		startActivity(webViewIntent);
	}

	public void showToast(String text) {
		// TextUtils.isEmpty is true for null as well as "", so neither one shows a toast.
		if (!TextUtils.isEmpty(text)) {
			Toast toast = Toast.makeText(BaseApp.getInstance(), text, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

	public void showMessage(String message) {
		// Passes the text to EventTracker as an event; nothing is shown on screen.
		EventTracker.trackEvent(BaseApp.getInstance().getBaseContext(), message);
	}

	private void registerEvents() {
		// Only FinanceFragment instances subscribe, so other subclasses never receive
		// onLoginStateChanged or onUserChanged this way.
		if (this instanceof FinanceFragment) {
			SessionManager.getInstance().addListener(this);
		}
	}

	private void unregisterEvents() {
		if (this instanceof FinanceFragment) {
			SessionManager.getInstance().removeListener(this);
		}
	}
}
