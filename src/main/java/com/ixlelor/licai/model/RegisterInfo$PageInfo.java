package com.ixlelor.licai.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RegisterInfo$PageInfo
{
    final RegisterInfo info;

    /**
     * Gson skips this constructor when parsing, so these null assignments affect only instances
     * built in code. Either way the lists are null, not empty, when no array was given, so callers
     * must check for null.
     */
    public RegisterInfo$PageInfo(RegisterInfo info)
    {
        this.info = info;
        pageRightArr = null;
        pageLeftArr = null;
    }

    @Expose
    @SerializedName ("page_center")
    private RegisterInfo$PageCenter pageCenter;
    /**
     * Each element of this array and the left-hand one is built by Gson with its info field left
     * null.
     */
    @Expose
    @SerializedName ("page_right_arr")
    private List<RegisterInfo$PageRightArr> pageRightArr;
    @Expose
    @SerializedName ("page_left_arr")
    private List<RegisterInfo$PageLeftArr> pageLeftArr;
    @Expose
    @SerializedName ("table_footer_title")
    private String tableFooterTitle;
    @Expose
    @SerializedName ("table_footer_url")
    private String tableFooterUrl;

    public RegisterInfo$PageCenter getPageCenter() {
        return pageCenter;
    }

    public List<RegisterInfo$PageLeftArr> getPageLeftArr() {
        return pageLeftArr;
    }

    public List<RegisterInfo$PageRightArr> getPageRightArr() {
        return pageRightArr;
    }

    public String getTableFooterTitle() {
        return tableFooterTitle;
    }

    public String getTableFooterUrl() {
        return tableFooterUrl;
    }

    public void setPageCenter(RegisterInfo$PageCenter pageCenter) {
        this.pageCenter = pageCenter;
    }

    public void setPageLeftArr(List<RegisterInfo$PageLeftArr> pageLeftArr) {
        this.pageLeftArr = pageLeftArr;
    }

    public void setPageRightArr(List<RegisterInfo$PageRightArr> pageRightArr) {
        this.pageRightArr = pageRightArr;
    }

    public void setTableFooterTitle(String tableFooterTitle) {
        this.tableFooterTitle = tableFooterTitle;
    }

    public void setTableFooterUrl(String tableFooterUrl) {
        this.tableFooterUrl = tableFooterUrl;
    }
}
