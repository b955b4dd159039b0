/*
 * Walks fixed-period and demand-period purchases through their screens under Robolectric against a
 * locally started backend server. setUp resets the session, logs a user in, makes the user ready
 * to pay and sets the balance to 1000.00 both in the server's user and in the app's AccountInfo.
 * Helpers chain the screens in the app's order: load the product list, open the fixed or demand
 * screen, submit an amount, then open the pay screen once its data has loaded. Each screen is
 * built from the intent the previous one started. Tests then check the toasts, the started
 * screens, the server's orders and the changes to balance and red packets. The buy-from-page test
 * fetches the web page's HTTP responses directly and calls the web view's JavaScript bridge with
 * the id taken from them.
 */
package com.ixlelor.licai.finance;

import static com.ixlelor.licai.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.ixlelor.licai.AppTestSupport;
import com.ixlelor.licai.pay.PayFlowTest;
import com.ixlelor.licai.R;
import com.ixlelor.licai.account.AccountInfo;
import com.ixlelor.licai.ui.fixed_period.FixedPeriodActivity;
import com.ixlelor.licai.ui.main.MainActivity;
import com.ixlelor.licai.ui.mymessage.MyMessageDetailsActivity;
import com.ixlelor.licai.ui.pay.PayResultActivity;
import com.ixlelor.licai.ui.pay.SubmitPayActivity;
import com.ixlelor.licai.ui.safety.AuthInfo;
import com.ixlelor.server.BackendServer;
import com.ixlelor.server.FinanceActions;
import com.ixlelor.server.PayActions;
import com.ixlelor.server.User;
import com.yintong.secure.service.PayService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;

