/*
 * Title-less dialog built from dialog_confirm; its three text views are looked up once in the
 * constructor. Callers set the message, the confirm label, whether cancel shows and an optional
 * listener, then call display. The dialog listens to both buttons itself and decides in onClick
 * whether to forward a confirm tap or to close.
 */
package com.ixlelor.licai.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ixlelor.licai.R;

/**
 * Message with a confirm button (id mTvPopInfoSubmitText, handed to the click listener; without
 * one it just closes) and an optional cancel button.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {
    private final TextView messageText;
    private final TextView confirmText;
    private final TextView cancelText;
    /**
     * When this is set, the listener gets the confirm view and the dialog stays open unless the
     * listener dismisses it.
     */
    private View.OnClickListener clickListener;

    public ConfirmDialog(Context context) {
        super(context);
        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        messageText = (TextView) findViewById(R.id.mTvPopInfoContent);
        confirmText = (TextView) findViewById(R.id.mTvPopInfoSubmitText);
        cancelText = (TextView) findViewById(R.id.mTvPopInfoCancelText);
        confirmText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        // Cancel starts hidden, so a caller who wants it must call setShowCancel(true).
        cancelText.setVisibility(View.GONE);
    }

    public void setMessage(String message) {
        messageText.setText(message);
    }

    public void setConfirmText(String text) {
        confirmText.setText(text);
    }

    public void setShowCancel(boolean show) {
        cancelText.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    public void display() {
        show();
    }

    @Override
    public void onClick(View v) {
        // Cancel taps, and confirm taps while no listener is set, both fall through to dismiss.
        if (v == confirmText && clickListener != null) {
            clickListener.onClick(v);
        } else {
            dismiss();
        }
    }
}
