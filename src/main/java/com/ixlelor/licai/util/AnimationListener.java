package com.ixlelor.licai.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

class AnimationListener implements com.b.a.b_2 {
	final TextViewAnimator outer;
	private View targetView;

	AnimationListener(TextViewAnimator textViewAnimator, View targetView) {
		this.outer = textViewAnimator;
		this.targetView = targetView;
	}

	private void resetView() {
		targetView.setTag(false);
		if (!TextUtils.isEmpty(outer.lastText)) {
			if (targetView instanceof TextView || targetView instanceof Button) {
				TextView textView = (TextView) targetView;
				textView.setText(outer.lastText);
			}
			outer.lastText = null;
		}
	}

	@Override
	public void a(com.b.a.a_2 animation) {
		targetView.setTag(true);
	}

	@Override
	public void b(com.b.a.a_2 animation) {

	}

	@Override
	public void c(com.b.a.a_2 animation) {
		resetView();
	}

}
