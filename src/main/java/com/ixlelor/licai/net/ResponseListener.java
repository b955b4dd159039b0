package com.ixlelor.licai.net;

/**
 * A callback that also receives the cached answer of a cached request before the network answer.
 */
public interface ResponseListener<T> extends ResponseCallback<T> {

    void onCacheLoaded(T result);
}
