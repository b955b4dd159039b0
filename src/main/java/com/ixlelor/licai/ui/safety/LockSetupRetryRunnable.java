package com.ixlelor.licai.ui.safety;

/**
 * Posted 500 ms after a wrong drawing on LockActivity; it clears the drawing and accepts input again.
 */
class LockSetupRetryRunnable implements Runnable {

    private final LockActivity activity;

    LockSetupRetryRunnable(LockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.lockPatternView.clearPattern();
        activity.lockPatternView.enableInput();
    }
}
