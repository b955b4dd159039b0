package com.ixlelor.licai.ui.login;

import com.ixlelor.licai.util.SecondsCountdown;

/**
 * The code button's countdown on SignUpStepOneActivity.
 */
class SignUpCountdown extends SecondsCountdown {

    SignUpCountdown(SignUpStepOneActivity activity, int seconds) {
        super(activity.handler, seconds);
    }
}
