/*
 * Copies the current share's titleUrl to the clipboard and shows a toast only when reading the
 * clipboard back returns the same text.
 */
package com.ixlelor.licai.share;

import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

final class CopyLinkClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // The string "clipboard" is the value of Context.CLIPBOARD_SERVICE.
        ClipboardManager newClipboardManager = (ClipboardManager) ShareHelper.appContext
                .getSystemService("clipboard");
        newClipboardManager.setText(ShareHelper.shareInfo.getTitleUrl());
        if (newClipboardManager.getText().toString().equals(ShareHelper.shareInfo.getTitleUrl())) {
            Toast.makeText(ShareHelper.appContext, "复制链接成功", Toast.LENGTH_SHORT).show();
        }
    }
}
