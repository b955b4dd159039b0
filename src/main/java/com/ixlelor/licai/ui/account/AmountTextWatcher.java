package com.ixlelor.licai.ui.account;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an amount to two decimals; on the withdraw screen it warns when the amount exceeds the
 * balance.
 */
public class AmountTextWatcher implements TextWatcher {
    final Activity activity;
    final EditText editText;

    public AmountTextWatcher(Activity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int dot = text.indexOf('.');
        if (dot >= 0 && text.length() - dot > 3) {
            s.delete(dot + 3, s.length());
            return;
        }
        if (activity instanceof WithDrawActivity) {
            WithDrawActivity withDraw = (WithDrawActivity) activity;
            double amount = 0, balance = 0;
            try {
                amount = Double.parseDouble(text);
                balance = Double.parseDouble(withDraw.balance);
            } catch (Exception e) {
                // empty or partial input: no warning
            }
            withDraw.infoText.setText(amount > balance ? "提现金额超过可用余额" : "");
        }
    }
}
