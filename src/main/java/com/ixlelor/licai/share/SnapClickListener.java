/*
 * Shows a loading message, then loads the share's snapshot image and hands it to a
 * WechatShareCallback.
 */
package com.ixlelor.licai.share;

import android.view.View;

import com.ixlelor.licai.util.LoadingUtil;

final class SnapClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        LoadingUtil.show("微信快照生成中，请稍后");
        ShareHelper.loadSnapshotImage(new WechatShareCallback(this));
    }
}
