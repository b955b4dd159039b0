package com.ixlelor.licai.util;

import android.view.View;

class ViewSizeHolder {
	private View view;
	final TextViewAnimator outer;

	private int originalHeight;
	private int originalWidth;
	public ViewSizeHolder(TextViewAnimator textViewAnimator, View view) {
		this.outer = textViewAnimator;
		this.view = view;
		if (view.getLayoutParams() != null) {
			originalHeight = view.getLayoutParams().height;
			originalWidth = view.getLayoutParams().width;
		}
	}

}
