package com.ixlelor.licai.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** 邮箱输入框 (the e-mail field of SetMailActivity's popup). */
public class EmailTextView extends EditText {

    public EmailTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The field whose colour flashes on a wrong entry (SignUpStepTwoActivity). */
    public EmailTextView getBgEditText() {
        return this;
    }
}
