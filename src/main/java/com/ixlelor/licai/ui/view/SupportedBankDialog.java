/*
 * Shared instance that builds and shows a new AlertDialog with a fixed list of banks on every call
 * to open; its one button only closes it.
 */
package com.ixlelor.licai.ui.view;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Lists the banks quick pay supports.
 */
public class SupportedBankDialog {
    /**
     * Created eagerly and holds no state, so one instance serves every caller.
     */
    private static final SupportedBankDialog instance = new SupportedBankDialog();

    public static SupportedBankDialog getInstance() {
        return instance;
    }

    public void open(Activity activity) {
        new AlertDialog.Builder(activity).setTitle("支持的银行")
                .setMessage("工商银行、农业银行、中国银行、建设银行、交通银行、招商银行等")
                .setPositiveButton("知道了", null).show();
    }
}
