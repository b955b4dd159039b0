/*
 * Runnable that applies six colour strings to the event's web view header in one setTextColors
 * call. The colours are for back, title, right, pop, icon and text, and all are fixed when the
 * task is built.
 */
package com.ixlelor.licai.view.webview;

class EvokeTask implements Runnable {

    final WebViewEvent event ;

    final String backColor ;
    final String titleColor ;
    final String rightColor ;
    final String popColor ;
    final String iconColor ;
    final String textColor ;

    EvokeTask(WebViewEvent event, String backColor, String titleColor, String rightColor, String popColor, String iconColor, String textColor) {
        this.event = event;
        this.backColor = backColor;
        this.titleColor = titleColor;
        this.rightColor = rightColor;
        this.popColor = popColor;
        this.iconColor = iconColor;
        this.textColor = textColor;
    }

    @Override
    public void run() {
        // Any exception from setTextColors is caught and dropped, so the task ends quietly instead
        // of throwing on the thread that runs it.
        try {
            event.webView.setTextColors(backColor,titleColor,rightColor,popColor,iconColor,textColor);
        } catch (Exception e) {
        }
    }

}
