/*
 * Deferred task that shows the bind-card screen's dialog.
 */
package com.ixlelor.licai.ui.pay;

/**
 * Shows BindBankCardActivity's notice dialog once the screen is still there.
 */
class ShowAlertDialogRunnable implements Runnable {
    final BindBankCardActivity activity;

    ShowAlertDialogRunnable(BindBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Skips when the screen is finishing, has no dialog or already shows it; only a dialog
        // actually shown sets the static dialogShown flag.
        if (!activity.isFinishing() && activity.alertDialog != null && !activity.alertDialog.isShowing()) {
            activity.alertDialog.display();
            BindBankCardActivity.dialogShown = true;
        }
    }
}
