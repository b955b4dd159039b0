/*
 * Runs 500 ms after a wrong unlock drawing, while tries remain, to clear it and re-enable input.
 */
package com.ixlelor.licai.ui.gesture;

class UnlockClearPatternRunnable implements Runnable {

    private final UnlockGestureActivity activity;

    UnlockClearPatternRunnable(UnlockGestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.patternView.clearPattern();
        activity.patternView.enableInput();
    }
}
