package com.ixlelor.licai.ui.register;

import com.ixlelor.licai.util.ClearButtonWatcher;

/**
 * Shows clearReferrerButton while the field holds text.
 */
class ReferrerTextWatcher extends ClearButtonWatcher {

    ReferrerTextWatcher(RegisterActivity activity) {
        super(activity.clearReferrerButton);
    }
}
