/*
 * Handles taps in the pay password options dialog: it closes the dialog, then item 0 opens the
 * password recovery page and item 1 the pay password page, each with setting=1 appended.
 */
package com.ixlelor.licai.ui.password;

import android.content.DialogInterface;

import com.ixlelor.licai.constants.WebUrls;

class PasswordDialogListener implements DialogInterface.OnClickListener {

    final PasswordManagerActivity activity;

    PasswordDialogListener(PasswordManagerActivity passwordManagerActivity) {
        this.activity = passwordManagerActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        // Indexes follow the order of the choices array in
        // PasswordManagerActivity.showPasswordOptions.
        if (which == 0) {
            activity.openUrl(WebUrls.pswFindUrl + "&setting=1", true);
        } else if(which == 1) {
            activity.openUrl(WebUrls.paypwdSafeUrl + "&setting=1", true);
        }
    }
}
