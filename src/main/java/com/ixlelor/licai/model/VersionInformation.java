/*
 * Holds one history entry as version, date and content strings, read through getters only.
 */
package com.ixlelor.licai.model;

/**
 * 版本历史中的一项（common/updateInfo 的 info_list）
 */
public class VersionInformation {
    private String version;
    private String date;
    private String content;

    public String getVersion() {
        return version;
    }

    public String getDate() {
        return date;
    }

    public String getContent() {
        return content;
    }
}
