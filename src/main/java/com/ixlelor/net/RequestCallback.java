package com.ixlelor.net;

/**
 * Receiver of the older request classes' results, called on the main thread.
 */
public interface RequestCallback {

    void onDataLoaded(ApiResponse response, RequestResult request);

    void onRequestError(int code, String msg, RequestResult request);

    /** HomeActivity overrides it (shows the loading dialog); nothing in the request classes calls it. */
    default void showLoading() {
    }
}
