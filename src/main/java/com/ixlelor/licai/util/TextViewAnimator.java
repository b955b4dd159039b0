package com.ixlelor.licai.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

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
		return (v.getTag() == null) ? false : (Boolean) v.getTag();

	}

	public com.b.a.k animateText(TextView textView) {
		return animateTextTo(textView, ((TextView) textView).getText()
				.toString());
	}

	public com.b.a.k animateTextTo(TextView textView, String prefix) {
		com.b.a.k animator = null;
		if (!isAnimating(textView)) {
			ViewSizeHolder sizeHolder = new ViewSizeHolder(this, textView);
			lastText = ((TextView) textView).getText().toString();
			if (TextUtils.isEmpty(lastText))
				lastText = prefix;
			@SuppressWarnings("unchecked")
			com.b.a.ad<String> typingTextEvaluator = new TypingTextEvaluator(
					this, prefix);
			animator = com.b.a.k.a(sizeHolder, "text", typingTextEvaluator,
					prefix, prefix);
			animator.a(100);
			animator.a(2000L);
			animator.a(new AnimationListener(this, textView));
			animator.a();
		}
		return animator;
	}

	public void animateScale(View view, float normalizeScale, int duration) {
		if (!isAnimating(view)) {
			ViewSizeHolder sizeHolder = new ViewSizeHolder(this, view);
			com.b.a.k animator = com.b.a.k
					.a(view,
							new com.b.a.aa[] {
									com.b.a.aa.a("scaleX", new float[] {
											normalizeScale, 1.0F }),
									com.b.a.aa.a("scaleY", new float[] {
											normalizeScale, 1.0F }) });
			animator.a((long) duration);
			animator.a(new AnimationListener(this, view));
			animator.a();
			view.setTag(true);
		}

	}

}
