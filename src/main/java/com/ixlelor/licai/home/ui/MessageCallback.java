/*
 * Handles the result of the message-read request sent from HomeFragment.onClick. Success is
 * ignored, and an error is toasted only when it carries a non-null message.
 */
package com.ixlelor.licai.home.ui;

import com.ixlelor.licai.net.ResponseCallback;

class MessageCallback implements ResponseCallback<String> {
    final HomeFragment fragment;

    MessageCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
    }

    @Override
    public void onError(String reason, String errorMessage) {
        if (errorMessage != null) {
            fragment.showToast(errorMessage);
        }
    }
}
