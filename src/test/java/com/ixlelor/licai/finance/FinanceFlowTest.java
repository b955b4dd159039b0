/*
 * Exercises the finance screens under Robolectric against a locally started backend server: the
 * product tab fragment, the VIP list activity and the product detail activity. A server is started
 * before each test and stopped after it. The screens load their data with requests off the main
 * thread, so each test polls with await until rows or text appear. It then clicks rows or buttons
 * and reads the intents that the shadow activity recorded. Some tests change the server's state
 * directly to check that a screen reloads, or read that state to learn which picture a screen must
 * show.
 */
package com.ixlelor.licai.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.ixlelor.licai.AppTestSupport.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixlelor.licai.AppTestSupport;
import com.ixlelor.licai.R;
import com.ixlelor.licai.finance.model.ProductItem;
import com.ixlelor.licai.finance.ui.FinanceDetailsActivity;
import com.ixlelor.licai.finance.ui.FinanceFragment;
import com.ixlelor.licai.finance.ui.VipFinanceActivity;
import com.ixlelor.licai.ui.login.LoginActivity;
import com.ixlelor.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Product list tab, VIP list and product detail against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class FinanceFlowTest {

    /**
     * A fresh server for each test; tests read and change its data through getState.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startBackendServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs main-thread work until the list shows at least count rows (requests run on their own thread). */
    static ListView awaitRows(PullToRefreshListView view, int count) throws Exception {
        ListView list = view.getRefreshableView();
        // The adapter stays null until the first response arrives, and header rows added by the
        // pull-to-refresh list are subtracted, so count means data rows only.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() >= count);
        list.measure(0, 0);
        // Measuring and laying out at a fixed 480 by 4000 gives the list a size, so rows can be
        // laid out and clicked outside a real window.
        list.layout(0, 0, 480, 4000);
        return list;
    }

    static void click(ListView list, int position) {
        // The position is an adapter position, headers included, and the row id is given the same
        // value; the clicked view is null.
        list.performItemClick(null, position, position);
    }

    @Test
    public void productTabListsProductsAndRoutesTaps() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FinanceFragment fragment = new FinanceFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Waits for seven data rows.
        ListView list = awaitRows((PullToRefreshListView) fragment.getView().findViewById(R.id.financelist_view), 7);
        // The first data item sits just after the header rows.
        ProductItem first = (ProductItem) list.getAdapter().getItem(list.getHeaderViewsCount());
        assertEquals("活期钱包", first.getTitle());
        assertEquals("剩余可投 ￥500000.00", ((TextView) fragment.getView().findViewById(R.id.weekproduct_title_view)).getText().toString());
        assertTrue(((TextView) fragment.getView().findViewById(R.id.weekproduct_ratio_value)).getText().toString().contains("8.00"));
        ShadowActivity shadow = shadowOf((Activity) host);
        // The added 2 is the offset to data rows used for this list; data index 2 is the type 10
        // product, which opens the detail screen with its id and month count.
        click(list, 2 + 2); // 稳盈计划3个月 (type 10)
        // getNextStartedActivity removes the intent it returns, so each click's intent is read
        // only once.
        Intent detail = shadow.getNextStartedActivity();
        assertEquals(FinanceDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2002", detail.getStringExtra("product_id"));
        assertEquals("3", detail.getStringExtra("mon_num"));
        click(list, 2 + 4); // 尊享专区 (type 12)
        Intent vip = shadow.getNextStartedActivity();
        assertEquals(VipFinanceActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals("12", vip.getStringExtra("product_type"));
        // The type 20 row is found by scanning rather than by a fixed position, so the test does
        // not depend on where the server puts it.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            if (row instanceof ProductItem && "20".equals(((ProductItem) row).getProductType())) click(list, i); // 活动 (type 20)
        }
        assertEquals("https://m.finance-app.example/activity/may", shadow.getNextStartedActivity().getStringExtra("URL_LINK"));
        // the footer link shows on the last row only, also when another row takes the last row's view
        int lastRow = list.getAdapter().getCount() - list.getFooterViewsCount() - 1;
        // A null convertView makes the adapter build a fresh view for the last data row (count
        // minus footers minus one).
        View last = list.getAdapter().getView(lastRow, null, list);
        assertEquals(View.VISIBLE, last.findViewById(R.id.click_area).getVisibility());
        // Passing that same view back as convertView for the row above checks that the adapter
        // hides the footer link again on a reused view.
        assertEquals(View.GONE, list.getAdapter().getView(lastRow - 1, last, list).findViewById(R.id.click_area).getVisibility());
    }

    @Test
    public void productTabCountdownStopsWhenTheTabIsDestroyed() throws Exception {
        // The controller is kept so the activity can be destroyed later.
        org.robolectric.android.controller.ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        FinanceFragment fragment = new FinanceFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TextView countdown = fragment.getView().findViewById(R.id.weekproduct_bottom_countdown_text);
        // Waits until the countdown has written its first value.
        await(() -> countdown.getText().length() > 0);
        host.destroy();
        String shown = countdown.getText().toString();
        // Idling the main looper for three seconds would run any pending countdown ticks, so
        // unchanged text shows the ticks stopped with the host.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(shown, countdown.getText().toString());
    }

    @Test
    public void vipListOpensDetail() throws Exception {
        // product_type 12 is the same extra the product tab passes when the VIP row is tapped.
        VipFinanceActivity activity = Robolectric.buildActivity(VipFinanceActivity.class,
                new Intent().putExtra("product_type", "12")).setup().get();
        ListView list = awaitRows((PullToRefreshListView) activity.findViewById(R.id.vip_financelist_view), 2);
        assertEquals("尊享计划6个月", ((ProductItem) list.getAdapter().getItem(1)).getTitle());
        click(list, 1);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(FinanceDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("4001", detail.getStringExtra("product_id"));
        assertEquals("6", detail.getStringExtra("mon_num"));
    }

    @Test
    public void detailShowsRecordsAndBuyButtonNeedsLogin() throws Exception {
        // The same extras the product tab sends for the type 10 product, plus page id 0.
        Intent start = new Intent().putExtra("product_type", "10").putExtra("product_id", "2002")
                .putExtra("product_page_id", "0").putExtra("mon_num", "3");
        FinanceDetailsActivity activity = Robolectric.buildActivity(FinanceDetailsActivity.class, start).setup().get();
        ListView list = awaitRows((PullToRefreshListView) activity.findViewById(R.id.finance_details_scroll), 2);
        assertEquals("稳盈计划3个月", ((TextView) activity.findViewById(R.id.header_title_text)).getText().toString());
        // For type 10 the chart area stays hidden; the last test checks the types that do show it.
        assertEquals(View.GONE, activity.findViewById(R.id.image_layout).getVisibility());
        // Adapter position 3 is a transfer record row.
        assertEquals("已转让", ((TextView) list.getAdapter().getView(3, null, list).findViewById(R.id.status_text)).getText().toString());
        assertEquals("立即购买", ((TextView) activity.findViewById(R.id.action_title)).getText().toString());
        activity.findViewById(R.id.login_action_layout).performClick();
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // Without a session the buy button asks for login through startActivityForResult, and
        // passes the product id on.
        assertEquals(1316, login.requestCode);
        assertEquals("2002", login.intent.getStringExtra("product_id"));

        // The session is reset before logging in on the server, so the next tap is made as that
        // user.
        AppTestSupport.resetSessionManager();
        AppTestSupport.loginUser(server, "13800000001", "abc12345");
        activity.findViewById(R.id.login_action_layout).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        // Once logged in, the same button opens a web page whose address is the server's base
        // address with /api replaced by the buy path.
        assertEquals(server.getBaseUrl().replace("/api", "/buy?product_id=2002"), web.getStringExtra("URL_LINK"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_action_layout).getVisibility());
    }

    @Test
    public void detailReloadsOnLaterReturnsAfterATransferRecordWasOpened() throws Exception {
        Intent start = new Intent().putExtra("product_type", "10").putExtra("product_id", "2002")
                .putExtra("product_page_id", "0").putExtra("mon_num", "3");
        org.robolectric.android.controller.ActivityController<FinanceDetailsActivity> controller = Robolectric.buildActivity(FinanceDetailsActivity.class, start).setup();
        FinanceDetailsActivity activity = controller.get();
        ListView list = awaitRows((PullToRefreshListView) activity.findViewById(R.id.finance_details_scroll), 2);
        // The shown figure falls by exactly the amount added to sold_amount: from 500000 sold and
        // 1500000 shown to 600000 sold and 1400000 shown.
        assertEquals("￥1500000.00", AppTestSupport.text(activity, R.id.rate_value_text));
        // Opens the first transfer record's page for a result with request code 2316.
        click(list, 3); // the first transfer record's page
        ShadowActivity.IntentForResult record = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2316, record.requestCode);
        // Pause, a cancelled result and resume together reproduce a return from the record page.
        controller.pause();
        shadowOf(activity).receiveResult(record.intent, Activity.RESULT_CANCELED, null);
        controller.resume();
        com.ixlelor.server.FinanceActions.product(server.getState(), "2002").addProperty("sold_amount", "600000.00");
        // A second return from another page must still reload, even though a record page was
        // opened before.
        controller.pause().resume(); // back from another page
        // The reload is asynchronous, so the test polls for the new figure.
        await(() -> "￥1400000.00".equals(AppTestSupport.text(activity, R.id.rate_value_text)));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void detailsOfTheDemandMonthlyAndFundTypesShowTheirChart() throws Exception {
        // Pairs of product type and product id, one for each product type that shows a chart.
        for (String[] product : new String[][]{{"32", "1001"}, {"31", "3001"}, {"34", "7001"}}) {
            FinanceDetailsActivity detail = Robolectric.buildActivity(FinanceDetailsActivity.class, new Intent()
                    .putExtra("product_type", product[0]).putExtra("product_id", product[1]).putExtra("product_page_id", "0")).setup().get();
            // The expected picture is the chart address stored in the server's data for that
            // product.
            AppTestSupport.awaitPicture((android.widget.ImageView) detail.findViewById(R.id.finance_image),
                    com.ixlelor.server.FinanceActions.product(server.getState(), product[1]).get("product_intro_chart_url").getAsString());
        }
    }
}
