package com.ixlelor.licai.view;

/**
 * Host of a web view page: told the redirect path, and asked to load its first page (also on retry).
 */
public interface HomeWebViewListener {
    void setRedirectPath(String path);

    void loadInitialPage();
}
