/*
 * Draws an animated, filled sine wave as an Android view. configure picks the wavelength,
 * amplitude and speed from three preset levels and sets the view's height. The color setters and
 * then applyPaint prepare the paints, and measureBounds fills in the geometry once the window has
 * focus and the view has a width. rebuildPath moves the phase and rebuilds the shape that onDraw
 * paints, while window visibility changes post or cancel a WaveRunnable for this view.
 */
package com.ixlelor.licai.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

class Wave extends View
{

    /**
     * Task posted to this view's queue while the window is visible; each non-GONE visibility
     * change replaces it with a fresh instance.
     */
    private WaveRunnable animationTask;
    private int bottom;
    private double angleStep;
    private int left;
    private int right;
    private int firstColor;
    private int secondColor;
    private float phaseY;
    private Path wavePath;
    private Paint fillPaint;
    /**
     * Pixel length of one full sine cycle; it stays 0 until measureBounds succeeds, and the focus
     * handler uses that 0 as its not-measured-yet test.
     */
    private float waveLength;
    private float phaseX;
    /**
     * Last x sampled by rebuildPath, edgeOffset pixels past the right edge, so sampling covers the
     * whole width before the path drops to the bottom.
     */
    private float endX;
    private float speed;
    private float widthFactor;
    private Path arcPath; // 圆弧路径
    private int amplitude; // 波峰（谷）顶高度
    /**
     * These amplitude, width and speed presets are chosen by level 1, 2 or 3 in the ForLevel
     * lookups, and level 1 always gives the largest value.
     */
    private final int amplitudeHigh = 16;
    private final int amplitudeMedium = 8;
    private final int amplitudeLow = 5;
    private final float widthHigh = 1.5f; // 画布宽度的个数
    private final float widthMedium = 1.0f; // 画布宽度的个数
    private final float widthLow = 0.5f; // 画布宽度的个数
    private final float speedHigh = 0.13f;
    private final float speedMedium = 0.09f;
    private final float speedLow = 0.05f;
    private Paint linePaint;
    /**
     * Alpha on the 0 to 255 scale, so the fill paint draws at about 20 percent opacity.
     */
    public final int fillAlpha = 50;

    public final int baseHeight = 30;
    private final float edgeOffset = 20.0f;
    private final double twoPi = Math.PI * 2;

