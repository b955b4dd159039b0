/*
 * Called by the text countdown timers from onFinish when their time runs out.
 */
package com.ixlelor.licai.util;

public interface FinishCallback {
    public void onCountdownFinished();
}
