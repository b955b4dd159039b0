package com.ixlelor.licai.base;

import java.util.TimerTask;

class FlagResetTask extends TimerTask {
    final BaseActivity activity;  // Reference to the activity

    FlagResetTask(BaseActivity ta){
        activity = ta;
    }

    @Override
    public void run(){
        // Posted to a main-thread Handler, so this runs on the main thread.
        activity.timedFlag = false;   // Reset the flag
    }

}