    public Wave(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public Wave(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        arcPath = new Path();
        wavePath = new Path();
        fillPaint = new Paint();
        linePaint = new Paint();

        phaseY = 0.0f;

    }

    /**
     * 获取波长（画布宽度的倍数）
     */
    private float widthForLevel(final int level)
    {
        float width = 0f;

        // Levels outside 1 to 3 fall through to default and return 0, which later leaves
        // waveLength at 0.
        switch (level)
        {
        case 1:
            width = widthHigh;
            break;

        case 2:
            width = widthMedium;
            break;

        case 3:
            width = widthLow;
            break;

        default:
            break;
        }
        return width;
    }

    /**
     * 获取波峰高度
     */
    private int amplitudeForLevel(final int level)
    {
        int amplitude = 0;
        // Unknown levels return 0, which flattens the wave and makes configure set a layout height
        // of 0.
        switch (level)
        {
        case 1:
            amplitude = amplitudeHigh;
            break;

        case 2:
            amplitude = amplitudeMedium;
            break;

        case 3:
            amplitude = amplitudeLow;
            break;

        default:
            break;
        }
        return amplitude;
    }

    /**
     * Points follow y = A·sin(angleStep·x + phaseX) + A, so y stays within 0 to 2A; with A = 8, a
     * 1080-pixel waveLength (about 0.00582 rad per pixel) and phaseX 0, x = 270 gives 8·sin(π/2) +
     * 8 = 16. Nothing in this class calls it.
     */
    final void rebuildPath()
    {
        arcPath.reset();
        wavePath.reset();
        // The phase moves before sampling, so each rebuild shifts the curve sideways by speed
        // radians.
        advancePhase();

        wavePath.moveTo(left, bottom);
        // One sample per pixel; starting at (left, bottom) and ending at (right, bottom) lets
        // close() seal the region between the curve and the bottom into a fillable shape.
        for (float x = left; x <= endX; x++)
        {
            float y = (float) (amplitude * Math.sin(angleStep * x + phaseX) + amplitude);
            wavePath.lineTo(x, y);
        }
        wavePath.lineTo(right, bottom);
        wavePath.close();

        float halfW = (right - left) / 2;

        RectF rect = new RectF(left, getTop() / 2, right, bottom);
        int halfH = getHeight();
        arcPath.addArc(rect, 0, 180);
        arcPath.close();

    }

    /**
     * 获取移动速度
     */
    private float speedForLevel(final int level)
    {
        float speed = 0.0f;
        // Speed is the phase step in radians per rebuild; unknown levels give 0 and the wave stops
        // moving.
        switch (level)
        {
        case 1:
            speed = speedHigh;
            break;

        case 2:
            speed = speedMedium;
            break;

        case 3:
            speed = speedLow;
            break;

        default:
            break;
        }
        return speed;
    }

    private void measureBounds()
    {
        // Before layout the width is 0; returning here keeps waveLength at 0, so the next focus
        // gain tries again.
        if (getWidth() == 0)
        {
            return;
        }

        // Example: width 1080 with widthFactor 0.5 (level 3) gives waveLength 540, so two full
        // cycles span the view. If configure has not run, widthFactor is 0, waveLength stays 0 and
        // angleStep below becomes infinite.
        waveLength = getWidth() * widthFactor;

        // Bounds are the view's position inside its parent, not 0 and the width.
        left = getLeft();
        right = getRight();
        bottom = getBottom();
        endX = right + edgeOffset;

        angleStep = twoPi / waveLength;
    }

    private void advancePhase()
    {
        // Both phases grow by speed on each call; at speed 0.09, ten rebuilds move phaseX by 0.9
        // rad.
        if (phaseX > Float.MAX_VALUE)
        {
            phaseX = 0f;
        }
        else
        {
            phaseX += speed;
        }

        if (phaseY > Float.MAX_VALUE)
        {
            phaseY = 0f;
        }
        else
        {
            phaseY += speed;
        }
    }

    public Paint getFillPaint()
    {
        return fillPaint;
    }

    public void setFirstColor(int color)
    {
        firstColor = color;
    }

    /**
     * Must run before measureBounds, which reads widthFactor. The starting phase is 0.4 ×
     * amplitude radians, for example 6.4 at level 1 (amplitude 16).
     */
    public void configure(final int widthLevel, final int amplitudeLevel, final int speedLevel)
    {
        widthFactor = widthForLevel(widthLevel);
        amplitude = amplitudeForLevel(amplitudeLevel);
        speed = speedForLevel(speedLevel);
        phaseX = amplitude * 0.4f;

        // A height of 2·amplitude matches the 0 to 2A range of the wave's y values, and the width
        // follows the parent.
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, amplitude * 2));
    }

    public Paint getLinePaint()
    {
        return this.linePaint;
    }

    public void setSecondColor(int color)
    {
        secondColor = color;
    }

    /**
     * Colors reach the paints only here, so call this after setFirstColor and setSecondColor;
     * setAlpha comes after setColor because setColor replaces the alpha.
     */
    public void applyPaint()
    {
        fillPaint.setColor(firstColor);
        fillPaint.setAlpha(fillAlpha);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        linePaint.setColor(secondColor);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setAntiAlias(true);

    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // Only wavePath is painted, with linePaint in the second color; until rebuildPath runs,
        // the path is empty and nothing shows.
        canvas.drawPath(wavePath, linePaint);

    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus)
    {
        super.onWindowFocusChanged(hasWindowFocus);
        // Measures only once: after waveLength becomes nonzero, later focus changes skip this, so
        // a later resize does not update the geometry.
        if (hasWindowFocus && 0 == waveLength)
        {
            measureBounds();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility)
    {
        super.onWindowVisibilityChanged(visibility);
        // Removing the old task in both branches leaves at most one WaveRunnable queued by this
        // method.
        if (View.GONE == visibility)
        {
            removeCallbacks(animationTask);
        }
        else
        {
            removeCallbacks(animationTask);
            animationTask = new WaveRunnable(this);
            post(animationTask);
        }

    }

}
