/*
 * Click handler for the CustomWebView pop button. Each click flips isLoaded, swaps the icon glyph
 * in popText (set in the view's font and coloured white), and then runs the page's centerCallback
 * script.
 */
package com.ixlelor.licai.view.webview;

import android.content.res.Resources;
import android.view.View;

import com.ixlelor.licai.R;

class ToggleClickListener implements View.OnClickListener {

    final CustomWebView customWebView ;

    ToggleClickListener(CustomWebView customWebView) {
        this.customWebView = customWebView;
    }

    @Override
    public void onClick(View v) {

        if (customWebView.isLoaded){
            customWebView.popText.setTypeface(customWebView.font);
            customWebView.popText.setText("\ue612");
            Resources r = customWebView.getResources();
            customWebView.popText.setTextColor(r.getColor(R.color.white));
            customWebView.isLoaded = false;
        }else{
            customWebView.popText.setTypeface(customWebView.font);
            customWebView.popText.setText("\ue60f");
            Resources r = customWebView.getResources();
            customWebView.popText.setTextColor(r.getColor(R.color.white));
            customWebView.isLoaded = true;
        }

        // The script runs after the flag flips, whichever branch ran.
        customWebView.webView
                .loadUrl("javascript:" + customWebView.centerCallback);

    }

}
