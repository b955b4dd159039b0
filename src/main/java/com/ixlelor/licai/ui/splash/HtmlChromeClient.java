/*
 * Mirrors WebView loading into the host activity: the loading layout is shown at progress 0 and
 * hidden at 100, and each received page title becomes the activity title.
 */
package com.ixlelor.licai.ui.splash;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class HtmlChromeClient extends WebChromeClient {
	final HtmlActivity activity;

	HtmlChromeClient(HtmlActivity htmlActivity) {
		activity = htmlActivity;
	}
	
	@Override
	public void onProgressChanged(WebView view, int progress) {
		// Progress values between 1 and 99 leave the loading layout as it is.
		if (progress==0) {
			activity.loadingLayout.setVisibility(View.VISIBLE);
		} else if (progress==100) {
			activity.loadingLayout.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onReceivedTitle(WebView view, String title) {
		activity.setTitle(title);
	}
}
