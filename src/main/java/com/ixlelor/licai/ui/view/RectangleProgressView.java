/*
 * Draws one rectangle from the left edge whose width is the given share of the view's width, in a
 * fixed colour and at full height.
 */
package com.ixlelor.licai.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal bar filled to progress percent (0-100).
 */
public class RectangleProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public RectangleProgressView(Context context) {
        this(context, null);
    }

    public RectangleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FFA74D"));
    }

    public void setProgress(int progress) {
        // Clamped so that input out of range draws an empty or a full bar; for example 150 becomes
        // 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: with a width of 300 and progress 33, the bar fills from 0 to 99 px.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
