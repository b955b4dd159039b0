/*
 * Runs simple property animations on Android views through a lazily created shared instance:
 * fades, a text "loading dots" cycle, a scale bounce and a text-color blink. Each ObjectAnimator
 * gets a MAnimatorListener, which sets the view's tag to true when the animation starts and back
 * to false when it ends or is cancelled. isAnimating reads that tag, so the progress, zoom and
 * color methods refuse to start a second run on a busy view. showButtonProgress records the
 * original label in buttonText and buttonView, and the listener writes that label back when the
 * animation stops. MView adapts a plain View to the getter and setter names that the alpha and
 * text animators look up.
 */
package com.ixlelor.anim;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.nineoldandroids.animation.TypeEvaluator;
import android.widget.Button;
import com.nineoldandroids.animation.Animator;

/**
 * Shared helper that uses each animated view's tag as a busy flag. The tag is set to true while an
 * animation runs and cleared by AnimatorUtils.MAnimatorListener when it ends or is cancelled.
 */
public class AnimatorUtils {
    /**
     * Created on the first getInstance call and kept in this static field, so every caller shares
     * buttonText and buttonView through it.
     */
    private static AnimatorUtils instance;
    /**
     * buttonText 控件文字
     */
    String buttonText;
    /**
     * The view whose label buttonText holds; the listener restores the text only when its own view
     * is this one.
     */
    View buttonView;

    private AnimatorUtils() {

    }

    public static AnimatorUtils getInstance() {
        if (instance == null) {
            instance = new AnimatorUtils();
        }
        return instance;
    }

