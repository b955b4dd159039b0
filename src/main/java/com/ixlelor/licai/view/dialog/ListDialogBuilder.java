package com.ixlelor.licai.view.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Builds a dialog listing choices (setItems) whose listener gets the chosen index.
 */
public class ListDialogBuilder extends AlertDialog.Builder {
    public ListDialogBuilder(Context context) {
        super(context);
    }
}
