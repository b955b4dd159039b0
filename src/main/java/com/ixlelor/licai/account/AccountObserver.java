package com.ixlelor.licai.account;

/**
 * Told when AccountInfo has been reloaded (success true) or failed (code, message).
 */
public interface AccountObserver {
    void onBalanceChanged(AccountInfo info, boolean success, int code, String msg);

    /** A reload has started (refresh). */
    default void onLoadStart() {
    }
}
