/*
 * Records screen-off events by setting static flags on two BaseActivity classes from different
 * packages; all other actions are ignored.
 */
package com.ixlelor.licai.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixlelor.licai.base.BaseActivity;

/**
 * 用于接收手机屏幕开关机操作时发送的广播
 */
public class ScreenBroadcastReceiver extends BroadcastReceiver
{
    private String action = null;

    @Override
    public void onReceive(final Context context, final Intent intent)
    {
        action = intent.getAction();
        if (Intent.ACTION_SCREEN_OFF.equals(action)) // 锁屏
        {
            // Sets screenOff on the licai BaseActivity and wasBackgrounded on the com.ixlelor.base
            // one; neither flag is cleared here.
            BaseActivity.screenOff = true;
            com.ixlelor.base.BaseActivity.wasBackgrounded = true;

        }
    }

}
