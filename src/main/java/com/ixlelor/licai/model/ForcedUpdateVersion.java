/*
 * Holds the app-update answer as six strings read through getters only. flag and isnormupdate are
 * compared as text, and filesize and androidVersionName stay unparsed, so callers convert them
 * themselves.
 */
package com.ixlelor.licai.model;

/**
 * 版本更新信息（common/updateapp_V3_0）：flag "1" 强制升级，isnormupdate "1" 普通升级
 */
public class ForcedUpdateVersion {
    private String flag;
    private String isnormupdate;
    private String apkurl;
    private String androidVersionName;
    private String filesize;
    private String content;

    public String getFlag() {
        return flag;
    }

    public String getIsnormupdate() {
        return isnormupdate;
    }

    public String getApkurl() {
        return apkurl;
    }

    public String getAndroidVersionName() {
        return androidVersionName;
    }

    public String getFilesize() {
        return filesize;
    }

    public String getContent() {
        return content;
    }
}
