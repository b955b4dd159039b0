/*
 * Runs 500 ms after the first valid drawing, when step is already STEP_2, to show the repeat
 * prompt.
 */
package com.ixlelor.licai.ui.gesture;

class ShowStepAgainRunnable implements Runnable {

    private final SetLockGestureActivity activity;

    ShowStepAgainRunnable(SetLockGestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateStepHint();
    }
}
