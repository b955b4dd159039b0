/*
 * Shows the account's security settings as text rows and opens a screen for each tapped row. On
 * every resume the rows taken from the session are written at once and two requests start:
 * RealNameCheckRequest, whose answer fills the shared AuthInfo that onDataLoaded reads for the
 * real-name and trade-password rows, and the account config, whose onSuccess writes the e-mail row
 * and keeps the address and verified flag for the e-mail screen. Errors from either request leave
 * the rows as they were. The trade-password row opens a different screen depending on AuthInfo at
 * the moment of the tap.
 */
package com.ixlelor.licai.ui.safety;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlelor.licai.R;
import com.ixlelor.licai.model.UserAccountConfig;
import com.ixlelor.licai.model.UserConfigInfo;
import com.ixlelor.licai.net.ResponseCallback;
import com.ixlelor.licai.session.SessionManager;
import com.ixlelor.licai.ui.account.UserAccountConfigRequest;
import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;

/**
 * 安全中心 (in SafetyActivity): real name, user name, phone, e-mail, login and trade password and the
 * phone lock, each row opening its screen. The states come from RealNameCheckRequest (AuthInfo) and
 * the account config (e-mail and its verified flag), reloaded on every resume.
 */
public class SafetyCenterFragment extends Fragment implements View.OnClickListener, RequestCallback,
        ResponseCallback<UserAccountConfig> {
    /**
     * Every row gets this fragment as click listener; onClick routes by id, and any id not matched
     * earlier opens SetPhonePsdActivity, which among these rows is only the phone lock.
     */
    private static final int[] ROWS = {R.id.mTvSafetyRealName, R.id.mTvSafetyUserName, R.id.mTvSafetyPhone,
            R.id.mTvSafetyEmail, R.id.mTvSafetyLoginPsd, R.id.mTvSafetyPayPsd, R.id.mTvSafetyPhoneLock};
    private View root;
    /**
     * Kept from the last config answer and passed to SetMailActivity; "" and 0 until then.
     */
    private String email = "";
    private int emailVerified;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_safety_center, container, false);
        for (int id : ROWS) {
            root.findViewById(id).setOnClickListener(this);
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        SessionManager session = SessionManager.getInstance();
        setText(R.id.mTvSafetyUserName, "用户名", session.getUserName());
        setText(R.id.mTvSafetyPhone, "手机号", session.getAccount());
        // Written as set without asking the server.
        setText(R.id.mTvSafetyLoginPsd, "登录密码", "已设置");
        setText(R.id.mTvSafetyPhoneLock, "手机锁", session.isLockEnabled() ? "已开启" : "未开启");
        new RealNameCheckRequest().send(this);
        new UserAccountConfigRequest().loadConfig(this);
    }

    /**
     * Joins label and state with two spaces; a null state gives just the label and the spaces.
     */
    private void setText(int id, String label, String state) {
        ((TextView) root.findViewById(id)).setText(label + "  " + (state == null ? "" : state));
    }

    @Override
    public void onDataLoaded(ApiResponse response, RequestResult request) {
        AuthInfo info = AuthInfo.getInstance();
        // Reads the shared AuthInfo rather than the response: status 1 shows the real name, any
        // other value shows "未认证".
        setText(R.id.mTvSafetyRealName, "实名认证", info.realNameStatus == 1 ? info.realName : "未认证");
        setText(R.id.mTvSafetyPayPsd, "交易密码", info.payPasswordStatus == 1 ? "已设置" : "未设置");
    }

    @Override
    public void onRequestError(int code, String msg, RequestResult request) {
    }

    @Override
    public void onSuccess(UserAccountConfig config) {
        UserConfigInfo msg = config == null ? null : config.getUserMsg();
        // Nothing changes when the answer has no user data or the fragment is no longer attached.
        if (msg != null && isAdded()) {
            email = msg.getEmail() == null ? "" : msg.getEmail();
            emailVerified = msg.getEmailValid() == null ? 0 : msg.getEmailValid();
            // An empty address shows "未设置"; otherwise the address gets "（已验证）" when the flag is 1
            // and "（未验证）" for any other value.
            setText(R.id.mTvSafetyEmail, "邮箱", email.isEmpty() ? "未设置" : email + (emailVerified == 1 ? "（已验证）" : "（未验证）"));
        }
    }

    @Override
    public void onError(String errCode, String errMsg) {
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        int id = v.getId();
        if (id == R.id.mTvSafetyRealName) {
            intent = new Intent(getActivity(), RealNamesAuthActivity.class);
        } else if (id == R.id.mTvSafetyUserName) {
            intent = new Intent(getActivity(), AmendUserNameActivity.class);
        } else if (id == R.id.mTvSafetyPhone) {
            intent = new Intent(getActivity(), PhoneVerifyActivity.class).putExtra("PHONE_NUMBER",
                    SessionManager.getInstance().getAccount());
        } else if (id == R.id.mTvSafetyEmail) {
            intent = new Intent(getActivity(), SetMailActivity.class).putExtra("IS_EMAIL_VERIFIED", emailVerified)
                    .putExtra("EMAIL", email);
        } else if (id == R.id.mTvSafetyLoginPsd) {
            intent = new Intent(getActivity(), AmendLoginPassWordActivity.class);
        } else if (id == R.id.mTvSafetyPayPsd && AuthInfo.getInstance().payPasswordStatus == 1) {
            intent = new Intent(getActivity(), AmendPayPassWordActivity.class);
        } else if (id == R.id.mTvSafetyPayPsd) {
            // REQUEST_SET_PSD 87 and IS_PAY_PSD_SET false go to the setup screen.
            intent = new Intent(getActivity(), SetPsdActivity.class).putExtra("REQUEST_SET_PSD", 87)
                    .putExtra("IS_PAY_PSD_SET", false);
        } else {
            intent = new Intent(getActivity(), SetPhonePsdActivity.class);
        }
        startActivity(intent);
    }
}
