// Stand-in for the app's API server (the backend replacement, package com.ixlelor.server).
package com.ixlelor.server;

import com.google.gson.JsonObject;

/**
 * Backend replacement: controller "common" (SMS codes, ads, versions...). The SMS gateway is a
 * stand-in: the code is kept in ServerState (lastSmsCode) instead of being sent.
 */
public class CommonActions {

    static void install() {
        // type "1": sign-up (mobile must be new), "2": password recovery (mobile must be registered)
        BackendServer.register("common/getCode_V3_0", call -> {
            String mobile = call.param("mobile");
            if (!mobile.matches("1[0-9]{10}")) {
                throw new ApiException("2001", "请输入格式正确的手机号码");
            }
            boolean registered = call.state.usersByMobile.containsKey(mobile);
            if ("1".equals(call.param("type")) && registered) {
                throw new ApiException("2002", "该手机号已注册");
            }
            if ("2".equals(call.param("type")) && !registered) {
                throw new ApiException("2003", "该手机号尚未注册");
            }
            call.state.newSmsCode(mobile);
            JsonObject data = new JsonObject();
            data.addProperty("result", 1);
            return data;
        });
    }
}
