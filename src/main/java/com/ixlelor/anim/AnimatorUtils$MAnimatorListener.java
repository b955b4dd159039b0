package com.ixlelor.anim;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.a.a.a_2;
import com.a.a.b_2;

/**
 * Resets the busy flag and restores the saved label on end or cancel. Repeats are ignored.
 */
class AnimatorUtils$MAnimatorListener implements b_2 {
    final AnimatorUtils animatorUtils;
    private View view;

    AnimatorUtils$MAnimatorListener(final AnimatorUtils animatorUtils,
            final View view) {
        this.animatorUtils = animatorUtils;
        this.view = view;
    }

    private void animationReSet() {
        view.setTag(false);
        // The saved label is cleared after restoring, so it is applied at most once. Button
        // extends TextView, so the first instanceof check already covers it.
        if (!TextUtils.isEmpty(animatorUtils.buttonText)) {
            if (view instanceof TextView || view instanceof Button) {
                ((TextView) view).setText(animatorUtils.buttonText);
            }
            animatorUtils.buttonText = null;
        }
    }

    @Override
    public void onAnimationCancel(a_2 animation) {
        animationReSet();
    }

    @Override
    public void onAnimationEnd(a_2 animation) {
        animationReSet();
    }

    @Override
    public void onAnimationRepeat(a_2 animation) {
    }

    @Override
    public void onAnimationStart(a_2 animation) {
        view.setTag(true);
    }
}
