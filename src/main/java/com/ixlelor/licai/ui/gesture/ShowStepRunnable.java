/*
 * Runs 500 ms after a too-short drawing to redraw the current step's prompt and re-enable input.
 */
package com.ixlelor.licai.ui.gesture;

class ShowStepRunnable implements Runnable {

    private final SetLockGestureActivity activity;

    ShowStepRunnable(SetLockGestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateStepHint();
    }
}
