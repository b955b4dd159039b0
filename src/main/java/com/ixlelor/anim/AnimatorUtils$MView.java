package com.ixlelor.anim;

import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Wraps a view with getter and setter pairs. The "alpha" and "text" strings passed alongside it
 * match these pairs.
 */
class AnimatorUtils$MView {
    final AnimatorUtils animatorUtils;
    private int height;
    private View mView;
    private int width;

    public AnimatorUtils$MView(final AnimatorUtils animatorUtils,
            final View view) {
        this.mView = view;
        this.animatorUtils = animatorUtils;
        // Width and height are cached only when layout params exist. Otherwise they stay 0.
        if (mView.getLayoutParams() != null) {
            this.height = mView.getLayoutParams().height;
            this.width = mView.getLayoutParams().width;
        }
    }

    /**
     * Below API 11, alpha always reads as 1 and setAlpha does nothing.
     */
    public float getAlpha() {
        if (Build.VERSION.SDK_INT >= 11) {
            return mView.getAlpha();
        } else {
            return 1.0f;
        }
    }

    public int getHeight() {
        // Height is re-read from the layout params here, while getWidth returns the cached value.
        // This throws if the params are null.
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
     * Both setters require non-null layout params.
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
