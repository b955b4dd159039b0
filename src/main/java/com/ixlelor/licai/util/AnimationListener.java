/*
 * Keeps a view's tag in step with its animation: true on start, false at end, which is the flag
 * TextViewAnimator.isAnimating reads. At end it also writes the saved lastText back onto a
 * TextView or Button target and clears it, so a typing effect leaves the text it found; cancel and
 * repeat do nothing.
 */
package com.ixlelor.licai.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;

class AnimationListener implements Animator.AnimatorListener {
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
	public void onAnimationStart(Animator animation) {
		targetView.setTag(true);
	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}

	@Override
	public void onAnimationEnd(Animator animation) {
		resetView();
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

}
