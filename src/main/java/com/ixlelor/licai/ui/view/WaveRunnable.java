package com.ixlelor.licai.ui.view;

/**
 * Moves the wave one step and draws it again, about 60 times a second while it is posted.
 */
class WaveRunnable implements Runnable {
    final Wave wave;

    WaveRunnable(Wave wave) {
        this.wave = wave;
    }

    @Override
    public void run() {
        wave.rebuildPath();
        wave.invalidate();
        wave.postDelayed(this, 16);
    }
}
