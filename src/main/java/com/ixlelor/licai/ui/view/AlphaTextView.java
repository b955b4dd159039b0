/*
 * Overrides setText so that each text change restarts an opacity animation that goes from
 * invisible to fully shown over 300 ms.
 */
package com.ixlelor.licai.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that fades new text in.
 */
public class AlphaTextView extends TextView {
    public AlphaTextView(Context context) {
        super(context);
    }

    public AlphaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Alpha is set back to zero first, so a fade that is still running starts over instead of
        // going on from its halfway point.
        setAlpha(0f);
        animate().alpha(1f).setDuration(300).start();
    }
}
