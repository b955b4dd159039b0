/*
 * Drives the visible countdown on the get-code control of RegisterActivity. CountdownThread posts
 * the remaining seconds as Message.what, and this handler updates the activity's package-private
 * views from the thread it is bound to.
 */
package com.ixlelor.licai.ui.register;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixlelor.licai.R;

class CountdownHandler extends Handler {
    final RegisterActivity activity;

    CountdownHandler(RegisterActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg){
        super.handleMessage(msg);
        // The count arrives in msg.what. A 60-second run delivers 60, 59 … 1, then 0, which takes
        // the else branch.
        int count = msg.what;
        if(count > 0){
            activity.getCodeLayout.setEnabled(false);
            activity.countdownText.setText(count + "");
            activity.countdownUnit.setText("s");
            activity.countdownUnit.setVisibility(View.VISIBLE);
        }else{
            // Restores the enabled background and light-yellow colors that the get-code click
            // replaced, and shows the retry label without the unit.
            activity.getCodeLayout.setEnabled(true);
            activity.getCodeLayout.setBackground(activity.getResources().getDrawable(R.drawable.get_code_bg_enable));
            activity.countdownText.setTextColor(activity.getResources().getColor(R.color.text_light_yellow));
            activity.countdownUnit.setTextColor(activity.getResources().getColor(R.color.text_light_yellow));
            activity.countdownText.setText("重新获取");
            activity.countdownUnit.setVisibility(View.GONE);
        }
    }
}
