/*
 * Posts the account's device id, channel and app version to account/deviceInfo in one request.
 */
package com.ixlelor.licai.ui.login;

import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;

/**
 * Reports the signed-up user's device, channel and app version.
 */
public class DeviceInfoRequest extends RequestResult {

    public void request(RequestCallback callback, String accountId, String deviceId, String appChannel,
                        String appVersion) {
        // After the module and action names, the arguments are key and value pairs.
        post(callback, "account", "deviceInfo", "account_id", accountId, "device_id", deviceId,
                "app_channel", appChannel, "app_version", appVersion);
    }
}
