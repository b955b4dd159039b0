/*
 * Base activity that colours the status bar with the new_red resource through StatusBarTinter
 * right after creation; on API levels below 19 applyTint does nothing.
 */
package com.ixlelor.licai.base;

import android.os.Build;
import android.os.Bundle;

import com.ixlelor.licai.R;
import com.ixlelor.licai.util.StatusBarTinter;

public class BaseHtmlActivity extends BaseActivity {
    public void applyTint(int color){
        if (Build.VERSION.SDK_INT >= 19) {
            StatusBarTinter tinter = new StatusBarTinter(this);
            tinter.setStatusBarTintEnabled(true);
            tinter.setStatusBarTintResource(color);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyTint(R.color.new_red);
    }
}
