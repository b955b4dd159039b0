/*
 * Keeps single-line text inside the view's inner width by searching down from the size the view
 * was created with. Each layout pass and each text change calls fit, which measures with the
 * view's paint in one-pixel steps and applies the first size at which the text fits, with 8 px as
 * the floor.
 */
package com.ixlelor.licai.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Single-line TextView whose text size shrinks until the text fits its width.
 */
public class AutoSizeTextView extends TextView {
    /**
     * Text size in pixels, read once at construction; it is the upper bound fit starts from and
     * never changes afterwards.
     */
    private float maxSize;

    public AutoSizeTextView(Context context) {
        this(context, null);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxSize = getTextSize();
        setSingleLine(true);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        fit();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        fit();
    }

    private void fit() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Width is zero before the first layout, and maxSize is still zero when TextView's own
        // constructor sets text before this constructor's body runs.
        if (width <= 0 || maxSize == 0) return;
        float current = getTextSize();
        float size = maxSize;
        // The paint serves only for measuring, and it is set back to the current size afterwards,
        // so only setTextSize below changes what is drawn.
        getPaint().setTextSize(size);
        while (size > 8 && getPaint().measureText(getText().toString()) > width) {
            size -= 1;
            getPaint().setTextSize(size);
        }
        getPaint().setTextSize(current);
        // Skipping an unchanged size keeps setTextSize from requesting another layout, which would
        // call fit again.
        if (size != current) setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
