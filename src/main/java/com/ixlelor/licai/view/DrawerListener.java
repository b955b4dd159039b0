package com.ixlelor.licai.view;

/**
 * Callback of {@link GenericDrawerLayout}: the drawer's state changes, open, close and slide.
 */
public abstract class DrawerListener {

    public abstract void onDrawerStateChanged();

    public abstract void onDrawerOpened();

    public abstract void onDrawerClosed();

    public abstract void onDrawerStopped();

    public abstract void onDrawerSlide(int gravity, float offset, float alpha);
}
