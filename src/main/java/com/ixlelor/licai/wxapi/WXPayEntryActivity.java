/*
 * Receives WeChat's result through handleIntent, which calls back onResp. A pay answer is
 * broadcast within this app to the action stored in InstructPay.payingActivity, and the activity
 * then closes.
 */
package com.ixlelor.licai.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixlelor.licai.ui.pay.instruct.InstructPay;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Opened by WeChat with the pay answer: broadcasts it to the paying screen (action = its class
 * name, extras WX_PAY_RESULT_CODE / WX_PAY_RESULT_STR) and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        // When handleIntent returns false no callback will come, so finishing here keeps an empty
        // screen from staying open.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Other response types are not forwarded, but the activity still closes below.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent(InstructPay.payingActivity);
            // setPackage limits delivery to receivers inside this app.
            intent.setPackage(getPackageName());
            intent.putExtra("WX_PAY_RESULT_CODE", resp.errCode);
            intent.putExtra("WX_PAY_RESULT_STR", resp.errStr);
            sendBroadcast(intent);
        }
        finish();
    }
}
