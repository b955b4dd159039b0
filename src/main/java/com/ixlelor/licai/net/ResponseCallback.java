package com.ixlelor.licai.net;

/**
 * Result of a request, delivered on the main thread: the parsed network answer or the server's error.
 */
public interface ResponseCallback<T> {

    void onSuccess(T result);

    void onError(String errCode, String errMsg);
}
