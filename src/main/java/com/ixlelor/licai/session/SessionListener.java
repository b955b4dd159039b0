/*
 * Callbacks that SessionManager fires on user-data updates and login-state changes.
 */
package com.ixlelor.licai.session;

public interface SessionListener{
    
    /**
     * 用户信息发生变化
     */
    public void onUserChanged();
    
    public void onLoginStateChanged(boolean isLogin);
}
