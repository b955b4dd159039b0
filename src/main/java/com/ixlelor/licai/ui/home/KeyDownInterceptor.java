package com.ixlelor.licai.ui.home;

import android.view.KeyEvent;

/**
 * Lets a page of HomeActivity take the BACK key before the double-press exit. Nothing in the tree
 * registers such a page, so it passes every key on.
 */
public class KeyDownInterceptor {
    private static final KeyDownInterceptor instance = new KeyDownInterceptor();

    public static KeyDownInterceptor getInstance() {
        return instance;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
