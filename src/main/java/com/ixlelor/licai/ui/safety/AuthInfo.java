package com.ixlelor.licai.ui.safety;

import com.ixlelor.net.ApiResponse;

/**
 * The user's real-name and trade-password state, filled by RealNameCheckRequest (1 = done).
 */
public class AuthInfo extends ApiResponse {
    private static AuthInfo instance = new AuthInfo();

    public boolean loaded;
    public int realNameStatus;
    public int payPasswordStatus;
    public String realName;
    public String idCardNo;
    public String userId;

    public static AuthInfo getInstance() {
        return instance;
    }
}
