package com.ixlelor.licai.ui.register;

import com.ixlelor.licai.util.ClearButtonWatcher;

/**
 * Shows clearPhoneButton while the field holds text.
 */
class PhoneTextWatcher extends ClearButtonWatcher {

    PhoneTextWatcher(RegisterActivity activity) {
        super(activity.clearPhoneButton);
    }
}
