/*
 * Screen shown after registration that offers to set a gesture lock. Setup hides the back button,
 * titles the page and notifies BaseApp that registration succeeded. Tapping the button opens
 * SetLockGestureActivity with request code 222 and a register_success extra of 1. When that screen
 * returns RESULT_OK or 3333, this activity finishes with RESULT_OK so its caller can move on.
 */
package com.ixlelor.licai.ui.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixlelor.licai.R;
import com.ixlelor.licai.base.BaseApp;
import com.ixlelor.licai.base.BaseTintActivity;
import com.ixlelor.licai.model.UnReadMsgEntity;
import com.ixlelor.licai.net.ResponseCallback;
import com.ixlelor.licai.ui.gesture.SetLockGestureActivity;

public class RegisterSuccessActivity extends BaseTintActivity implements View.OnClickListener, ResponseCallback {
    private Context context;
    private Button setLockButton;
    private TextView backButton;
    private TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968637);
        context = this;
        initViews();
    }

    private void initViews(){
        backButton = (TextView)findViewById(R.id.tv_left_btn_1);
        titleText = (TextView)findViewById(R.id.tv_titletext);
        setLockButton = (Button)findViewById(R.id.btn_set_gesture_lock);
        initListeners();
    }

    private void initListeners(){
        backButton.setVisibility(View.GONE);
        titleText.setText("注册成功");
        setLockButton.setOnClickListener(this);
        // Called during view setup, so it runs on every creation of this activity, including
        // re-creation after a configuration change.
        BaseApp.onRegisterSuccess();
    }

    @Override
    public void onUnReadMsgUpdated(UnReadMsgEntity unreadMsg) {

    }

    public void onRegisterMessage(String str){

    }

    @Override
    public void onError(String s, String errorMessage) {

    }

    @Override
    public void onSuccess(Object msgObj) {
        onRegisterMessage((String)msgObj);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both accepted results from the gesture screen become RESULT_OK for this activity's
        // caller; any other result code leaves this screen open.
        if(requestCode == 222 && resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }

        if(requestCode == 222 && resultCode == 3333){
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.btn_set_gesture_lock:
                Intent setGesIntent = new Intent(context, SetLockGestureActivity.class);
                Bundle bundle = new Bundle();
                // The flag goes in a Bundle attached as extras, so the gesture screen reads it
                // from the intent's extras under the key register_success.
                bundle.putInt("register_success", 1);
                setGesIntent.putExtras(bundle);
                startActivityForResult(setGesIntent, 222);
                break;
            default:
                break;
        }
    }

}
