/*
 * Checks HomeActivity, the drawer-menu home screen, whose content area swaps fragments inside a
 * single container. Logged out, it starts on the finance list. Menu entries replace the content
 * and the title, and tapping a product row starts an activity carrying that product's id. Logged
 * in, it greets the user, opens the account page and shows the forced-update dialog that was
 * registered on the server before the activity was built.
 */
package com.ixlelor.licai.home;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.ixlelor.licai.R;
import com.ixlelor.licai.assets.ui.AssetsFragment;
import com.ixlelor.licai.finance.ui.FinanceFragment;
import com.ixlelor.licai.ui.home.HomeActivity;
import com.ixlelor.licai.ui.safety.SafetyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.ixlelor.licai.AppTestSupport.settle;
import static com.ixlelor.licai.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 7: the older home screen with its drawer menu, logged out and logged in, and its forced update. */
@RunWith(RobolectricTestRunner.class)
public class OldHomeTest extends HomeTestBase {

    /**
     * Returns whichever fragment currently fills the content container, so each check reads what
     * the last menu tap put there.
     */
    private static Fragment content(HomeActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.flHomeContent);
    }

    @Test
    public void loggedOutShowsFinanceAndMenuOpensSafetyPage() throws Exception {
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle(500);
        // Logged out, the name area shows a login prompt instead of a user name.
        assertEquals("点此登录", text(a, R.id.mTvHomeUserName));
        assertTrue(content(a) instanceof FinanceFragment);
        // The menu is opened, then the safety entry is tapped; settle lets the fragment swap
        // commit before the content is checked.
        a.findViewById(R.id.mVHomeMenu).performClick();
        a.findViewById(R.id.mVHomeSafety).performClick();
        settle(200);
        assertTrue(content(a) instanceof SafetyFragment);
        assertEquals("安全保障", text(a, R.id.mAtvHomeTitle));
    }

    @Test
    public void backToFinanceFromTheMenuATapOpensTheTappedProduct() throws Exception {
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle(500);
        // The test goes to the safety page first and then back to the finance list, so the list
        // being checked is one rebuilt after a swap.
        a.findViewById(R.id.mVHomeSafety).performClick();
        settle(200);
        a.findViewById(R.id.mVHomeUserManageMoney).performClick();
        settle(500);
        android.widget.ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView)
                content(a).getView().findViewById(R.id.financelist_view)).getRefreshableView();
        // Waits until the adapter exists and holds more than seven rows, so the product rows
        // loaded from the server are present.
        com.ixlelor.licai.AppTestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 7);
        // Rows can be of other types, so only ProductItem rows are matched on their id; the click
        // passes the row position as both the position and the id.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            if (row instanceof com.ixlelor.licai.finance.model.ProductItem && "2002".equals(((com.ixlelor.licai.finance.model.ProductItem) row).getProductId())) {
                list.performItemClick(null, i, i);
            }
        }
        // The tap starts an activity whose product_id extra is the id of the tapped row.
        assertEquals("2002", org.robolectric.Shadows.shadowOf(a).getNextStartedActivity().getStringExtra("product_id"));
    }

    @Test
    public void loggedInGreetsUserOpensAccountAndShowsForcedUpdate() throws Exception {
        // Both the login and the forced version 9.9 are set before the activity is built, so its
        // first requests see them.
        loginUser();
        home.addVersion("9.9", "重要安全更新", true);
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle(1000);
        // Only the greeting's prefix is checked, not the name that follows.
        assertTrue(text(a, R.id.mTvHomeUserName).startsWith("Hi,"));
        a.findViewById(R.id.mVHomeUserAccount).performClick();
        settle(200);
        assertTrue(content(a) instanceof AssetsFragment);
        assertEquals("我的账户", text(a, R.id.mAtvHomeTitle));
        // The forced-update dialog is the latest dialog shown; its button shows the update label
        // and its content shows the server's description.
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        TextView button = (TextView) update.findViewById(R.id.mTvForcedUpdateVersion);
        assertEquals("立即更新", button.getText().toString());
        assertEquals("重要安全更新", ((TextView) update.findViewById(R.id.mTvForcedUpdateVersionContent)).getText().toString());
    }
}
