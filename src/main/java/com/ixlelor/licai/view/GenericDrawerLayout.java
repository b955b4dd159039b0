/*
 * Hosts one drawer view above the layout's children and switches it between hidden and shown, with
 * no animation. setContentLayout must be called first; until then openDrawer and closeDrawer do
 * nothing. The opened flag makes a repeated open or close a no-op. Each change reports to the
 * callback in a fixed order: state changed, one slide at full or zero offset, opened or closed,
 * then stopped.
 */
package com.ixlelor.licai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A layout whose drawer (the content handed to {@link #setContentLayout}) slides in over the
 * layout's own children from the drawer gravity's edge; the callback hears open and close.
 */
public class GenericDrawerLayout extends FrameLayout {

    /**
     * Holds the drawer view, which is null until setContentLayout is called.
     */
    private View contentLayout;
    private DrawerListener drawerCallback;
    private int drawerGravity = Gravity.LEFT;
    private boolean opaqueWhenTranslating = true;
    private boolean opened;

    public GenericDrawerLayout(Context context) {
        super(context);
    }

    public GenericDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any earlier drawer view. The new one starts hidden, fills the layout and is aligned
     * by the current gravity.
     */
    public void setContentLayout(View view) {
        if (contentLayout != null) {
            removeView(contentLayout);
        }
        contentLayout = view;
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, drawerGravity));
    }

    public void setDrawerCallback(DrawerListener callback) {
        drawerCallback = callback;
    }

    /**
     * Changes the live drawer's params object in place without requesting a layout, so the new
     * gravity takes effect on the next layout pass.
     */
    public void setDrawerGravity(int gravity) {
        drawerGravity = gravity;
        if (contentLayout != null) {
            ((LayoutParams) contentLayout.getLayoutParams()).gravity = gravity;
        }
    }

    public void setOpaqueWhenTranslating(boolean opaque) {
        opaqueWhenTranslating = opaque;
    }


    public void openDrawer() {
        if (contentLayout == null || opened) {
            return;
        }
        opened = true;
        // Alpha is 0.95 when opaqueWhenTranslating is false and fully opaque otherwise;
        // onDrawerSlide reports the same alpha.
        contentLayout.setAlpha(opaqueWhenTranslating ? 1f : 0.95f);
        contentLayout.setVisibility(VISIBLE);
        // Raises the drawer above children added after it, so it covers them.
        contentLayout.bringToFront();
        if (drawerCallback != null) {
            drawerCallback.onDrawerStateChanged();
            // An offset of 1 means fully open, and there is no intermediate slide.
            drawerCallback.onDrawerSlide(drawerGravity, 1f, contentLayout.getAlpha());
            drawerCallback.onDrawerOpened();
            drawerCallback.onDrawerStopped();
        }
    }

    public void closeDrawer() {
        if (contentLayout == null || !opened) {
            return;
        }
        opened = false;
        contentLayout.setVisibility(GONE);
        if (drawerCallback != null) {
            drawerCallback.onDrawerStateChanged();
            // Offset 0 reports the closed state, along with the alpha that was set when the drawer
            // opened.
            drawerCallback.onDrawerSlide(drawerGravity, 0f, contentLayout.getAlpha());
            drawerCallback.onDrawerClosed();
            drawerCallback.onDrawerStopped();
        }
    }
}
