package com.ixlelor.licai.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of user/userConfigInfo_V2_3: the user's profile and settings under "user_msg".
 */
public class UserAccountConfig {
    @SerializedName("user_msg")
    private UserConfigInfo userMsg;

    public UserConfigInfo getUserMsg() {
        return userMsg;
    }
}
