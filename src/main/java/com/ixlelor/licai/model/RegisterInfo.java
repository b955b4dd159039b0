/*
 * Models a JSON response with two parts, "page_info" and "register", which Gson maps onto the
 * nested PageInfo and Register classes. PageInfo in turn holds a "page_center" object, the
 * "page_right_arr" and "page_left_arr" lists of button entries, and a footer title and URL. The
 * classes only store strings and references: getters return fields as stored and setters replace
 * them without checks. Each nested class keeps a final RegisterInfo reference that is set only
 * when code calls its constructor, so it is null on every object Gson creates.
 */
package com.ixlelor.licai.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixlelor.licai.base.BaseData;
import java.util.List;

public class RegisterInfo
        extends BaseData {

    /**
     * This is null when the JSON has no "page_info" key. The implicit no-argument constructor lets
     * Gson build the outer object with both fields null until they are filled.
     */
    @Expose
    @SerializedName("page_info")
    private RegisterInfo.PageInfo pageInfo;

    @Expose
    @SerializedName("register")
    private RegisterInfo.Register register;

    public RegisterInfo.PageInfo getPageInfo() {
        return pageInfo;
    }

    public RegisterInfo.Register getRegister() {
        return register;
    }

    public void setPageInfo(RegisterInfo.PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public void setRegister(RegisterInfo.Register register) {
        this.register = register;
    }

/**
 * PageCenter has no no-argument constructor, so Gson creates it without running the one below.
 */
public static class PageCenter
{
    final RegisterInfo info;

    public PageCenter(RegisterInfo info)
    {
        this.info = info;
    }

    @Expose
    @SerializedName ("page_icon_url")
    private String pageIconUrl;
    @Expose
    @SerializedName ("page_title")
    private String pageTitle;
    @Expose
    @SerializedName ("page_url")
    private String pageUrl;

    public String getPageIconUrl() {
        return pageIconUrl;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageIconUrl(String pageIconUrl) {
        this.pageIconUrl = pageIconUrl;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

}

public static class PageInfo
{
    final RegisterInfo info;

    public PageInfo(RegisterInfo info)
    {
        // Parsed PageInfo objects skip this constructor. A list key missing from the JSON leaves
        // that list null rather than empty, so check getPageLeftArr() and getPageRightArr() for
        // null before iterating.
        this.info = info;
        pageRightArr = null;
        pageLeftArr = null;
    }

    @Expose
    @SerializedName ("page_center")
    private RegisterInfo.PageCenter pageCenter;
    /**
     * Gson builds the elements of this list as PageRightArr and those of the next list as
     * PageLeftArr, based on the generic element type, and keeps the JSON array order.
     */
    @Expose
    @SerializedName ("page_right_arr")
    private List<RegisterInfo.PageRightArr> pageRightArr;
    @Expose
    @SerializedName ("page_left_arr")
    private List<RegisterInfo.PageLeftArr> pageLeftArr;
    @Expose
    @SerializedName ("table_footer_title")
    private String tableFooterTitle;
    @Expose
    @SerializedName ("table_footer_url")
    private String tableFooterUrl;

    /**
     * Returns the PageCenter object held here, so changes made through its setters are visible to
     * every holder of this PageInfo.
     */
    public RegisterInfo.PageCenter getPageCenter() {
        return pageCenter;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries changes this
     * PageInfo.
     */
    public List<RegisterInfo.PageLeftArr> getPageLeftArr() {
        return pageLeftArr;
    }

    public List<RegisterInfo.PageRightArr> getPageRightArr() {
        return pageRightArr;
    }

    public String getTableFooterTitle() {
        return tableFooterTitle;
    }

    public String getTableFooterUrl() {
        return tableFooterUrl;
    }

    public void setPageCenter(RegisterInfo.PageCenter pageCenter) {
        this.pageCenter = pageCenter;
    }

    public void setPageLeftArr(List<RegisterInfo.PageLeftArr> pageLeftArr) {
        this.pageLeftArr = pageLeftArr;
    }

    public void setPageRightArr(List<RegisterInfo.PageRightArr> pageRightArr) {
        this.pageRightArr = pageRightArr;
    }

    public void setTableFooterTitle(String tableFooterTitle) {
        this.tableFooterTitle = tableFooterTitle;
    }

    public void setTableFooterUrl(String tableFooterUrl) {
        this.tableFooterUrl = tableFooterUrl;
    }
}

public static class PageLeftArr
{
    /**
     * Not mapped from JSON. Parsed buttons leave it null because Gson does not run the
     * constructor. This class reads the same three keys as RegisterInfo.PageRightArr.
     */
    final RegisterInfo info;

    public PageLeftArr(RegisterInfo info)
    {
        this.info = info;
    }

    @Expose
    @SerializedName ("btn_title")
    private String btnTitle;
    @Expose
    @SerializedName ("btn_icon_url")
    private String btnIconUrl;
    @Expose
    @SerializedName ("btn_url")
    private String btnUrl;

    public String getBtnIconUrl() {
        return btnIconUrl;
    }

    public String getBtnTitle() {
        return btnTitle;
    }

    public String getBtnUrl() {
        return btnUrl;
    }

    public void setBtnIconUrl(String btnIconUrl) {
        this.btnIconUrl = btnIconUrl;
    }

    public void setBtnTitle(String btnTitle) {
        this.btnTitle = btnTitle;
    }

    public void setBtnUrl(String btnUrl) {
        this.btnUrl = btnUrl;
    }

}

public static class PageRightArr
{
    /**
     * Not mapped from JSON. Parsed buttons leave it null because Gson does not run the
     * constructor. This class reads the same three keys as RegisterInfo.PageLeftArr.
     */
    final RegisterInfo info;
    public PageRightArr(RegisterInfo info)
    {
        this.info = info;
    }

    /**
     * The fields are declared in a different order from PageLeftArr, which does not affect parsing
     * because Gson matches fields by key.
     */
    @Expose
    @SerializedName ("btn_icon_url")
    private String btnIconUrl;
    @Expose
    @SerializedName ("btn_title")
    private String btnTitle;
    @Expose
    @SerializedName ("btn_url")
    private String btnUrl;

    public String getBtnIconUrl() {
        return btnIconUrl;
    }

    public String getBtnTitle() {
        return btnTitle;
    }

    public String getBtnUrl() {
        return btnUrl;
    }

    public void setBtnIconUrl(String btnIconUrl) {
        this.btnIconUrl = btnIconUrl;
    }

    public void setBtnTitle(String btnTitle) {
        this.btnTitle = btnTitle;
    }

    public void setBtnUrl(String btnUrl) {
        this.btnUrl = btnUrl;
    }

}

public static class Register
{
    final RegisterInfo info;

    public Register(RegisterInfo info)
    {
        this.info = info;
    }

    /**
     * These three fields keep snake_case Java names while the other five use camelCase. Their
     * getters and setters follow the field names, for example getRegister_agree, and the JSON key
     * still comes only from the annotation.
     */
    @Expose
    @SerializedName ("register_agree")
    private String register_agree;
    @Expose
    @SerializedName ("register_protocol")
    private String register_protocol;
    @Expose
    @SerializedName ("register_protocol_url")
    private String register_protocol_url;
    /**
     * The second protocol text and its URL are separate keys, and nothing in code requires both to
     * be present together.
     */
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

    /**
     * Returns null when the register object has no register_agree key; none of these getters
     * supplies a default.
     */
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
}
