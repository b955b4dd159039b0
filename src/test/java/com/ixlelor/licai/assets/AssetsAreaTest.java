/*
 * Drives the assets-related screens under Robolectric against the backend replacement that
 * HomeTestBase provides, then checks what each screen shows and which activity it starts. Holdings
 * are seeded by writing orders straight into that backend's order list. hold copies name, rate and
 * term from a product the backend already knows and backdates the order, so tests can place
 * holdings of different ages. Answers arrive on the network thread, so await or settle idles the
 * main looper until they are shown. Started activities are read from the shadow, and field reaches
 * private members such as adapters and refresh listeners.
 */
package com.ixlelor.licai.assets;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixlelor.licai.AppTestSupport;
import com.ixlelor.licai.R;
import com.ixlelor.licai.account.AccountInfo;
import com.ixlelor.licai.assets.ui.AssetsCommonActivity;
import com.ixlelor.licai.home.HomeTestBase;
import com.ixlelor.licai.pay.PayFlowTest;
import com.ixlelor.licai.session.SessionManager;
import com.ixlelor.licai.ui.account.AllTradeRecodeActivity;
import com.ixlelor.licai.ui.account.BankCard;
import com.ixlelor.licai.ui.account.DemandInterestDetailActivity;
import com.ixlelor.licai.ui.account.DemandPeriodOutActivity;
import com.ixlelor.licai.ui.account.DemandPeriodRecordActivity;
import com.ixlelor.licai.ui.account.FixedPeriodFragment;
import com.ixlelor.licai.ui.account.OutResultActivity;
import com.ixlelor.licai.ui.account.UserDemandPeriodActivity;
import com.ixlelor.licai.ui.account.UserFixedPeriodActivity;
import com.ixlelor.licai.ui.account.UserFixedPeriodItem;
import com.ixlelor.licai.ui.balance.AccountBalanceActivity;
import com.ixlelor.licai.ui.fixed_period.UserFixedPeriodDetailActivity;
import com.ixlelor.licai.ui.main.MainActivity;
import com.ixlelor.server.FinanceActions;
import com.ixlelor.server.PayActions;
import com.ixlelor.server.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

import static com.ixlelor.licai.AppTestSupport.await;
import static com.ixlelor.licai.AppTestSupport.settle;
import static com.ixlelor.licai.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Assets tab, asset detail, balance, mine tab, trade records, demand and fixed holdings. */
@RunWith(RobolectricTestRunner.class)
public class AssetsAreaTest extends HomeTestBase {

    /**
     * Counter for hold. It is incremented before use, so the first order in a test gets id 800001
     * and the second 800002, and ids never repeat within a test.
     */
    private int orders;

