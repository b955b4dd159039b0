/*
 * Grid view that measures itself tall enough for all of its rows, so it never needs to scroll on
 * its own and any scrolling is left to the enclosing layout.
 */
package com.ixlelor.licai.mine.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * <pre>
 * Description: GridView not scrollable, and fill to root layout
 * </pre>
 */

public class MyGridView extends GridView{
    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        // The size is shifted right by two because a MeasureSpec keeps its top two bits for the
        // mode; AT_MOST with this bound lets GridView measure every row and report their summed
        // height.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
