package com.ixlelor.licai.ui.register;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class CountdownHandler extends Handler {
    final RegisterActivity activity;

    CountdownHandler(RegisterActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg){
        super.handleMessage(msg);
        int count = msg.what;
        if(count > 0){
            activity.getCodeLayout.setEnabled(false);
            activity.countdownText.setText(count + "");
            activity.countdownUnit.setText("s");
            activity.countdownUnit.setVisibility(View.VISIBLE);
        }else{
            activity.getCodeLayout.setEnabled(true);
            activity.getCodeLayout.setBackground(activity.getResources().getDrawable(2130837776));
            activity.countdownText.setTextColor(activity.getResources().getColor(2131493001));
            activity.countdownUnit.setTextColor(activity.getResources().getColor(2131493001));
            activity.countdownText.setText("重新获取");
            activity.countdownUnit.setVisibility(View.GONE);
        }
    }
}
