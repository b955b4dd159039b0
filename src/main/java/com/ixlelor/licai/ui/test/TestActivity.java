/*
 * Activity that only sets shop_share_pop_layout as its content view and does nothing on
 * unread-message updates.
 */
package com.ixlelor.licai.ui.test;

import android.os.Bundle;

import com.ixlelor.licai.R;
import com.ixlelor.licai.base.BaseTintActivity;
import com.ixlelor.licai.model.UnReadMsgEntity;

public class TestActivity extends BaseTintActivity  {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_share_pop_layout);
    }

	@Override
	public void onUnReadMsgUpdated(UnReadMsgEntity unReadMsg) {
		
	}
}
