package com.ixlelor.licai.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterInfo$Register
{
    /**
     * Not mapped from JSON. Gson creates this class without running the constructor, so parsed
     * instances leave info null.
     */
    final RegisterInfo info;

    public RegisterInfo$Register(RegisterInfo info)
    {
        this.info = info;
    }

    @Expose
    @SerializedName ("register_agree")
    private String register_agree;
    @Expose
    @SerializedName ("register_protocol")
    private String register_protocol;
    @Expose
    @SerializedName ("register_protocol_url")
    private String register_protocol_url;
    @Expose
    @SerializedName ("register_second_protocol")
    private String registerSecondProtocol;
    @Expose
    @SerializedName ("register_second_protocol_url")
    private String registerSecondProtocolUrl;
    @Expose
    @SerializedName ("register_success_url")
    private String registerSuccessUrl;
    @Expose
    @SerializedName ("register_title")
    private String registerTitle;
    @Expose
    @SerializedName ("register_title_btn")
    private String registerTitleBtn;

    public String getRegisterSecondProtocol() {
        return registerSecondProtocol;
    }

    public String getRegisterSecondProtocolUrl() {
        return registerSecondProtocolUrl;
    }

    public String getRegisterSuccessUrl() {
        return registerSuccessUrl;
    }

    public String getRegisterTitle() {
        return registerTitle;
    }

    public String getRegisterTitleBtn() {
        return registerTitleBtn;
    }

    public String getRegister_agree() {
        return register_agree;
    }

    public String getRegister_protocol() {
        return register_protocol;
    }

    public String getRegister_protocol_url() {
        return register_protocol_url;
    }

    public void setRegisterSecondProtocol(String registerSecondProtocol) {
        this.registerSecondProtocol = registerSecondProtocol;
    }

    public void setRegisterSecondProtocolUrl(String registerSecondProtocolUrl) {
        this.registerSecondProtocolUrl = registerSecondProtocolUrl;
    }

    public void setRegisterSuccessUrl(String registerSuccessUrl) {
        this.registerSuccessUrl = registerSuccessUrl;
    }

    public void setRegisterTitle(String registerTitle) {
        this.registerTitle = registerTitle;
    }

    public void setRegisterTitleBtn(String registerTitleBtn) {
        this.registerTitleBtn = registerTitleBtn;
    }

    public void setRegister_agree(String register_agree) {
        this.register_agree = register_agree;
    }

    public void setRegister_protocol(String register_protocol) {
        this.register_protocol = register_protocol;
    }

    public void setRegister_protocol_url(String register_protocol_url) {
        this.register_protocol_url = register_protocol_url;
    }
}
