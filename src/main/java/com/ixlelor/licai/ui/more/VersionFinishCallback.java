/*
 * Acts only on "finish" from the version download binder. It hides the progress indicator and
 * closes the activity; it ignores every other value.
 */
package com.ixlelor.licai.ui.more;

   class VersionFinishCallback implements VersionCallback {

    final VersionInformationActivity activity;

    VersionFinishCallback(VersionInformationActivity this_) { activity = this_; }

    @Override
    public void onResult(Object re) {

        if ("finish".equals(re)) {
            activity.dismissProgress();
            activity.finish();
        }

    }
}
