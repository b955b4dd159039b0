/*
 * Drives MainActivity under Robolectric against the backend server started by the shared base
 * class. It checks tab switching, the launch extra that picks the starting tab, the two-press back
 * exit, the update and push dialogs, and the home tab's panels. Server state is seeded through the
 * home actions object before an activity is built, so that activity's first requests already see
 * it. Each test then calls settle so that network answers and posted work land before anything is
 * asserted. Dialogs are read from Robolectric's shown-dialog list, where getLatestDialog is the
 * last one shown.
 */
package com.ixlelor.licai.home;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ixlelor.licai.R;
import com.ixlelor.licai.assets.ui.AssetsFragment;
import com.ixlelor.licai.home.ui.HomeFragment;
import com.ixlelor.licai.mine.ui.MineFragment;
import com.ixlelor.licai.ui.main.MainActivity;
import com.ixlelor.server.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.ixlelor.licai.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 5-6: the tab host (tabs, mDefaultIndex, update/push dialogs, back twice) and the home tab. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends HomeTestBase {

    /**
     * Reads a TextView's text by id under any root, whether a dialog's decor view or a fragment's
     * view; an id that is not a TextView fails with a ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsSwitchAndDefaultIndexPicksOneAndBackTwiceExits() throws Exception {
        // setup runs create, start and resume; settle(500) gives the startup requests time to
        // answer before the tab index is read.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(500);
        assertEquals(0, main.getCurrentIndex());
        main.findViewById(R.id.tab_assets).performClick();
        settle(300);
        // The assets tab is index 2 but sits at fragment-list position 1, because the list holds
        // only the fragments created so far: here the home fragment at 0 and the assets fragment
        // at 1.
        assertEquals(2, main.getCurrentIndex());
        assertTrue(main.getSupportFragmentManager().getFragments().get(1) instanceof AssetsFragment);
        // Switching tabs hides the previous fragment instead of removing it, which is why the home
        // fragment keeps position 0.
        assertTrue(main.getSupportFragmentManager().getFragments().get(0).isHidden());
        assertFalse(main.isFinishing());
        // The first back press only arms the exit; the second press, sent straight after, finishes
        // the activity. A delay between the two presses is not exercised.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());

        // A fresh activity launched with mDefaultIndex 3 opens on the mine tab, and its
        // MineFragment is the first fragment created, so it sits at position 0.
        MainActivity mine = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("mDefaultIndex", 3)).setup().get();
        assertEquals(3, mine.getCurrentIndex());
        assertTrue(mine.getSupportFragmentManager().getFragments().get(0) instanceof MineFragment);
    }

    @Test
    public void newVersionShowsUpdateDialogAndPushShowsItsDialog() throws Exception {
        // Version 1.1 with the last flag false is an optional update, so its dialog keeps the
        // cancel button; compare 1.2 below, registered with true.
        home.addVersion("1.1", "修复若干问题", false);
        // The push extras carry a title, an alert text and a JSON extra holding a link and a
        // button label; the push dialog is expected to show the alert text.
        Intent push = new Intent().putExtra(cn.jpush.android.api.JPushInterface.EXTRA_NOTIFICATION_TITLE, "新品上线")
                .putExtra(cn.jpush.android.api.JPushInterface.EXTRA_ALERT, "稳盈计划今日开售")
                .putExtra(cn.jpush.android.api.JPushInterface.EXTRA_EXTRA, "{\"jzlc\":\"https://m.finance-app.example/p\",\"jzlc_btn\":\"去看看\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, push).setup().get();
        settle(1000);
        // The push dialog is shown before the update dialog: it is first in the shown list, while
        // the update dialog is the latest.
        Dialog pushDialog = ShadowDialog.getShownDialogs().get(0);
        assertEquals("稳盈计划今日开售", text(pushDialog.getWindow().getDecorView(), R.id.dialog_tv_content));
        Dialog update = ShadowDialog.getLatestDialog();
        View root = update.getWindow().getDecorView();
        assertEquals("发现新版本 V1.1", text(root, R.id.update_title));
        assertEquals(View.VISIBLE, root.findViewById(R.id.update_cancel).getVisibility());
        // Cancel dismisses the optional update dialog.
        root.findViewById(R.id.update_cancel).performClick();
        assertFalse(update.isShowing());

        // With the flag true, the next activity's update dialog hides its cancel button.
        home.addVersion("1.2", "重要安全更新", true);
        // No intent extras are passed here, so no push dialog is shown, and the latest dialog is
        // the new update prompt.
        Robolectric.buildActivity(MainActivity.class).setup();
        settle(1000);
        root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("发现新版本 V1.2", text(root, R.id.update_title));
        assertEquals(View.GONE, root.findViewById(R.id.update_cancel).getVisibility());
    }

    @Test
    public void installDialogClosesItselfWhileAnUpdateIsPending() throws Exception {
        // The "completed" extra set to "yes" makes the activity show an install dialog, which is
        // first in the shown list. The pending version 1.1 on the server then produces the update
        // dialog, which is the latest.
        home.addVersion("1.1", "修复若干问题", false);
        Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("completed", "yes")).setup();
        settle(1000);
        Dialog install = ShadowDialog.getShownDialogs().get(0);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("立即安装", text(install.getWindow().getDecorView(), R.id.update_confirm));
        // Confirming the install closes only the install dialog; the update dialog stays open.
        install.getWindow().getDecorView().findViewById(R.id.update_confirm).performClick();
        assertFalse(install.isShowing());
        assertTrue(update.isShowing());
    }

    /**
     * Native graphics mode applies to this test only and serves the advertisement image check
     * below.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void homeTabShowsPanelsFromServerAndMarksMessageRead() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(1000);
        View view = ((HomeFragment) main.getSupportFragmentManager().getFragments().get(0)).getView();
        // Logged out, the home tab shows the new-user panel, and the borrower count reads zero
        // from the server's empty state.
        assertEquals(View.VISIBLE, view.findViewById(R.id.layout_new_info).getVisibility());
        assertEquals("理财首页", text(view, R.id.tv_page_center_title));
        assertEquals("帮助", text(view, R.id.tv_page_right1));
        assertEquals("0人", text(view, R.id.tv_all_borrower_amount));
        // The picture comes from the test server's files path, which is derived from the API base
        // URL by swapping its /api segment: for example, a base ending in /api becomes one ending
        // in /files/home_adv.png.
        com.ixlelor.licai.AppTestSupport.awaitPicture((android.widget.ImageView) view.findViewById(R.id.iv_adv_image), server.getBaseUrl().replace("/api", "/files/home_adv.png"));

        // A new activity is built after login because the first one loaded its panels while logged
        // out.
        User user = loginUser();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(1000);
        view = ((HomeFragment) main.getSupportFragmentManager().getFragments().get(0)).getView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.rl_user_info).getVisibility());
        // A new user has no income yet, formatted with two decimals.
        assertEquals("¥ 0.00", text(view, R.id.tv_cum_income_amount));
        assertEquals("平台公告：新手专享计划今日开售", text(view, R.id.tv_msg_content));
        // Tapping the message row reports message m1 as read; the server's read map, keyed by user
        // id, then holds it.
        view.findViewById(R.id.ll_msg).performClick();
        settle(500);
        assertTrue(home.read.get(user.uid).contains("m1"));
    }
}
