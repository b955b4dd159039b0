/*
 * Animation target for a view: it records the view's layout width and height when layout params
 * exist and exposes setText so an ObjectAnimator can write strings into the view, which must then
 * be a TextView.
 */
package com.ixlelor.licai.util;

import android.view.View;
import android.widget.TextView;

public class ViewSizeHolder {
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

	/** The "text" property that TextViewAnimator animates. */
	public void setText(String text) {
		((TextView) view).setText(text);
	}

}
