/*
 * Reads the device's line-1 phone number from the TelephonyManager of the event's activity and
 * shows it through the event's toast. The value is passed on as getLine1Number returns it, which
 * can be null or empty on some devices.
 */
package com.ixlelor.licai.view.webview;

import android.content.Context;
import android.telephony.TelephonyManager;

class Line1NumberTask implements Runnable {

    final WebViewEvent event ;

    Line1NumberTask( WebViewEvent event ) {
        this.event = event;
    }

    @Override
    public void run() {
        TelephonyManager mgr = (TelephonyManager) event.activity
                .getSystemService(Context.TELEPHONY_SERVICE);
        String line1Number = mgr.getLine1Number();
        event.toast( line1Number );
    }

}