/** Fixed- and demand-period purchases through their screens against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseFlowTest {
    /**
     * Started before each test and stopped after it.
     */
    private BackendServer server;
    /**
     * The server-side user; tests set its balance before a purchase and compare it afterwards.
     */
    private User user;

    @Before
    public void setUp() throws Exception {
        // The session is cleared before logging in, so the new login is the one the screens use.
        AppTestSupport.resetSessionManager();
        server = AppTestSupport.startBackendServer();
        user = AppTestSupport.loginUser(server, "13800000001", "abc12345");
        PayFlowTest.makePayReady(user, server);
        // The server's balance and the app's cached AccountInfo balance are set to the same value,
        // so the screens and the server agree on what the balance can pay.
        user.balance = new BigDecimal("1000.00");
        AccountInfo.getInstance().balance = "1000.00";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The started screen of the given class (an older screen's finish() also starts HomeActivity when no screen of the app runs). */
    static Intent started(Activity activity, Class<?> type) {
        // Removes started intents one at a time until one matches the class and returns that one.
        // Intents that do not match, such as a home screen started by finish(), are dropped, and
        // null comes back once none are left.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (i.getComponent().getClassName().equals(type.getName())) return i;
        }
        return null;
    }

    /** The main screen on its finance tab, which loads the product list (and caches it for the older purchase screens). */
    private static void loadProductList() throws Exception {
        // Index 1 opens the main screen on its finance tab.
        Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("mDefaultIndex", 1)).setup();
        // The tab's request fills BaseApp's item cache asynchronously, and the fixed and demand
        // screens read that cache.
        await(() -> com.ixlelor.base.BaseApp.getInstance().getItems() != null);
    }

    /** The fixed screen on row 1 of the cached list (稳盈计划3个月), opened as a list row opens it. */
    private FixedPeriodActivity openFixed() throws Exception {
        loadProductList();
        // The list index, button text and available flag are passed the way a list row passes
        // them.
        return Robolectric.buildActivity(FixedPeriodActivity.class, new Intent().putExtra("HOME_CONTENT_INDEX", 1)
                .putExtra("joinnow", "立即加入").putExtra("available", true)).setup().get();
    }

    private Intent submitFixed(FixedPeriodActivity fixed, String amount) throws Exception {
        ((EditText) fixed.findViewById(R.id.mEtFixedPeriodAmount)).setText(amount);
        fixed.findViewById(R.id.mBtFixedPeriodJoin).performClick();
        // peekNextStartedActivity leaves the intent in place, so the following get returns the
        // intent the poll saw.
        await(() -> shadowOf(fixed).peekNextStartedActivity() != null);
        return shadowOf(fixed).getNextStartedActivity();
    }

    /** The pay screen once its cards and red packets are loaded (the pay mode is chosen then). */
    private static Activity openSubmit(Intent pay) throws Exception {
        final Activity submit = Robolectric.buildActivity(SubmitPayActivity.class, pay).setup().get();
        // The helper view stays visible while cards and red packets load; the pay mode is chosen
        // only after it hides.
        await(() -> submit.findViewById(R.id.mLhSubmitPayHelper).getVisibility() != android.view.View.VISIBLE);
        return submit;
    }

    @Test
    public void fixedPurchaseFromTheBalance() throws Exception {
        FixedPeriodActivity fixed = openFixed();
        assertEquals("稳盈计划3个月", AppTestSupport.text(fixed, R.id.mTvFixedPeriodMonth));
        // Tapping the second option and then the first leaves the first selected; the order check
        // at the end shows which income type reached the server.
        fixed.findViewById(R.id.mRbFixedPeriod2).performClick();
        fixed.findViewById(R.id.mRbFixedPeriod1).performClick();
        Intent pay = submitFixed(fixed, "100");
        assertEquals(SubmitPayActivity.class.getName(), pay.getComponent().getClassName());
        final Activity submit = openSubmit(pay);
        ((EditText) submit.findViewById(R.id.mEtSubmitPayInputPsd)).setText("135790");
        submit.findViewById(R.id.mBtSubmitPay).performClick();
        await(() -> shadowOf(submit).peekNextStartedActivity() != null);
        // started skips any other screens and returns the pay result screen.
        Intent paid = started(submit, PayResultActivity.class);
        Activity result = Robolectric.buildActivity(PayResultActivity.class, paid).setup().get();
        assertEquals("￥100.00", ((android.widget.TextView) result.findViewById(R.id.tv_pay_money)).getText().toString());
        // 1000.00 minus the 100 paid leaves 900.00.
        assertEquals(new BigDecimal("900.00"), user.balance);
        assertEquals("1", com.ixlelor.server.FinanceActions.of(server.getState()).orders.get(0).get("income_type").getAsString());
    }

    @Test
    public void messageActionOpensTheFirstJoinableFixedProductAndPayingReturnsToTheMainScreen() throws Exception {
        // A main screen is running before the purchase, so closing the pay screen does not need to
        // open another home screen.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Posts a message to the user with action 4007, which the detail screen carries out when
        // its content is tapped.
        com.ixlelor.server.WebActions.Message m = com.ixlelor.server.WebActions.of(server.getState()).post(user.uid, "新品", "新手专享计划开售", "4007");
        final Activity detail = Robolectric.buildActivity(MyMessageDetailsActivity.class, new Intent().putExtra("msg_id", m.id)
                .putExtra("msg_status", "0").putExtra("position", 0).putExtra("msg_action", "4007")).setup().get();
        // The content loads asynchronously, and tapping it before it arrives would run nothing.
        await(() -> "新手专享计划开售".equals(AppTestSupport.text(detail, R.id.mTvMessageDetailsContent)));
        detail.findViewById(R.id.mTvMessageDetailsContent).performClick();
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        FixedPeriodActivity fixed = Robolectric.buildActivity(FixedPeriodActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // While the user has not bought anything, the message opens this first product.
        assertEquals("新手专享计划", AppTestSupport.text(fixed, R.id.mTvFixedPeriodMonth));
        // The balance is loaded after the screen opens and is shown with a thousands separator.
        await(() -> AppTestSupport.text(fixed, R.id.mTvFixedPeriodUserBalance).contains("1,000.00"));
        assertTrue(fixed.findViewById(R.id.mBtFixedPeriodJoin).isEnabled());
        final Activity submit = openSubmit(submitFixed(fixed, "100"));
        ((EditText) submit.findViewById(R.id.mEtSubmitPayInputPsd)).setText("135790");
        submit.findViewById(R.id.mBtSubmitPay).performClick();
        // The pay screen finishing marks the end of the payment.
        await(submit::isFinishing);
        // the last screen started is the result: closing the pay screen opened no older home over the main screen
        Intent paid = shadowOf(submit).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), paid.getComponent().getClassName());
        Activity result = Robolectric.buildActivity(PayResultActivity.class, paid).setup().get();
        assertEquals("￥100.00", ((android.widget.TextView) result.findViewById(R.id.tv_pay_money)).getText().toString());
        // The order is for product 2001, the one the message opened.
        assertEquals("2001", com.ixlelor.server.FinanceActions.of(server.getState()).orders.get(0).get("product_id").getAsString());
        // now that the user has bought, the message opens the first product still open to them
        detail.findViewById(R.id.mTvMessageDetailsContent).performClick();
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        FixedPeriodActivity next = Robolectric.buildActivity(FixedPeriodActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("稳盈计划3个月", AppTestSupport.text(next, R.id.mTvFixedPeriodMonth));
        assertTrue(next.findViewById(R.id.mBtFixedPeriodJoin).isEnabled());
    }

    /**
     * Depth-first search that returns the first ListView in the tree, the view itself included, or
     * null when there is none.
     */
    private static android.widget.ListView listIn(android.view.View v) {
        if (v instanceof android.widget.ListView) return (android.widget.ListView) v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.widget.ListView found = listIn(((android.view.ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void fixedHoldingDetailListsItsLendsAndOpensOne() throws Exception {
        // Runs a whole balance purchase first, so the user has exactly one fixed holding.
        fixedPurchaseFromTheBalance();
        android.support.v4.app.FragmentActivity holdings = Robolectric.buildActivity(com.ixlelor.licai.ui.account.UserFixedPeriodActivity.class).setup().get();
        android.widget.ListView running = null;
        for (android.support.v4.app.Fragment f : holdings.getSupportFragmentManager().getFragments()) {
            // Only the fragment whose FIXED_PERIOD_TYPE argument is 0 is kept; if none matched,
            // running would stay null and the await below would throw.
            if (f.getArguments().getInt("FIXED_PERIOD_TYPE") == 0) running = listIn(f.getView());
        }
        final android.widget.ListView runningList = running;
        // The list must show exactly the one order just made.
        await(() -> runningList.getAdapter() != null && runningList.getAdapter().getCount() == 1);
        runningList.performItemClick(runningList, 0, 0);
        // The detail screen is built from the intent the row tap started, skipping any other
        // started screens.
        Activity detail = Robolectric.buildActivity(com.ixlelor.licai.ui.fixed_period.UserFixedPeriodDetailActivity.class,
                started(holdings, com.ixlelor.licai.ui.fixed_period.UserFixedPeriodDetailActivity.class)).setup().get();
        assertEquals("100.00元", AppTestSupport.text(detail, R.id.mTvUserFixedPeriodDetailAmount));
        detail.findViewById(R.id.mTvFixedPeriodDetailLendList).performClick();
        Activity lends = Robolectric.buildActivity(com.ixlelor.licai.ui.fixed_period.FixedLendListActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // The lend list's ListView is nested inside the page list view, so it is found by
        // searching the tree.
        android.widget.ListView list = listIn(lends.findViewById(R.id.mPlvFixedLendList));
        // Waits until at least one real row is present beyond the headers and footers.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        list.performItemClick(list, 0, 0);
        Activity lend = Robolectric.buildActivity(com.ixlelor.licai.ui.fixed_period.FixedLendDetailActivity.class,
                shadowOf(lends).getNextStartedActivity()).setup().get();
        // The borrower's name comes back masked.
        assertEquals("王**", AppTestSupport.text(lend, R.id.mTvFixedLendDetailName));
        assertEquals("100.00元", AppTestSupport.text(lend, R.id.mTvFixedLendDetailAmount));
    }

    @Test
    public void lendListScrolledToPageTwoKeepsPageOne() throws Exception {
        fixedPurchaseFromTheBalance();
        com.google.gson.JsonObject order = FinanceActions.of(server.getState()).orders.get(0);
        // At 70000.00 the order covers eleven borrowers, which takes two pages of ten.
        order.addProperty("amount", "70000.00"); // lent to 11 borrowers: two pages of 10
        Activity lends = Robolectric.buildActivity(com.ixlelor.licai.ui.fixed_period.FixedLendListActivity.class,
                new Intent().putExtra("PLAN_ID", order.get("plan_id").getAsString())).setup().get();
        com.ixlelor.pageListview.PageListView pages = lends.findViewById(R.id.mPlvFixedLendList);
        android.widget.ListView list = listIn(pages);
        // Counts data rows only; 0 while no adapter has been set.
        java.util.function.IntSupplier rows = () -> list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
        await(() -> rows.getAsInt() == 10);
        // A first visible row of 0 with a visible count equal to the total count tells the page
        // view that the last row is on screen, which requests the next page.
        pages.onScroll(list, 0, list.getAdapter().getCount(), list.getAdapter().getCount()); // the last row shows
        // Eleven rows means page two was added to the ten rows of page one instead of replacing
        // them.
        await(() -> rows.getAsInt() == 11);
    }

    @Test
    public void fixedEmptyAmountStaysOnTheFormWrongPasswordIsRefusedAndOverBalanceWaitsForCardPay() throws Exception {
        FixedPeriodActivity fixed = openFixed();
        // With no amount entered, the join button only shows a toast.
        fixed.findViewById(R.id.mBtFixedPeriodJoin).performClick();
        assertEquals("请输入转入份额", ShadowToast.getTextOfLatestToast());
        // Running a second of main-thread work gives any delayed screen start time to happen
        // before checking that none did.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(fixed).getNextStartedActivity());

        // over the balance: the balance pays 1000 (password checked), WeChat the rest
        final Activity submit = openSubmit(submitFixed(fixed, "5000"));
        ((EditText) submit.findViewById(R.id.mEtSubmitPayInputPsd)).setText("000000");
        submit.findViewById(R.id.mBtSubmitPay).performClick();
        // A wrong password is refused with a toast and takes nothing from the balance.
        await(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(new BigDecimal("1000.00"), user.balance);
        ((EditText) submit.findViewById(R.id.mEtSubmitPayInputPsd)).setText("135790");
        submit.findViewById(R.id.mBtSubmitPay).performClick();
        // With the right password, the part not covered by the balance goes to WeChat, which does
        // not complete here.
        await(() -> "微信支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(started(submit, PayResultActivity.class));
        // The order stays unpaid on the server.
        assertEquals("unpaid", com.ixlelor.server.FinanceActions.of(server.getState()).orders.get(0).get("status").getAsString());
        assertEquals(new BigDecimal("1000.00"), user.balance); // the balance part goes only when the order is paid
    }

    @Test
    public void fixedPurchaseWithARedPacketTakesLessFromTheBalanceAndUsesItUp() throws Exception {
        // Gives the user the registration red packets.
        PayActions.giveRedPackets(server.getState(), user); // as registration gives them
        final Activity submit = openSubmit(submitFixed(openFixed(), "100"));
        // The pay screen offers the 10.00 packet.
        assertEquals("可抵扣10.00元  新手红包", AppTestSupport.text(submit, R.id.mTvSubmitPayPayDeductionText));
        ((EditText) submit.findViewById(R.id.mEtSubmitPayInputPsd)).setText("135790");
        submit.findViewById(R.id.mBtSubmitPay).performClick();
        await(() -> shadowOf(submit).peekNextStartedActivity() != null);
        assertNotNull(started(submit, PayResultActivity.class));
        // 1000.00 minus (100 minus the 10.00 packet) leaves 910.00.
        assertEquals(new BigDecimal("910.00"), user.balance);
        assertEquals("注册", PayActions.account(server.getState(), user.uid).redPackets.get(0).get("name").getAsString());
        // The packet used is removed, so one packet remains, the one named as checked above.
        assertEquals(1, PayActions.account(server.getState(), user.uid).redPackets.size());
    }

    @Test
    public void redPacketTickedAgainAfterUntickingTheBalanceAsksThePasswordAndPaysFromTheBalance() throws Exception {
        PayActions.giveRedPackets(server.getState(), user);
        // A balance of 95.00 with the 10.00 packet covers 100, but without the packet it does not.
        user.balance = new BigDecimal("95.00");
        AccountInfo.getInstance().balance = "95.00";
        final Activity submit = openSubmit(submitFixed(openFixed(), "100"));
        // These three taps must leave the balance selected again once the packet is ticked again.
        submit.findViewById(R.id.mVSubmitPayDeduction).performClick(); // without the packet the balance pays part
        submit.findViewById(R.id.mVSubmitPayByBalance).performClick(); // balance unticked
        submit.findViewById(R.id.mVSubmitPayDeduction).performClick(); // balance and packet cover it again
        assertTrue(submit.findViewById(R.id.mVSubmitPayByBalance).isSelected());
        // Because the balance pays again, the password field must show.
        assertEquals(android.view.View.VISIBLE, submit.findViewById(R.id.mEtSubmitPayInputPsd).getVisibility());
        ((EditText) submit.findViewById(R.id.mEtSubmitPayInputPsd)).setText("135790");
        submit.findViewById(R.id.mBtSubmitPay).performClick();
        await(() -> shadowOf(submit).peekNextStartedActivity() != null);
        assertNotNull(started(submit, PayResultActivity.class));
        // 95.00 minus the 90 left after the packet leaves 5.00.
        assertEquals(new BigDecimal("5.00"), user.balance);
    }

    /** What the web view gets for the page's address: the page (no form data) or the form's answer (posted). */
    private static String page(String url, String form) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        if (form != null) {
            // Turning on output makes HttpURLConnection send a POST carrying the form body;
            // without form data it sends a GET.
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes("UTF-8"));
        }
        // The \A delimiter matches only at the start of the input, so next() returns the whole
        // body; an empty body makes next() throw.
        return new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /** The id the answer page's script hands to the bridge's goToPay. */
    private static String goToPayId(String answer) {
        // Captures the word characters quoted inside the first goToPay call; the assertion fails
        // when the page has none.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("goToPay\\('(\\w+)'\\)").matcher(answer);
        assertTrue(m.find());
        return m.group(1);
    }

    @Test
    public void buyFromTheProductPageOrdersTheChosenAmountPaidThroughTheStandIn() throws Exception {
        // Binds the pay service that the web page's payment goes through.
        PayFlowTest.bindPayService();
        final Activity detail = Robolectric.buildActivity(com.ixlelor.licai.finance.ui.FinanceDetailsActivity.class, new Intent()
                .putExtra("product_type", "10").putExtra("product_id", "2002").putExtra("product_page_id", "0").putExtra("mon_num", "3")).setup().get();
        await(() -> "稳盈计划3个月".equals(AppTestSupport.text(detail, R.id.header_title_text)));
        // The user from setUp is logged in, so the buy button opens the web page instead of the
        // login screen.
        detail.findViewById(R.id.login_action_layout).performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        com.ixlelor.licai.view.webview.WebViewActivity web = Robolectric.buildActivity(com.ixlelor.licai.view.webview.WebViewActivity.class, open).setup().get();
        String url = open.getStringExtra("URL_LINK");
        // The plain GET returns the form with its amount field.
        assertTrue(page(url, null).contains("name=\"amount\""));
        // Posting 50 returns an answer page whose id, handed to the bridge, is refused with the
        // 100.00 minimum toast and creates no order.
        web.jsEvent.goToPay(goToPayId(page(url, "amount=50")));
        AppTestSupport.awaitToast("起投金额为100.00元");
        assertEquals(0, FinanceActions.of(server.getState()).orders.size());

        // The pay service's next answer is a success code, so the next payment completes.
        PayService.setNextResult("{\"ret_code\":\"0000\",\"ret_msg\":\"交易成功\"}");
        web.jsEvent.goToPay(goToPayId(page(url, "amount=100")));
        AppTestSupport.awaitToast("支付成功");
        com.google.gson.JsonObject order = FinanceActions.of(server.getState()).orders.get(0);
        assertEquals("100.00", order.get("amount").getAsString());
        assertEquals("paid", order.get("status").getAsString());
        // The product's sold amount rises from 500000.00 by the 100 ordered.
        assertEquals("500100.00", FinanceActions.product(server.getState(), "2002").get("sold_amount").getAsString());
        // The payment went through the pay service, so the balance is untouched.
        assertEquals(new BigDecimal("1000.00"), user.balance);
    }

    /** Demand holdings (the rate of the cached list) → 转入 → the demand screen → join. */
    private Intent joinDemand(String amount) throws Exception {
        // The holdings screen reads its rate from the cached list, so the list is loaded first.
        loadProductList();
        final Activity holdings = Robolectric.buildActivity(com.ixlelor.licai.ui.account.UserDemandPeriodActivity.class).setup().get();
        assertEquals("4.50%", AppTestSupport.text(holdings, R.id.mTvUserDemandPeriodRate));
        holdings.findViewById(R.id.mBtUserDemandPeriodJoin).performClick();
        final Activity demand = Robolectric.buildActivity(com.ixlelor.licai.ui.demand_period.DemandPeriodActivity.class,
                shadowOf(holdings).getNextStartedActivity()).setup().get();
        ((EditText) demand.findViewById(R.id.mEtDemandPeriodFlowAmount)).setText(amount);
        demand.findViewById(R.id.mBtDemandPeriodJoin).performClick();
        await(() -> shadowOf(demand).peekNextStartedActivity() != null);
        // Returns the pay screen the demand screen chose for the amount, as the last test shows:
        // balance pay when the amount fits the balance, mixed pay when it does not.
        return shadowOf(demand).getNextStartedActivity();
    }

    @Test
    public void demandHoldingsFromAFreshStartLoadTheListAndJoinOpensTheDemandProduct() throws Exception {
        // No list is loaded first, so the holdings screen has to load it itself; the rate is
        // polled for that reason.
        final Activity holdings = Robolectric.buildActivity(com.ixlelor.licai.ui.account.UserDemandPeriodActivity.class).setup().get();
        await(() -> "4.50%".equals(AppTestSupport.text(holdings, R.id.mTvUserDemandPeriodRate)));
        holdings.findViewById(R.id.mBtUserDemandPeriodJoin).performClick();
        Activity demand = Robolectric.buildActivity(com.ixlelor.licai.ui.demand_period.DemandPeriodActivity.class,
                shadowOf(holdings).getNextStartedActivity()).setup().get();
        // The demand screen shows the rate without the percent sign.
        assertEquals("4.50", AppTestSupport.text(demand, R.id.mTvDemandPeriodRate));
    }

    @Test
    public void mixedPaymentShowsThePayRowsAgainWhenASmallerRedPacketIsPicked() throws Exception {
        // The packets come in this order, so popup row 1 below is the 5.00 packet.
        PayActions.giveRedPackets(server.getState(), user); // 10.00 first, then 5.00
        user.balance = new BigDecimal("92.00");
        AccountInfo.getInstance().balance = "92.00";
        final Activity mixed = Robolectric.buildActivity(com.ixlelor.licai.ui.demand_period.DemandMixturePayActivity.class,
                joinDemand("100")).setup().get();
        // The deduction text appears once the packets have loaded.
        await(() -> AppTestSupport.text(mixed, R.id.mTvSubmitPayPayDeductionText).startsWith("可抵扣10"));
        // 92.00 plus 10.00 is 102.00, which covers 100, so no WeChat row is shown.
        assertEquals(android.view.View.GONE, mixed.findViewById(R.id.mVSubmitPayByWx).getVisibility()); // 92 + 10 cover 100
        mixed.findViewById(R.id.mVSubmitPayDeductionSlt).performClick();
        // The packet picker is the application's latest popup window, and its content is a
        // ListView.
        android.widget.ListView packets = (android.widget.ListView) shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // 92.00 plus 5.00 is 97.00, which is short of 100, so the WeChat row must show again.
        packets.performItemClick(null, 1, 1); // 92 + 5 do not
        assertEquals(android.view.View.VISIBLE, mixed.findViewById(R.id.mVSubmitPayByWx).getVisibility());
    }

    @Test
    public void demandPurchaseFromTheBalanceAndOverItGoesToMixedPayment() throws Exception {
        Intent pay = joinDemand("100");
        // 100 fits the 1000.00 balance, so the balance pay screen opens.
        assertEquals(com.ixlelor.licai.ui.demand_period.DemandBalancePayActivity.class.getName(), pay.getComponent().getClassName());
        final Activity balance = Robolectric.buildActivity(com.ixlelor.licai.ui.demand_period.DemandBalancePayActivity.class, pay).setup().get();
        await(() -> balance.findViewById(R.id.mLhSubmitPayHelper).getVisibility() != android.view.View.VISIBLE);
        ((EditText) balance.findViewById(R.id.mEtSubmitPayInputPsd)).setText("000000");
        balance.findViewById(R.id.mBtSubmitPay).performClick();
        // The wrong password is refused before the right one is tried on the same screen.
        await(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) balance.findViewById(R.id.mEtSubmitPayInputPsd)).setText("135790");
        balance.findViewById(R.id.mBtSubmitPay).performClick();
        await(() -> shadowOf(balance).peekNextStartedActivity() != null);
        assertNotNull(started(balance, PayResultActivity.class));
        assertEquals(new BigDecimal("900.00"), user.balance);
        // The app's cached balance is brought in line with the server's 900.00 before the second
        // join.
        AccountInfo.getInstance().balance = "900.00";
        // 5000 is over the 900.00 balance, so the demand screen sends the user to mixed payment.
        assertEquals(com.ixlelor.licai.ui.demand_period.DemandMixturePayActivity.class.getName(),
                joinDemand("5000").getComponent().getClassName());
    }
}
