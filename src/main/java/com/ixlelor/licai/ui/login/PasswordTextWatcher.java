package com.ixlelor.licai.ui.login;

import com.ixlelor.licai.util.ClearButtonWatcher;

/**
 * Shows clearPasswordIcon while the field holds text.
 */
class PasswordTextWatcher extends ClearButtonWatcher {

    PasswordTextWatcher(LoginActivity activity) {
        super(activity.clearPasswordIcon);
    }
}
