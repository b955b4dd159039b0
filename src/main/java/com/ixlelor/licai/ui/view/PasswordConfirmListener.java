package com.ixlelor.licai.ui.view;

import android.widget.EditText;

/** Told by PasswordDialog the password the user confirmed. */
public interface PasswordConfirmListener {
    void onPasswordConfirmed(EditText v, String password);
}
