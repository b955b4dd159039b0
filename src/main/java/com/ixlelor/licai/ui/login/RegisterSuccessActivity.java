/*
 * Shows the post-registration screen and reports this device's details to the server through a
 * DeviceInfoRequest. onCreate binds the views; initListeners hands this activity to the
 * LoadingHelper as its callback and calls retry() at once. onRetry gathers the account id, device
 * id, channel and version and sends the request with this activity as the RequestCallback. Both
 * onDataLoaded and onRequestError hide the loading helper. The two clickable views each close this
 * screen and then open either the red-packet web page or SafetyActivity.
 */
package com.ixlelor.licai.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixlelor.licai.session.SessionManager;
import com.ixlelor.base.BaseActivity;
import com.ixlelor.base.BaseApp;
import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.PageConstants;
import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;
import com.ixlelor.licai.R;
import com.ixlelor.licai.ui.safety.SafetyActivity;
import com.ixlelor.licai.ui.view.BankCardSelectListener;
import com.ixlelor.licai.ui.view.LoadingHelper;
import com.ixlelor.licai.util.CommonUtils;

/**
 * @desc 注册成功
 */
public class RegisterSuccessActivity extends BaseActivity implements View.OnClickListener, RequestCallback, BankCardSelectListener {
    private Intent securityIntent;
    private TextView tvGetRedPacketV;
    private Button btnGoSecurityCenter;
    private LoadingHelper mLhRegisterSuccess;
    private Context context;
    private String accountId;
    private String deviceId;
    private String appChannel;
    private String appVersion;
    private String platform;

    private void initViews() {
        tvGetRedPacketV = (TextView) findViewById(R.id.tvGetRedPacket);
        btnGoSecurityCenter = (Button) findViewById(R.id.btnGoSecurityCenter);
        mLhRegisterSuccess = (LoadingHelper) findViewById(R.id.mLhRegisterSuccess);

        initListeners();
    }

    private void initListeners() {
        tvGetRedPacketV.setOnClickListener(this);
        btnGoSecurityCenter.setOnClickListener(this);

        // The callback is set before retry() so the helper already holds this activity when the
        // retry is triggered.
        mLhRegisterSuccess.setCallback(this);
        mLhRegisterSuccess.retry();
    }

    @Override
    public void onRequestError(int reqType, String errMsg, RequestResult resultInfo) {
        mLhRegisterSuccess.hide();
        hideProgressDialog();
    }

    @Override
    public void onDataLoaded(ApiResponse apiResponse, RequestResult resultInfo) {
        mLhRegisterSuccess.hide();

        // Only the device-info response closes the progress dialog; any other result only hides
        // the loading helper.
        if (resultInfo instanceof DeviceInfoRequest){
            hideProgressDialog();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tvGetRedPacket:
                // finish() runs first so this success screen leaves the back stack and Back from
                // the next page does not return here.
                finish();
                openWebPage(PageConstants.RED_PACKET_URL, true);
                break;
            case R.id.btnGoSecurityCenter:
                finish();
                securityIntent = new Intent(this, SafetyActivity.class);
                startActivity(securityIntent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register_success);

        context = this;
        initViews();
    }

    @Override
    public void onRetry() {
        // 收集用户设备信息并提交
        accountId = SessionManager.getInstance().getAccountId();
        deviceId = CommonUtils.getDeviceId(context);
        appChannel = BaseApp.getInstance().getChannel(context);
        // The version string gets a "V" prefix, so a version string of "1.2.0" is sent as
        // "V1.2.0".
        appVersion = "V"+BaseApp.getVersionStr();
        platform = "android";
        // The account id comes from the current session, and responses arrive in onDataLoaded or
        // onRequestError of this activity.
        new DeviceInfoRequest().request(this, accountId, deviceId, appChannel, appVersion);
    }

}