    /**
     * @title 透明度结束缓冲动画
     * @desc 从遮挡到消失
     * @page
     * @params @param view
     * @params @param duration
     */
    public void alphaDismiss(final View view, int duration) {
        // Only a visible view is faded. On SDK 11 and later it stays VISIBLE with alpha 0
        // afterwards, while the older path sets it INVISIBLE.
        if (view.getVisibility() == View.VISIBLE) {
            if (Build.VERSION.SDK_INT >= 11) {
                //@formatter:off
                final ObjectAnimator mButtonProgress = ObjectAnimator.ofFloat(new AnimatorUtils.MView(this, view),
                         "alpha",
                          view.getAlpha(), 0F);
                //@formatter:on
                mButtonProgress.setDuration((long) duration);
                mButtonProgress.addListener(new AnimatorUtils.MAnimatorListener(this, view));
                mButtonProgress.start();
                // Marks the view busy; the listener clears the flag again when the fade ends or is
                // cancelled.
                view.setTag(true);
            } else {
                AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
                alphaAnimation.setDuration(duration);
                view.startAnimation(alphaAnimation);
                // The legacy AlphaAnimation has no listener here, so visibility is switched at
                // once instead of after the fade.
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * @title 透明度开始缓冲动画
     * @desc 从不可见变成可见
     * @page
     * @params @param view
     * @params @param duration
     */
    public void alphaShow(final View view, int duration) {
        // A hidden view is only made visible, with no fade; the animated path runs only for a view
        // that is already visible, raising its alpha from the current value to 1.
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        } else {
            if (Build.VERSION.SDK_INT >= 11) {
                //@formatter:off
                final ObjectAnimator mButtonProgress = ObjectAnimator.ofFloat(new AnimatorUtils.MView(this, view),
                         "alpha",
                          view.getAlpha(), 1F);
                //@formatter:on
                mButtonProgress.setDuration((long) duration);
                mButtonProgress.addListener(new AnimatorUtils.MAnimatorListener(this, view));
                mButtonProgress.start();
                view.setTag(true);
            } else {
                view.setVisibility(View.VISIBLE);
                AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                alphaAnimation.setDuration(duration);
                view.startAnimation(alphaAnimation);
            }
        }
    }

    /**
     * @title 显示进度
     * @desc 显示文本加载中.的个数变化
     * @page
     * @params @param verifyCodeBtn
     */
    public ObjectAnimator showButtonProgress(final TextView verifyCodeBtn) {
        // Uses the button's current label as the fallback text for the dots.
        return showButtonProgress(verifyCodeBtn, verifyCodeBtn.getText().toString());
    }

    /**
     * @title 显示进度
     * @desc 显示文本变化\r...
     * @page
     * @params @param verifyCodeBtn
     * @params @param text
     */
    public ObjectAnimator showButtonProgress(final TextView verifyCodeBtn,
            final String text) {
        // A null view also counts as busy, so null input returns null here instead of failing.
        if (isAnimating(verifyCodeBtn)) {
            return null;
        }
        final AnimatorUtils.MView mView = new AnimatorUtils.MView(this, verifyCodeBtn);
        // The current label is saved so MAnimatorListener can put it back on end or cancel; an
        // empty label falls back to text.
        buttonText = verifyCodeBtn.getText().toString();
        buttonView = verifyCodeBtn;
        if (TextUtils.isEmpty(buttonText)) {
            buttonText = text;
        }
        //@formatter:off
        ObjectAnimator mButtonProgress = ObjectAnimator.ofObject(mView, "text",
                new TypeEvaluator<String>() {

                    @Override
                    public String evaluate(float fraction, String startValue, String endValue) {
                        // Each repeat is split into quarters by fraction. Example: fraction 0.6
                        // gives 2.4, which shows three dots; above 0.75 the dots are blank. Every
                        // string adds exactly four characters, so the label length stays the same.
                        float juhua = fraction / 0.25f;
                        String huan;
                        if (juhua < 1) {
                            huan = text + ".   ";
                        } else if (juhua < 2) {
                            huan = text + "..  ";
                        } else if (juhua <= 3) {
                            huan = text + "... ";
                        } else {
                            huan = text + "    ";
                        }
                        return huan;
                    }
                }, text, text);
        //@formatter:on
        mButtonProgress.setRepeatCount(100);
        // With 100 repeats of 2 seconds, the dots cycle for about 202 seconds unless the returned
        // animator is cancelled.
        mButtonProgress.setDuration(2 * 1000L);
        // This method never sets the tag itself; onAnimationStart in the listener marks the view
        // busy.
        mButtonProgress.addListener(new AnimatorUtils.MAnimatorListener(this, verifyCodeBtn));
        mButtonProgress.start();
        return mButtonProgress;
    }

    /**
     * Busy means a null view or a Boolean tag of true; a tag of any other type makes the cast
     * throw ClassCastException.
     */
    private boolean isAnimating(final View view) {
        return (view == null) ? true
                : (((Boolean) view.getTag() == null) ? false
                : (Boolean) view.getTag());
    }

    /**
     * @title 放大缩小然后恢复
     * @desc 图标放大缩小然后恢复
     * @page
     * @params @param view
     * @params @param scalePoint
     * @params @param duration
     */
    public void zoom(final View view, float scalePoint, int duration) {
        // Animates the view's own scaleX and scaleY from scalePoint back to 1. For example, 1.2
        // starts the icon enlarged and shrinks it to normal size.
        if (isAnimating(view)) {
            return;
        }
        final AnimatorUtils.MView mView = new AnimatorUtils.MView(this, view);
        PropertyValuesHolder[] holders = new PropertyValuesHolder[2];
        holders[0] = PropertyValuesHolder.ofFloat("scaleX", scalePoint, 1.0f);
        holders[1] = PropertyValuesHolder.ofFloat("scaleY", scalePoint, 1.0f);
        final ObjectAnimator mButtonProgress = ObjectAnimator.ofPropertyValuesHolder(view, holders);
        mButtonProgress.setDuration((long) duration);
        mButtonProgress.addListener(new AnimatorUtils.MAnimatorListener(this, view));
        mButtonProgress.start();
        view.setTag(true);
    }

    /**
     * @title 文字颜色渐变
     * @desc 文字颜色渐变，闪烁
     * @page
     * @param argbText
     */
    public final ObjectAnimator argbGradual(final TextView argbText) {
        if (isAnimating(argbText)) {
            return null;
        }
        //@formatter:off
        String key;
        int startColor;
        int endColor;
        // Empty text after trimming blinks the hint color toward a fixed green; otherwise the text
        // color moves toward the hint color. The property names resolve to setHintTextColor and
        // setTextColor on the TextView.
        String string = argbText.getText().toString().trim();
        if (TextUtils.isEmpty(string)){
            key = "hintTextColor";
            startColor = argbText.getCurrentHintTextColor();
            endColor = 0xff5edd9e;
        }else{
            key = "TextColor";
            startColor = argbText.getCurrentTextColor();
            endColor = argbText.getCurrentHintTextColor();
        }
        ObjectAnimator mButtonProgress = ObjectAnimator.ofObject(argbText, key,
                new TypeEvaluator<Integer>() {
                    @Override
                    public Integer evaluate(float fraction, Integer startValue,
                            Integer endValue) {
                        // Each half of the run is one sweep, and odd half cycles run backwards.
                        // Example: fraction 0.75 gives halfCycles 1 and progress 0.5, midway on
                        // the way back; fraction 1 gives halfCycles 2 and progress 0, so the run
                        // ends on the start color.
                        float remainder = fraction % 0.5f;
                        int halfCycles = (int) (fraction / 0.5f);
                        float progress = remainder / 0.5f;
                        // every other half cycle runs the colors backwards
                        int fromColor;
                        int toColor;
                        if (halfCycles % 2 == 0) {
                            fromColor = startValue;
                            toColor = endValue;
                        } else {
                            fromColor = endValue;
                            toColor = startValue;
                        }
                        int startA = fromColor >> 24 & 255;
                        int startR = fromColor >> 16 & 255;
                        int startG = fromColor >> 8 & 255;
                        int startB = fromColor & 255;
                        int endA = toColor >> 24 & 255;
                        int endR = toColor >> 16 & 255;
                        int endG = toColor >> 8 & 255;
                        int endB = toColor & 255;
                        // Each channel is interpolated separately and packed back. Addition binds
                        // before the shifts and the shifts before the ORs, so every channel lands
                        // in its own byte.
                        return startA + (int) ((float) (endA - startA) * progress) << 24 |
                            startR + (int) ((float) (endR - startR) * progress) << 16 |
                            startG + (int) ((float) (endG - startG) * progress) << 8 |
                            startB + (int) ((float) (endB - startB) * progress);
                    }
                }, startColor, endColor);
        //@formatter:on
        mButtonProgress.setDuration(1 * 1000L);
        mButtonProgress.addListener(new AnimatorUtils.MAnimatorListener(this, argbText));
        mButtonProgress.start();
        return mButtonProgress;
    }

/**
 * Shares busy-flag handling and label restore for every ObjectAnimator made here; one instance is
 * created per animation and holds that animation's view.
 */
static class MAnimatorListener implements Animator.AnimatorListener {
    final AnimatorUtils animatorUtils;
    private View view;

    MAnimatorListener(final AnimatorUtils animatorUtils,
            final View view) {
        this.animatorUtils = animatorUtils;
        this.view = view;
    }

    /**
     * buttonText is cleared after a restore so a later end on the same view does not write the old
     * label again; buttonView itself is kept.
     */
    private void animationReSet() {
        view.setTag(false);
        if (view == animatorUtils.buttonView && !TextUtils.isEmpty(animatorUtils.buttonText)) {
            if (view instanceof TextView || view instanceof Button) {
                ((TextView) view).setText(animatorUtils.buttonText);
            }
            animatorUtils.buttonText = null;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        animationReSet();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animationReSet();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    /**
     * Sets the busy flag for the methods that do not set it before starting.
     */
    @Override
    public void onAnimationStart(Animator animation) {
        view.setTag(true);
    }
}

/**
 * Wrapper whose get and set pairs match the property names "alpha" and "text" used with
 * ObjectAnimator, so the animators can drive a plain View.
 */
static class MView {
    final AnimatorUtils animatorUtils;
    private int height;
    private View mView;
    private int width;

    public MView(final AnimatorUtils animatorUtils,
            final View view) {
        this.mView = view;
        this.animatorUtils = animatorUtils;
        // Width and height stay 0 when the view has no layout params yet.
        if (mView.getLayoutParams() != null) {
            this.height = mView.getLayoutParams().height;
            this.width = mView.getLayoutParams().width;
        }
    }

    /**
     * Below SDK 11, alpha reads as fully opaque and setAlpha does nothing, so an alpha animation
     * there has no visible effect.
     */
    public float getAlpha() {
        if (Build.VERSION.SDK_INT >= 11) {
            return mView.getAlpha();
        } else {
            return 1.0f;
        }
    }

    /**
     * Unlike getWidth, this re-reads the layout params on each call instead of returning the
     * cached value.
     */
    public int getHeight() {
        height = mView.getLayoutParams().height;
        return height;
    }

    public String getText() {
        if (mView instanceof TextView || mView instanceof Button) {
            return ((TextView) mView).getText().toString();
        } else {
            return "";
        }
    }

    public int getWidth() {
        return width;
    }

    public void setAlpha(float alpha) {
        if (Build.VERSION.SDK_INT >= 11) {
            mView.setAlpha(alpha);
        }
    }

    /**
     * Writes straight into the layout params and requests a layout pass so the new size takes
     * effect.
     */
    public void setHeight(int height) {
        this.height = height;
        mView.getLayoutParams().height = height;
        mView.requestLayout();
    }

    public void setText(final String text) {
        if (mView instanceof TextView || mView instanceof Button) {
            ((TextView) mView).setText(text);
        }
    }

    public void setWidth(int width) {
        this.width = width;
        mView.getLayoutParams().width = width;
        mView.requestLayout();
    }
};
}
