/*
 * Counts down seconds for the get-code button and sends each tick through the activity's handler.
 */
package com.ixlelor.licai.ui.login;

import com.ixlelor.licai.util.SecondsCountdown;

/**
 * The code button's countdown on RetrieveForgetPasswordActivity.
 */
class ForgetPasswordCountdown extends SecondsCountdown {

    ForgetPasswordCountdown(RetrieveForgetPasswordActivity activity, int seconds) {
        super(activity.handler, seconds);
    }
}
