/*
 * Runs the app once against the local backend replacement and prints what each screen shows
 * instead of asserting it: the launcher's toast and whether it closed, the main screen's texts
 * after each of its four tabs is clicked, and any dialog still showing. texts walks a view tree
 * depth first and collects the visible, non-empty TextView texts.
 */
package com.ixlelor.licai;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlelor.licai.ui.main.MainActivity;
import com.ixlelor.licai.ui.splash.SplashActivity;
import com.ixlelor.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.ixlelor.licai.AppTestSupport.settle;

/**
 * The start command (host part): mvn -B -q test -Dtest=StartApp
 * Starts the backend replacement on 127.0.0.1, runs the launcher (its genuineness check refuses
 * here: toast and close), then the main screen behind it, each tab, printing what each shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = AppTestSupport.startBackendServer();
        System.out.println("后台替身: " + server.getBaseUrl());
        try {
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Half a second of main-thread work lets the launcher show its toast and finish before
            // either is read.
            settle(500);
            System.out.println("== 启动页 SplashActivity: 提示「" + ShadowToast.getTextOfLatestToast()
                    + "」，已关闭=" + splash.isFinishing());

            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            String[] tabs = {"首页", "理财", "资产", "我的"};
            // The arrays line up by index: ids[i] is the view clicked for the label tabs[i].
            int[] ids = {R.id.tab_home, R.id.tab_finance, R.id.tab_assets, R.id.tab_mine};
            for (int i = 0; i < tabs.length; i++) {
                main.findViewById(ids[i]).performClick();
                // A tab's data comes back on the network thread, so 1.5 s of looper idling lets it
                // arrive before the texts are read.
                settle(1500);
                System.out.println("== 主界面 MainActivity 标签「" + tabs[i] + "」: " + texts(main.getWindow().getDecorView()));
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("== 对话框: " + texts(dialog.getWindow().getDecorView()));
            }
        } finally {
            // Stopped in finally so the server is shut down even when a screen throws.
            server.stop();
        }
    }

    /** The texts of the shown TextViews, in layout order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A hidden view's whole subtree is skipped, not only the view itself.
        if (!view.isShown()) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString().trim());
        }
        // Children come after their parent in child-index order, so the list is a pre-order walk
        // of the tree.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
