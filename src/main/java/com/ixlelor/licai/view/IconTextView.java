/*
 * Every constructor gives the view the same typeface, loaded from the icomoon.ttf asset. It is
 * kept in a static field shared by all instances, so glyph codes in the text render as icons.
 */
package com.ixlelor.licai.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView drawn with the icon font assets/icomoon.ttf.
 */
public class IconTextView extends TextView {
    private static Typeface iconFont;

    public IconTextView(Context context) {
        super(context);
        init(context);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // The font is loaded on the first construction only, and later views reuse it.
        if (iconFont == null) {
            iconFont = Typeface.createFromAsset(context.getAssets(), "icomoon.ttf");
        }
        setTypeface(iconFont);
    }
}
