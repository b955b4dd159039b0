package com.ixlelor.licai.ui.gesture;

import com.ixlelor.licai.model.GestureConfig;
import com.ixlelor.licai.net.ResponseListener;

/**
 * Passes the config response to the unlock screen. The network and the cached answer both set the icon; an
 * error hides progress and shows the message.
 */
class UnlockConfigCallback implements ResponseListener {

    final UnlockGestureActivity activity;

    /**
     * 已经分发成功
     */
    private boolean dispatched;

    UnlockConfigCallback(UnlockGestureActivity activity) {
        this.activity = activity;
        dispatched = false;
    }

    /**
     * Hides the progress before setting the icon.
     */
    public void onConfigLoaded(GestureConfig config) {
        activity.dismissProgress();
        activity.loadIcon(config);
    }

    @Override
    public void onCacheLoaded(Object result) {
        notifyConfig((GestureConfig) result);
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        activity.dismissProgress();
        activity.showToast(errorMessage);
    }

    /**
     * Loads the icon on every call; dispatched stays false.
     */
    public void notifyConfig(GestureConfig config) {
        if (!dispatched) {
            activity.loadIcon(config);
            dispatched = false;
        }
    }

    @Override
    public void onSuccess(Object result) {
        onConfigLoaded((GestureConfig) result);
    }
}
