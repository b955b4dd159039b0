package com.ixlelor.licai.ui.register;

import com.ixlelor.licai.util.ClearButtonWatcher;

/**
 * Shows clearCodeButton while the field holds text.
 */
class CodeTextWatcher extends ClearButtonWatcher {

    CodeTextWatcher(RegisterActivity activity) {
        super(activity.clearCodeButton);
    }
}
