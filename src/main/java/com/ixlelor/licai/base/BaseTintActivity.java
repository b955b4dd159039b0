/*
 * Abstract activity base that listens for the "action_red_point_message_push" broadcast from
 * onCreate until onDestroy. It also gives subclasses applyTint for the status bar on API 19 and
 * up. Subclasses must implement onUnReadMsgUpdated.
 */
package com.ixlelor.licai.base;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.ixlelor.licai.model.UnReadMsgEntity;
import com.ixlelor.licai.util.StatusBarTinter;

import org.json.JSONObject;

public abstract class BaseTintActivity extends BaseActivity {
    /**
     * Created with this activity when the object is constructed, so it already exists when
     * onCreate registers it.
     */
    public BroadcastReceiver messageReceiver = new RedPointReceiver(this);
    public IntentFilter receiverFilter;
    public String tag;
    public JSONObject jsonData;
    public UnReadMsgEntity unReadMsg;

    public void applyTint(int color){
        if (Build.VERSION.SDK_INT>=19){
            StatusBarTinter tinter = new StatusBarTinter(this);
            tinter.setStatusBarTintEnabled(true);
            tinter.setStatusBarTintResource(color);
        }
    }

    public abstract void onUnReadMsgUpdated(final UnReadMsgEntity unReadMsgEntity);

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        receiverFilter = new IntentFilter();
        receiverFilter.addAction("action_red_point_message_push");
        registerReceiver(messageReceiver, receiverFilter);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Pairs with the registration in onCreate, because unregisterReceiver throws
        // IllegalArgumentException for a receiver that was never registered.
        if (messageReceiver != null) {
            unregisterReceiver(messageReceiver);
        }
    }
}
