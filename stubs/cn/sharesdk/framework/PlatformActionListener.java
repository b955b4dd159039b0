package cn.sharesdk.framework;

import java.util.HashMap;

/** Stand-in of ShareSDK: the listener told how a platform action (a share) ended. */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
