/*
 * Dialog with one password field and two buttons, both handled by its own onClick. showDialog
 * clears the field before showing, so an earlier entry does not come back. Confirm does not close
 * the dialog: the listener gets the field itself, so it can act on the entry and dismiss when
 * done.
 */
package com.ixlelor.licai.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ixlelor.licai.R;

/** 输入登录密码的对话框: the confirm button hands a non-empty password to the listener. */
public class PasswordDialog extends Dialog implements View.OnClickListener {
    private final EditText passwordInput;
    private PasswordConfirmListener listener;

    public PasswordDialog(Context context) {
        super(context, R.style.SimpleDialog);
        setContentView(R.layout.layout_verify_password);
        passwordInput = (EditText) findViewById(R.id.et_fmgdv_content);
        findViewById(R.id.btn_public_dialog_cancel).setOnClickListener(this);
        findViewById(R.id.btn_fmgdv_confirm).setOnClickListener(this);
    }

    public void setOnPasswordConfirmListener(PasswordConfirmListener listener) {
        this.listener = listener;
    }

    public void showDialog() {
        passwordInput.setText("");
        show();
    }

    @Override
    public void onClick(View v) {
        // Any click other than cancel is handled as confirm.
        if (v.getId() == R.id.btn_public_dialog_cancel) {
            dismiss();
        } else if (listener != null && !TextUtils.isEmpty(passwordInput.getText())) {
            listener.onPasswordConfirmed(passwordInput, passwordInput.getText().toString());
        }
    }
}
