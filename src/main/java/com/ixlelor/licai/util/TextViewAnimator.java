/*
 * Starts two view animations and uses each view's tag as a busy flag, so a view whose tag is true
 * is not started again: a looping typing effect that cycles dots after a prefix, and a scale from
 * a given factor up to full size. AnimationListener sets and clears the flag and, for the typing
 * effect, restores the text saved in lastText. Each typing call creates its own TextViewAnimator
 * to hold that saved text, while the scale effect uses the shared instance.
 */
package com.ixlelor.licai.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.nineoldandroids.animation.TypeEvaluator;

public class TextViewAnimator {
	private static TextViewAnimator instance;
	String lastText;

	private TextViewAnimator() {
	}

	public static TextViewAnimator getInstance() {
		if (instance == null) {
			instance = new TextViewAnimator();
		}
		return instance;
	}

	private boolean isAnimating(View v) {
		if (v == null)
			return true;
		// A null view counts as busy, so nothing starts; a view without a tag counts as idle, and
		// a tag that is not a Boolean throws ClassCastException.
		return (v.getTag() == null) ? false : (Boolean) v.getTag();

	}

	public ObjectAnimator animateText(TextView textView) {
		return animateTextTo(textView, textView.getText()
				.toString());
	}

	public ObjectAnimator animateTextTo(TextView textView, String prefix) {
		ObjectAnimator animator = null;
		if (!isAnimating(textView)) {
			// A separate owner per call keeps each view's saved text apart when several typing
			// effects run at once.
			TextViewAnimator owner = new TextViewAnimator();
			ViewSizeHolder sizeHolder = new ViewSizeHolder(owner, textView);
			owner.lastText = textView.getText().toString();
			if (TextUtils.isEmpty(owner.lastText))
				owner.lastText = prefix;
			@SuppressWarnings("unchecked")
			TypeEvaluator<String> typingTextEvaluator = new TypingTextEvaluator(
					owner, prefix);
			// Start and end are both the prefix because the evaluator ignores them and builds each
			// frame from the fraction; each frame reaches the view through ViewSizeHolder.setText
			// as the text property.
			animator = ObjectAnimator.ofObject(sizeHolder, "text", typingTextEvaluator,
					prefix, prefix);
			// 100 repeats of 2 seconds make 101 runs, about 202 seconds unless cancelled.
			animator.setRepeatCount(100);
			animator.setDuration(2000L);
			animator.addListener(new AnimationListener(owner, textView));
			animator.start();
		}
		return animator;
	}

	public void animateScale(View view, float normalizeScale, int duration) {
		if (!isAnimating(view)) {
			ViewSizeHolder sizeHolder = new ViewSizeHolder(this, view);
			ObjectAnimator animator = ObjectAnimator
					.ofPropertyValuesHolder(view,
							new PropertyValuesHolder[] {
									PropertyValuesHolder.ofFloat("scaleX", new float[] {
											normalizeScale, 1.0F }),
									PropertyValuesHolder.ofFloat("scaleY", new float[] {
											normalizeScale, 1.0F }) });
			animator.setDuration((long) duration);
			animator.addListener(new AnimationListener(this, view));
			animator.start();
			view.setTag(true);
		}

	}

}
