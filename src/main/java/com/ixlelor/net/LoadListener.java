package com.ixlelor.net;

/**
 * Told by a page loader (pageListview.PageLoader) when a page has come in or failed.
 */
public interface LoadListener {

    void onLoaded(Object result);

    void onLoadError(String msg, int code);
}
