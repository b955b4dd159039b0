/*
 * Hides CameraActivity's static focusIndicator; 4 is View.INVISIBLE, so the view keeps its layout
 * space.
 */
package com.ixlelor.licai.ui.account;

final class HidePreviewRunnable implements Runnable{
    @Override
    public void run() {
		CameraActivity.focusIndicator.setVisibility(4);
    }
}
