/*
 * Shows the forgotten-password layout and does nothing else; unread-message updates from the
 * tinted base activity are received and ignored.
 */
package com.ixlelor.licai.ui.login;

import android.os.Bundle;

import com.ixlelor.licai.R;
import com.ixlelor.licai.base.BaseTintActivity;
import com.ixlelor.licai.model.UnReadMsgEntity;

public class ForgetPasswordActivity extends BaseTintActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_forget_password);
    }

    @Override
    public void onUnReadMsgUpdated(UnReadMsgEntity msgEntity) {

    }
}
