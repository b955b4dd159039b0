/*
 * Runs delayed after a mismatched confirmation pattern: clears the set-lock screen's drawing and
 * lets the user draw again.
 */
package com.ixlelor.licai.ui.gesture;

class ClearPatternRunnable implements Runnable {

    private final SetLockGestureActivity activity;

    ClearPatternRunnable(SetLockGestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.patternView.clearPattern();
        activity.patternView.enableInput();
    }
}
