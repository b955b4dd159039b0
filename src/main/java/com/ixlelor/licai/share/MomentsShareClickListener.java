/*
 * On a click, shows a "generating Moments snapshot, please wait" message and asks ShareHelper for
 * the snapshot, handing the result to MomentsShareCallback.
 */
package com.ixlelor.licai.share;

import android.view.View;

final class MomentsShareClickListener implements View.OnClickListener
{
    @Override
    public void onClick(View view)
    {
        com.ixlelor.licai.util.LoadingUtil.show("朋友圈快照生成中，请稍后");
        ShareHelper.loadSnapshotImage(new MomentsShareCallback(this));
    }
}
