package com.ixlelor.licai.ui.login;

import com.ixlelor.licai.util.ClearButtonWatcher;

/**
 * Shows clearAccountIcon while the field holds text.
 */
class AccountTextWatcher extends ClearButtonWatcher {

    AccountTextWatcher(LoginActivity activity) {
        super(activity.clearAccountIcon);
    }
}
