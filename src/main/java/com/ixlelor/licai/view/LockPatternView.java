/*
 * A square view that draws a 3x3 grid and records the cells a finger passes over. Touch points are
 * mapped to cells by cellAt, and addCell appends them, also filling in a skipped middle cell.
 * onDraw paints the linked cells and joining lines in blue, or in red in Wrong mode. The listener
 * hears cleared then start on touch down, complete with a copy of the cells on lift, and reset on
 * cancel.
 */
package com.ixlelor.licai.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格手势密码控件, written from its callers (the gesture screens and ui.safety.LockActivity): the
 * finger links cells of a 3x3 grid; lifting it hands the cells to the listener.
 */
public class LockPatternView extends View {
    /**
     * Holds the cells in the order they were linked, with no duplicates, because addCell checks
     * contains before each add.
     */
    private final List<PatternCell> pattern = new ArrayList<PatternCell>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternListener listener;
    private DisplayMode displayMode = DisplayMode.Correct;
    private boolean inputEnabled = true;

    public LockPatternView(Context context) {
        super(context);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 图案转成字符串：每个点为 行*3+列 的数字 */
    public static String patternToString(List<PatternCell> cells) {
        // For example, cells (0,0), (1,1), (2,2) give "048", and null or empty input returns an
        // empty string.
        StringBuilder sb = new StringBuilder();
        if (cells != null) {
            for (PatternCell cell : cells) {
                sb.append(cell.getRow() * 3 + cell.getColumn());
            }
        }
        return sb.toString();
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        // Also resets the mode to Correct, so a red wrong pattern goes back to the normal colour.
        displayMode = DisplayMode.Correct;
        invalidate();
    }

    public void enableInput() {
        inputEnabled = true;
    }

    public void disableInput() {
        inputEnabled = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Forces a square of the shorter side, so cellAt and onDraw can use one step for both
        // axes.
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    /**
     * A point counts only inside a circle of radius 0.4·step around a cell centre (0.16 = 0.4²).
     * With step 100, a point 30 px from (150,150) hits cell (1,1), while one 45 px away returns
     * null.
     */
    private PatternCell cellAt(float x, float y) {
        float step = getWidth() / 3f;
        int column = (int) (x / step), row = (int) (y / step);
        if (row < 0 || row > 2 || column < 0 || column > 2) return null;
        float dx = x - (column + 0.5f) * step, dy = y - (row + 0.5f) * step;
        return dx * dx + dy * dy <= step * step * 0.16f ? PatternCell.of(row, column) : null;
    }

    private void addCell(PatternCell cell) {
        // A miss (null) or a cell that is already linked is ignored, so each cell appears once.
        if (cell == null || pattern.contains(cell)) return;
        if (!pattern.isEmpty()) {
            // 跨过中间点时把中间点也连上
            PatternCell last = pattern.get(pattern.size() - 1);
            int dr = cell.getRow() - last.getRow(), dc = cell.getColumn() - last.getColumn();
            // The condition holds only for jumps of 0 or 2 on both axes. From (0,0) to (2,2), cell
            // (1,1) is added first, and from (0,0) to (0,2), cell (0,1) is added first. A
            // knight-like move such as (0,0) to (2,1) adds nothing.
            if (Math.abs(dr) != 1 && Math.abs(dc) != 1) {
                // dr / 2 and dc / 2 are exact here, because each is 0 or ±2.
                PatternCell middle = PatternCell.of(last.getRow() + dr / 2, last.getColumn() + dc / 2);
                if (!pattern.contains(middle)) pattern.add(middle);
            }
        }
        pattern.add(cell);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touches pass on, and nothing is recorded while input is
        // disabled.
        if (!inputEnabled || !isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Every touch starts a fresh pattern, even one that lands outside a cell. Start
                // then gets a copy, so the listener's list does not change as the finger moves.
                clearPattern();
                if (listener != null) listener.onPatternCleared();
                addCell(cellAt(event.getX(), event.getY()));
                if (listener != null) listener.onPatternStart(new ArrayList<PatternCell>(pattern));
                return true;
            case MotionEvent.ACTION_MOVE:
                // Historical samples batched into this move are checked too, so a fast swipe does
                // not skip the cells between samples.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    addCell(cellAt(event.getHistoricalX(i), event.getHistoricalY(i)));
                }
                addCell(cellAt(event.getX(), event.getY()));
                return true;
            case MotionEvent.ACTION_UP:
                // A lift with no linked cell reports nothing. The pattern stays drawn until
                // clearPattern or the next touch.
                if (!pattern.isEmpty() && listener != null) {
                    listener.onPatternComplete(new ArrayList<PatternCell>(pattern));
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                if (listener != null) listener.onPatternReset();
                return true;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / 3f;
        // Linked cells and lines use red in Wrong mode and blue otherwise. Unlinked cells are
        // light grey outlines.
        int lit = displayMode == DisplayMode.Wrong ? Color.RED : Color.rgb(0x3d, 0x8b, 0xf2);
        // The stroke scales with cell size, so a step of 90 gives 4.5 px.
        paint.setStrokeWidth(step / 20);
        for (int i = 0; i < 9; i++) {
            PatternCell cell = PatternCell.of(i / 3, i % 3);
            paint.setStyle(pattern.contains(cell) ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(pattern.contains(cell) ? lit : Color.LTGRAY);
            canvas.drawCircle((cell.getColumn() + 0.5f) * step, (cell.getRow() + 0.5f) * step, step * 0.2f, paint);
        }
        paint.setColor(lit);
        // Lines join consecutive cells in link order, so an added middle cell lies on the drawn
        // path.
        for (int i = 1; i < pattern.size(); i++) {
            PatternCell a = pattern.get(i - 1), b = pattern.get(i);
            canvas.drawLine((a.getColumn() + 0.5f) * step, (a.getRow() + 0.5f) * step,
                    (b.getColumn() + 0.5f) * step, (b.getRow() + 0.5f) * step, paint);
        }
    }
}
