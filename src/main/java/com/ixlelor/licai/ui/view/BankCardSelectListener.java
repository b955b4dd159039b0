package com.ixlelor.licai.ui.view;

/**
 * Told by a LoadingHelper to load its data (again).
 */
public interface BankCardSelectListener {
    void onRetry();
}
