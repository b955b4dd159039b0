/*
 * Forwards a click on the last guide page to checkGestureUnlock, reaching the activity through the
 * adapter.
 */
package com.ixlelor.licai.ui.splash;

import android.view.View;

class GuideClickListener implements View.OnClickListener {
	final GuideActivity activity;
	final GuideAdapter adapter;

	GuideClickListener(GuideAdapter adapter,GuideActivity activity) {
		this.adapter = adapter;
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		adapter.activity.checkGestureUnlock();
	}
}
