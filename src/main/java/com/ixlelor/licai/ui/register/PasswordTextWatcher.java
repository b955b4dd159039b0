package com.ixlelor.licai.ui.register;

import com.ixlelor.licai.util.ClearButtonWatcher;

/**
 * Shows clearPasswordButton while the field holds text.
 */
class PasswordTextWatcher extends ClearButtonWatcher {

    PasswordTextWatcher(RegisterActivity activity) {
        super(activity.clearPasswordButton);
    }
}
