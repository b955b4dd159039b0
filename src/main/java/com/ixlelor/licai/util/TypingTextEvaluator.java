/*
 * Turns the animation fraction into typing frames of the prefix followed by dots, ignoring the
 * start and end values.
 */
package com.ixlelor.licai.util;

class TypingTextEvaluator implements com.nineoldandroids.animation.TypeEvaluator<String>{
	final TextViewAnimator outer;
	final String prefix;
	
	TypingTextEvaluator(TextViewAnimator textViewAnimator,String prefix2){
		outer = textViewAnimator;
		prefix = prefix2;
	}
	
	@Override
	public String evaluate(float fraction, String startValue, String endValue) {
		String result = "";
		// Quarters of the run: under 0.25 one dot, under 0.5 two, up to 0.75 three, after that
		// only spaces; e.g. fraction 0.6 gives percent 2.4 and the three-dot frame.
		float percent = fraction / 0.25F;
		if (percent < 1.0F)
			result = prefix + ".   ";
		else if (percent < 2.0F)
			result = prefix + ".." + " ";
		else if (percent <= 3.0F)
			result = prefix + "..." + " ";
		else
			result = prefix + "    ";
		return result;
	}
}
