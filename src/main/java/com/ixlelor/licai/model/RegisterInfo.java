package com.ixlelor.licai.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixlelor.licai.base.BaseData;

/**
 * Registration screen data built from "page_info" and "register". Either one is null when its key
 * is missing.
 */
public class RegisterInfo
        extends BaseData {

    @Expose
    @SerializedName("page_info")
    private RegisterInfo$PageInfo pageInfo;

    @Expose
    @SerializedName("register")
    private RegisterInfo$Register register;

    public RegisterInfo$PageInfo getPageInfo() {
        return pageInfo;
    }

    public RegisterInfo$Register getRegister() {
        return register;
    }

    public void setPageInfo(RegisterInfo$PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public void setRegister(RegisterInfo$Register register) {
        this.register = register;
    }
}
