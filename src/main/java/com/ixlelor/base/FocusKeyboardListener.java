package com.ixlelor.base;

import android.view.View;
import android.widget.EditText;

/**
 * Hides the soft keyboard when the bound EditText loses focus.
 */
class FocusKeyboardListener implements View.OnFocusChangeListener {
	final BaseActivity activity;
	final EditText editText;

	FocusKeyboardListener(BaseActivity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			activity.hideSoftKeyboard(editText);
		}
	}
}
