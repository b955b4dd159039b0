/*
 * Passes version-note lists, from cache or network, into VersionInformationActivity. Each non-null
 * list replaces activity.versions and rebuilds the adapter.
 */
package com.ixlelor.licai.ui.more;

import com.ixlelor.licai.model.VersionInformation;
import com.ixlelor.licai.net.ResponseListener;

import java.util.List;

   class VersionListCallback implements ResponseListener<List<VersionInformation>> {

    final VersionInformationActivity activity;

    VersionListCallback(VersionInformationActivity this_) { activity = this_; }

    private boolean applyList(List<VersionInformation> data) {
        boolean flag = true;
        // A null list returns false and leaves the rows already shown.
        if (data == null) {
            flag = false;

        }
        else {
            activity.versions = data;
            activity.refreshList();
        }
        return flag;
    }

    /**
     * Errors are ignored, so the list keeps whatever a cache load displayed, or stays empty.
     */
    @Override
    public void onError(String code, String msg) {

    }

    @Override
    public void onSuccess(List<VersionInformation> res) {
        if (applyList(res))
        {
            activity.versions = res;
            activity.refreshList();
        }
    }

    @Override
    public void onCacheLoaded(List<VersionInformation> cache) {
        if (applyList(cache)) {
            activity.versions = cache;
            activity.refreshList();
        }
    }


}
