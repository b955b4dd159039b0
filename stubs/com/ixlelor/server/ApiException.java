// Stand-in for the app's API server (the backend replacement, package com.ixlelor.server).
package com.ixlelor.server;

/**
 * Backend replacement: an error answer (error_code, error_msg, and the system block's need_login).
 */
public class ApiException extends Exception {
    public final String code;
    public final int needLogin;

    public ApiException(String code, String msg) {
        this(code, msg, 0);
    }

    public ApiException(String code, String msg, int needLogin) {
        super(msg);
        this.code = code;
        this.needLogin = needLogin;
    }
}