    /** A paid holding of the product bought days ago. */
    private void hold(User user, String productId, String amount, int daysAgo) throws Exception {
        JsonObject p = FinanceActions.product(server.getState(), productId);
        JsonObject o = new JsonObject();
        // One number serves as plan_id and, prefixed with T, as trans_id: the first call gives
        // plan 800001 and trans T800001.
        String id = String.valueOf(800000 + ++orders);
        o.addProperty("trans_id", "T" + id);
        o.addProperty("plan_id", id);
        o.addProperty("uid", user.uid);
        o.addProperty("product_id", productId);
        o.addProperty("name", p.get("name").getAsString());
        o.addProperty("rate", p.get("rate").getAsString());
        o.addProperty("month_num", p.get("month_num").getAsString());
        o.addProperty("income_type", "1");
        o.addProperty("amount", amount);
        // Backdated by whole days plus one extra minute. With daysAgo 0 the order is a minute old
        // rather than bought at this instant, and the minute-precision format keeps that
        // difference.
        o.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() - daysAgo * 86400000L - 60000)));
        o.addProperty("status", "paid");
        // Added to the backend's order list directly, so no purchase flow runs.
        FinanceActions.of(server.getState()).orders.add(o);
    }

    /**
     * getDeclaredField sees only fields declared on the exact class given, so the caller names the
     * declaring class. One example is PullToRefreshBase for a field read from a subclass instance.
     */
    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void assetsTabShowsHoldingsHidesAmountsAndOpensDetailAndBalance() throws Exception {
        User user = loginUser();
        user.balance = new BigDecimal("500.00");
        // Balance 500.00 plus holdings of 1000.00 and 3000.00 make 4500.00. The awaited total,
        // 4501.19, is 1.19 above that.
        hold(user, "1001", "1000.00", 1);
        hold(user, "2002", "3000.00", 2);
        // mDefaultIndex 2 opens the main screen on the assets tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("mDefaultIndex", 2)).setup().get();
        await(() -> text(main, R.id.text_layout_assets_number_can_hide).contains("4501.19"));
        assertEquals("¥ 500.00", text(main, R.id.tv_assets_balance_amount));
        ListView products = (ListView) main.findViewById(R.id.product_list);
        // One list row per seeded holding.
        assertEquals(2, products.getAdapter().getCount());
        // Hide mode hides the amount view and stores the choice under the user's own key, key_
        // followed by the uid.
        main.findViewById(R.id.typeface_assets_hide_mode).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.text_layout_assets_number_can_hide).getVisibility());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("preferences_hide_money", Context.MODE_PRIVATE)
                .getBoolean("key_" + user.uid, false));
        // Position 1 is the second row. The detail screen it starts carries product_type 10.
        products.performItemClick(products, 1, 1);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(AssetsCommonActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("10", detail.getStringExtra("product_type"));
        main.findViewById(R.id.rl_assets_balance).performClick();
        assertEquals(AccountBalanceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // After logout, a new main screen leaves the total text empty.
        SessionManager.getInstance().logout();
        MainActivity out = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("mDefaultIndex", 2)).setup().get();
        settle(500);
        assertEquals("", text(out, R.id.text_layout_assets_number_can_hide));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void assetsTabShowsTheUsersCardsAndOpensOne() throws Exception {
        User user = loginUser();
        PayFlowTest.addCard(server, user, "1", "1", "0");
        // The second card is a deep copy of the first with another bank name and icon file, so the
        // two rows must show different icons.
        JsonObject ccb = PayActions.account(server.getState(), user.uid).cards.get(0).deepCopy();
        ccb.addProperty("bankName", "建设银行");
        ccb.addProperty("iconPath", "ccb.png");
        PayActions.account(server.getState(), user.uid).cards.add(ccb);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("mDefaultIndex", 2)).setup().get();
        // The first row's title and tail number come from the card that addCard created.
        await(() -> "工商银行".equals(text(main, R.id.item_assets_card_title)));
        assertEquals("尾号2222", text(main, R.id.item_assets_card_info_title));
        ListView cards = (ListView) main.findViewById(R.id.card_list);
        // Each row's icon is compared with the picture served at BankCard.iconBaseUrl plus its
        // file name. Real pixels need the native graphics mode set above.
        AppTestSupport.awaitPicture((ImageView) cards.getChildAt(0).findViewById(R.id.item_assets_card_icon), BankCard.iconBaseUrl + "icbc.png");
        AppTestSupport.awaitPicture((ImageView) cards.getChildAt(1).findViewById(R.id.item_assets_card_icon), BankCard.iconBaseUrl + "ccb.png");
        // Tapping the first card starts a web screen whose URL_LINK is that card's page.
        cards.performItemClick(cards, 0, 0);
        assertEquals("https://m.finance-app.example/cards/1", shadowOf(main).getNextStartedActivity().getStringExtra("URL_LINK"));
    }

    @Test
    public void assetDetailPagesByPlanUntilTheEnd() throws Exception {
        User user = loginUser();
        // Twelve holdings of 1000.00 in one product give the 12000.00 total, which is more rows
        // than one page.
        for (int i = 0; i < 12; i++) {
            hold(user, "2002", "1000.00", 3);
        }
        AssetsCommonActivity detail = Robolectric.buildActivity(AssetsCommonActivity.class,
                new Intent().putExtra("product_type", "10")).setup().get();
        await(() -> "¥12000.00".equals(text(detail, R.id.common_assets_collect_amount)));
        PullToRefreshListView list = (PullToRefreshListView) detail.findViewById(R.id.common_assets_list);
        ListView rows = list.getRefreshableView();
        // Header views are subtracted so that only data rows count: the first page shows 10 of the
        // 12.
        assertEquals(10, rows.getAdapter().getCount() - rows.getHeaderViewsCount());
        // The pull-up listener is read from PullToRefreshBase's private field, so a page load can
        // be started without a touch gesture.
        @SuppressWarnings("unchecked")
        PullToRefreshBase.OnRefreshListener2<ListView> pull = (PullToRefreshBase.OnRefreshListener2<ListView>) field(list, PullToRefreshBase.class, "refreshListener2");
        pull.onPullUpToRefresh(list);
        // The second page adds the remaining 2 rows, making 12.
        await(() -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() == 12);
        assertEquals(12, rows.getAdapter().getCount() - rows.getHeaderViewsCount());
        // With all 12 loaded, another pull-up sets the end-of-list label at once; the assert
        // follows without any wait.
        pull.onPullUpToRefresh(list);
        assertEquals("已经全部加载完毕", list.getLoadingLayoutProxy(false, false).getText().toString());
    }

    @Test
    public void assetDetailShowsNewHoldingsOnReturn() throws Exception {
        User user = loginUser();
        hold(user, "2002", "1000.00", 3);
        org.robolectric.android.controller.ActivityController<AssetsCommonActivity> screen = Robolectric.buildActivity(
                AssetsCommonActivity.class, new Intent().putExtra("product_type", "10")).setup();
        await(() -> "¥1000.00".equals(text(screen.get(), R.id.common_assets_collect_amount)));
        // A short settle lets the first load's work finish before another holding is added behind
        // the screen.
        settle(300);
        hold(user, "2002", "500.00", 1);
        // Pausing and resuming makes the screen load again: 1000.00 plus the new 500.00 gives
        // 1500.00.
        screen.pause().resume();
        await(() -> "¥1500.00".equals(text(screen.get(), R.id.common_assets_collect_amount)));
    }

    @Test
    public void homePanelShowsEachUsersOwnIncomeAndMatchedAmount() throws Exception {
        // 3650.00 is held for two days. The cumulative income of 1.30 is twice the 0.65 in
        // tv_understand_income_amount.
        hold(loginUser(), "2002", "3650.00", 2);
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> "¥ 1.30".equals(text(first, R.id.tv_cum_income_amount)));
        assertEquals("¥ 0.65", text(first, R.id.tv_understand_income_amount));
        assertEquals("3650.00", text(first, R.id.tv_matched_borrower_amount));
        // Tapping the cumulative-income row starts a web screen with the income page in URL_LINK.
        first.findViewById(R.id.ll_cum_income).performClick();
        assertEquals("https://m.finance-app.example/assets/income", shadowOf(first).getNextStartedActivity().getStringExtra("URL_LINK"));

        // A second user logs in with 7300.00 held for three days. The new screen must show that
        // user's own 2.70, three times 0.90, not the first user's figures.
        hold(AppTestSupport.loginUser(server, "13800000002", "pass5678"), "1001", "7300.00", 3);
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> "¥ 2.70".equals(text(second, R.id.tv_cum_income_amount)));
        assertEquals("¥ 0.90", text(second, R.id.tv_understand_income_amount));
        assertEquals("7300.00", text(second, R.id.tv_matched_borrower_amount));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void balanceShowsAmountAndButtonsByState() throws Exception {
        User user = loginUser();
        // With no balance set, the amount reads 0.00 and withdrawal is disabled. Setting 88.50 on
        // the backend user enables it on the next screen.
        AccountBalanceActivity empty = Robolectric.buildActivity(AccountBalanceActivity.class).setup().get();
        await(() -> "¥ 0.00".equals(text(empty, R.id.balance_amount_text)));
        assertFalse(empty.findViewById(R.id.balance_withdrawal_button).isEnabled());
        user.balance = new BigDecimal("88.50");
        AccountBalanceActivity balance = Robolectric.buildActivity(AccountBalanceActivity.class).setup().get();
        await(() -> "¥ 88.50".equals(text(balance, R.id.balance_amount_text)));
        assertTrue(balance.findViewById(R.id.balance_withdrawal_button).isEnabled());
        assertEquals("充值", text(balance, R.id.balance_recharge_button));
        // The advert picture is served under /files of the same server that answers under /api.
        AppTestSupport.awaitPicture((ImageView) balance.findViewById(R.id.balance_advertise_image), server.getBaseUrl().replace("/api", "/files/ad_balance.png"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void mineTabShowsUserAndChangesNickname() throws Exception {
        User user = loginUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("mDefaultIndex", 3)).setup().get();
        // Before a nickname is set, the name shows the masked mobile number. With no holding yet,
        // the VIP icon is gone.
        await(() -> "138****0001".equals(text(main, R.id.mine_userinfo_name)));
        assertEquals("我的", text(main, R.id.mine_header_text));
        assertEquals(View.GONE, main.findViewById(R.id.mine_userinfo_vipicon).getVisibility());
        assertEquals(2, ((ListView) main.findViewById(R.id.mine_products_list)).getAdapter().getCount());
        main.findViewById(R.id.nikename_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = (EditText) dialog.findViewById(R.id.nickname_input);
        // A three-letter name leaves confirm disabled, while the five-character one enables it.
        // Confirming sends the name to the backend, whose user then holds it.
        input.setText("abc");
        assertFalse(dialog.findViewById(R.id.nickname_input_confirm).isEnabled());
        input.setText("理财小能手");
        assertTrue(dialog.findViewById(R.id.nickname_input_confirm).isEnabled());
        dialog.findViewById(R.id.nickname_input_confirm).performClick();
        await(() -> "理财小能手".equals(text(main, R.id.mine_userinfo_name)));
        assertEquals("理财小能手", user.nickName);
        // After a 50000.00 holding, the next mine screen loads the gold VIP picture.
        hold(user, "4001", "50000.00", 1);
        MainActivity vip = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("mDefaultIndex", 3)).setup().get();
        AppTestSupport.awaitPicture((ImageView) vip.findViewById(R.id.mine_userinfo_vipicon), server.getBaseUrl().replace("/api", "/files/vip_gold.png"));
        // Once logged out, the mine tab shows its bottom login button.
        SessionManager.getInstance().logout();
        MainActivity out = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("mDefaultIndex", 3)).setup().get();
        settle(500);
        assertEquals(View.VISIBLE, out.findViewById(R.id.mine_bottom_login).getVisibility());
    }

    @Test
    public void demandHoldingsAndTransferOutToTheBalance() throws Exception {
        User user = loginUser();
        user.setPayPassword("135790");
        // 1000.00 bought two days ago and 200.00 bought a minute ago make the 1200.00 total. Only
        // 1000.00 is then shown as available to transfer out.
        hold(user, "1001", "1000.00", 2);
        hold(user, "1001", "200.00", 0);
        UserDemandPeriodActivity demand = Robolectric.buildActivity(UserDemandPeriodActivity.class).setup().get();
        // Waits for the shared AccountInfo to load. The total may be formatted with or without a
        // thousands comma, so either form passes.
        await(() -> AccountInfo.getInstance().loaded);
        settle(100);
        assertTrue(text(demand, R.id.mCetUserDemandPeriodTotalAmount), text(demand, R.id.mCetUserDemandPeriodTotalAmount).contains("1,200.00")
                || text(demand, R.id.mCetUserDemandPeriodTotalAmount).contains("1200.00"));
        demand.findViewById(R.id.mBtUserDemandPeriodOut).performClick();
        Intent toOut = shadowOf(demand).getNextStartedActivity();
        // The out screen is built from the intent the demand screen started, so it gets the same
        // extras.
        DemandPeriodOutActivity out = Robolectric.buildActivity(DemandPeriodOutActivity.class, toOut).setup().get();
        assertTrue(text(out, R.id.mTvWithDrawBalance), text(out, R.id.mTvWithDrawBalance).matches(".*1,?000\\.00.*"));
        EditText amount = (EditText) out.findViewById(R.id.mEtWithDrawAmount);
        EditText password = (EditText) out.findViewById(R.id.mEtDemandOutPsd);
        amount.setText("300");
        // With no password, the click shows its toast at once, before any request; no await comes
        // between click and assert.
        out.findViewById(R.id.mBtDemandOutSubmit).performClick();
        assertEquals("请输入交易密码", ShadowToast.getTextOfLatestToast());
        // 1100.50 is above the 1000.00 available. The refusal arrives after a wait, and the button
        // stays enabled for another try.
        amount.setText("1100.50");
        password.setText("135790");
        out.findViewById(R.id.mBtDemandOutSubmit).performClick();
        await(() -> "转出金额超过可转出金额".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("转出金额超过可转出金额", ShadowToast.getTextOfLatestToast());
        assertTrue(out.findViewById(R.id.mBtDemandOutSubmit).isEnabled());
        // 300 succeeds: the user's balance goes from nothing to 300.00, and the result screen
        // starts with IS_DEMAND_OUT true.
        amount.setText("300");
        out.findViewById(R.id.mBtDemandOutSubmit).performClick();
        await(() -> "成功转出".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("成功转出", ShadowToast.getTextOfLatestToast());
        assertEquals(0, new BigDecimal("300.00").compareTo(user.balance));
        Intent result = shadowOf(out).getNextStartedActivity();
        assertEquals(OutResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(result.getBooleanExtra("IS_DEMAND_OUT", false));
        // The demand holdings drop from 1200.00 to 900.00.
        await(() -> "900.00".equals(AccountInfo.getInstance().demandBalance));
        demand.findViewById(R.id.mVUserDemandInterestDetail).performClick();
        DemandInterestDetailActivity interest = Robolectric.buildActivity(DemandInterestDetailActivity.class,
                shadowOf(demand).getNextStartedActivity()).setup().get();
        // The interest detail built from the started intent totals 0.24 for these holdings.
        assertEquals("0.24", text(interest, R.id.mTvDemandInterestDetailTotal));
        demand.findViewById(R.id.mVDemandPeriodTradeRecode).performClick();
        DemandPeriodRecordActivity records = Robolectric.buildActivity(DemandPeriodRecordActivity.class,
                shadowOf(demand).getNextStartedActivity()).setup().get();
        settle(200);
        // The records screen's first fragment has a ListView as its root view, and it ends with 2
        // rows.
        ListView ins = (ListView) records.getSupportFragmentManager().getFragments().get(0).getView();
        await(() -> ins.getAdapter().getCount() == 2);
    }

    @Test
    public void allTradeRecordsListOrdersAndTransfers() throws Exception {
        User user = loginUser();
        hold(user, "2002", "3000.00", 1);
        hold(user, "1001", "500.00", 2);
        AllTradeRecodeActivity records = Robolectric.buildActivity(AllTradeRecodeActivity.class).setup().get();
        // The adapter is read from a private field and ends with one row per order, 2 here.
        android.widget.BaseAdapter adapter = (android.widget.BaseAdapter) field(records, AllTradeRecodeActivity.class, "tradeRecodeAdapter");
        await(() -> adapter.getCount() == 2);
    }

    @Test
    public void fixedHoldingsOpenTheirDetail() throws Exception {
        User user = loginUser();
        // One holding of 2002 is five days old and one of 1001 is two days old. Only one of them
        // lists under the FIXED_PERIOD_TYPE 0 fragment.
        hold(user, "2002", "3000.00", 5);
        hold(user, "1001", "500.00", 2);
        UserFixedPeriodActivity fixed = Robolectric.buildActivity(UserFixedPeriodActivity.class).setup().get();
        settle(300);
        FixedPeriodFragment running = null;
        for (Fragment f : fixed.getSupportFragmentManager().getFragments()) {
            // Picks, among the fragments the screen added, the one whose arguments carry
            // FIXED_PERIOD_TYPE 0.
            if (f instanceof FixedPeriodFragment && f.getArguments().getInt("FIXED_PERIOD_TYPE") == 0) {
                running = (FixedPeriodFragment) f;
            }
        }
        ListView list = (ListView) running.getView();
        await(() -> list.getAdapter().getCount() == 1);
        // Tapping the row passes the holding as FIXED_PERIOD_ITEM. Its amount, 3000.00, shows it
        // is the 2002 holding.
        list.performItemClick(list, 0, 0);
        Intent open = shadowOf(fixed).getNextStartedActivity();
        assertEquals(UserFixedPeriodDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("3000.00", ((UserFixedPeriodItem) open.getSerializableExtra("FIXED_PERIOD_ITEM")).amount);
    }
}
