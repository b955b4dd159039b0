/*
 * Makes sure the user is verified and has a pay password before a trading screen loads.
 * checkUserConfig reads the shared AuthInfo; if it is not loaded yet, it sends
 * RealNameCheckRequest, whose success calls checkUserConfig again. Once loaded, the real name
 * check runs first and the pay password check runs only if it passes; when both pass,
 * shouldReturnHome and then onUserConfigReady run.
 */
package com.ixlelor.licai.ui.pay;

import android.content.Intent;

import com.ixlelor.base.BaseActivity;
import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;
import com.ixlelor.licai.ui.safety.AuthInfo;
import com.ixlelor.licai.ui.safety.RealNameCheckRequest;
import com.ixlelor.licai.ui.safety.RealNamesAuthActivity;
import com.ixlelor.licai.ui.safety.SetPayPassWordActivity;

/**
 * 加载用户配置的基类。 负责初始化交易页面所需要的用户配置。
 * <ul>
 * <li>1. 设置交易密码</li>
 * <li>2. 加载用户配置(实名认证&是否设置密码)</li>
 * </ul>
 * 
 */
public abstract class CheckUserConfigActivity extends BaseActivity implements RequestCallback {

    /** 加载页面 */
    protected abstract void shouldReturnHome();

    /**
     * Refreshed from AuthInfo on each checkUserConfig call, so the checks read the latest shared
     * state.
     */
    private AuthInfo userConfig;

    /** Hook for the screens once the user check passed (FixedPeriodActivity overrides it). */
    public void onUserConfigReady() {
    }

    /** 加载用户配置 */
    protected void checkUserConfig() {
        userConfig = AuthInfo.getInstance();
        
        if (!userConfig.loaded) {
        	 new RealNameCheckRequest().send(this);
        } else {
        	// && stops at the first failure, so at most one setup screen opens per call.
        	if (checkRealName() && checkPayPassword()) {
        		shouldReturnHome();
        		onUserConfigReady();
        	}
        }
    }

    @Override
    public void onRequestError(int errorCode, String errorMsg, RequestResult result) {
        // Every request error closes the progress dialog and shows its message as a toast.
        hideProgressDialog();
        showShortToast(errorMsg);
    }

    @Override
    public void onDataLoaded(ApiResponse response, RequestResult result) {
        if (result instanceof RealNameCheckRequest) {
            hideProgressDialog();
            checkUserConfig();
        }
    }

    protected boolean checkRealName() {
        if (userConfig.realNameStatus != 1) {
            showShortToast("请先实名认证");
            // Opened for a result with code 97; the pay password screen below is started without
            // one.
            startActivityForResult(new Intent(this, RealNamesAuthActivity.class), 97);
            return false;
        }
        return true;
    }

    protected boolean checkPayPassword() {
        if (userConfig.payPasswordStatus != 1) {
            showShortToast("请先设置交易密码");
            startActivity(new Intent(this, SetPayPassWordActivity.class));
            return false;
        }
        return true;
    }

}
