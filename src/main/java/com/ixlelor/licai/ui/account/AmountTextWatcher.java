package com.ixlelor.licai.ui.account;

import android.app.Activity;
import android.text.Editable;
import android.widget.EditText;

import com.ixlelor.licai.input.MoneyInputWatcher;

/**
 * Keeps an amount to two decimals; on the withdraw screen it warns when the amount exceeds the
 * balance.
 */
public class AmountTextWatcher extends MoneyInputWatcher {
    final Activity activity;

    public AmountTextWatcher(Activity activity, EditText editText) {
        super(editText);
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        int length = s.length();
        super.afterTextChanged(s);
        if (s.length() != length) {
            return;
        }
        String text = s.toString();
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
