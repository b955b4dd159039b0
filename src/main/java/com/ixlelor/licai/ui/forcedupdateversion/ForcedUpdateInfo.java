package com.ixlelor.licai.ui.forcedupdateversion;

import com.ixlelor.licai.model.ForcedUpdateVersion;

/**
 * HomeActivity's view of the update answer (model.ForcedUpdateVersion): flag "1" is a forced
 * update (type 1). The last one is kept for the dialog's "立即更新" button.
 */
public class ForcedUpdateInfo {
    private static ForcedUpdateInfo latest;
    private final ForcedUpdateVersion version;

    ForcedUpdateInfo(ForcedUpdateVersion version) {
        this.version = version;
        latest = this;
    }

    public static ForcedUpdateInfo getLatest() {
        return latest;
    }

    public int getUpdateType() {
        return "1".equals(version.getFlag()) ? 1 : 0;
    }

    public String getVersion() {
        return version.getAndroidVersionName();
    }

    public String getTitle() {
        return "发现新版本 V" + version.getAndroidVersionName();
    }

    public String getContent() {
        return version.getContent();
    }

    public String getApkurl() {
        return version.getApkurl();
    }

    public String getFilesize() {
        return version.getFilesize();
    }
}
