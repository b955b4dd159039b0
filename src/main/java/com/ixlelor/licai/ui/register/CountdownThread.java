/*
 * Timer thread for the get-code countdown that never touches views itself. Each tick goes as a
 * message to the activity's countdownHandler.
 */
package com.ixlelor.licai.ui.register;

import android.os.Message;

class CountdownThread extends Thread{
    final RegisterActivity activity;
    private int remainingSeconds;

    CountdownThread(RegisterActivity activity, int seconds){
        super();
        this.activity = activity;
        remainingSeconds = seconds;
    }

    // Sends the remaining seconds to the handler once a second, down to zero
    @Override
    public void run(){
        super.run();
        while(remainingSeconds >= 0){
            Message message = Message.obtain();
            // Post-decrement sends the current value first. Starting at 60, the loop posts 60 down
            // to 0, which is 61 messages about a second apart.
            message.what = remainingSeconds--;
            activity.countdownHandler.sendMessage(message);
            try{
                Thread.sleep(1000);
            }catch(InterruptedException err){

            }
        }
    }
}
