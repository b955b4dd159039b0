// Stand-in for the app's API server (the backend replacement, package com.ixlelor.server).
package com.ixlelor.server;

/**
 * Backend replacement: controller "product" (products, page configuration).
 */
public class ProductActions {

    static void install() {
        // 页面配置: ServerConfig (share_info, register button...) and GestureConfig (fingerprint_page)
        BackendServer.register("product/config_V3_0", call -> call.state.config.deepCopy());
    }
}
