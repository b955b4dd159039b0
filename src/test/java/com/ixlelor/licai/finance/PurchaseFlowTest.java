package com.ixlelor.licai.finance;

import static com.ixlelor.licai.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.ixlelor.licai.AppTestSupport;
import com.ixlelor.licai.pay.PayFlowTest;
import com.ixlelor.licai.R;
import com.ixlelor.licai.account.AccountInfo;
import com.ixlelor.licai.ui.fixed_period.FixedPeriodActivity;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;

/** Fixed- and demand-period purchases through their screens against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseFlowTest {
    private BackendServer server;
    private User user;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetSessionManager();
        server = AppTestSupport.startBackendServer();
        user = AppTestSupport.loginUser(server, "13800000001", "abc12345");
        PayFlowTest.makePayReady(user, server);
        user.balance = new BigDecimal("1000.00");
        AccountInfo.getInstance().balance = "1000.00";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The started screen of the given class (a pay screen's finish() also starts HomeActivity when none runs). */
    static Intent started(Activity activity, Class<?> type) {
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (i.getComponent().getClassName().equals(type.getName())) return i;
        }
        return null;
    }

    private FixedPeriodActivity openFixed() {
        RuntimeEnvironment.getApplication().getSharedPreferences("productitem", Context.MODE_PRIVATE).edit()
                .putString("data", "[{\"productId\":\"2002\",\"productType\":1,\"monthNum\":3,\"incomeType\":2,"
                        + "\"title\":\"稳盈计划3个月\",\"rate\":\"6.50\",\"balance\":\"1500000.00\",\"total\":\"2000000.00\"}]").commit();
        return Robolectric.buildActivity(FixedPeriodActivity.class,
                new Intent().putExtra("joinnow", "立即加入").putExtra("available", true)).setup().get();
    }

    private Intent submitFixed(FixedPeriodActivity fixed, String amount) throws Exception {
        ((EditText) fixed.findViewById(R.id.mEtFixedPeriodAmount)).setText(amount);
        fixed.findViewById(R.id.mBtFixedPeriodJoin).performClick();
        await(() -> shadowOf(fixed).peekNextStartedActivity() != null);
        return shadowOf(fixed).getNextStartedActivity();
    }

    /** The pay screen once its cards and red packets are loaded (the pay mode is chosen then). */
    private static Activity openSubmit(Intent pay) throws Exception {
        final Activity submit = Robolectric.buildActivity(SubmitPayActivity.class, pay).setup().get();
        await(() -> submit.findViewById(R.id.mLhSubmitPayHelper).getVisibility() != android.view.View.VISIBLE);
        return submit;
    }

    @Test
    public void fixedPurchaseFromTheBalance() throws Exception {
        FixedPeriodActivity fixed = openFixed();
        Intent pay = submitFixed(fixed, "100");
        assertEquals(SubmitPayActivity.class.getName(), pay.getComponent().getClassName());
        final Activity submit = openSubmit(pay);
        ((EditText) submit.findViewById(R.id.mEtSubmitPayInputPsd)).setText("135790");
        submit.findViewById(R.id.mBtSubmitPay).performClick();
        await(() -> shadowOf(submit).peekNextStartedActivity() != null);
        Intent paid = started(submit, PayResultActivity.class);
        Activity result = Robolectric.buildActivity(PayResultActivity.class, paid).setup().get();
        assertEquals("￥100.00", ((android.widget.TextView) result.findViewById(R.id.tv_pay_money)).getText().toString());
        assertEquals(new BigDecimal("900.00"), user.balance);
    }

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
        fixedPurchaseFromTheBalance();
        android.support.v4.app.FragmentActivity holdings = Robolectric.buildActivity(com.ixlelor.licai.ui.account.UserFixedPeriodActivity.class).setup().get();
        android.widget.ListView running = null;
        for (android.support.v4.app.Fragment f : holdings.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("FIXED_PERIOD_TYPE") == 0) running = listIn(f.getView());
        }
        final android.widget.ListView runningList = running;
        await(() -> runningList.getAdapter() != null && runningList.getAdapter().getCount() == 1);
        runningList.performItemClick(runningList, 0, 0);
        Activity detail = Robolectric.buildActivity(com.ixlelor.licai.ui.fixed_period.UserFixedPeriodDetailActivity.class,
                started(holdings, com.ixlelor.licai.ui.fixed_period.UserFixedPeriodDetailActivity.class)).setup().get();
        assertEquals("100.00元", AppTestSupport.text(detail, R.id.mTvUserFixedPeriodDetailAmount));
        detail.findViewById(R.id.mTvFixedPeriodDetailLendList).performClick();
        Activity lends = Robolectric.buildActivity(com.ixlelor.licai.ui.fixed_period.FixedLendListActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        android.widget.ListView list = listIn(lends.findViewById(R.id.mPlvFixedLendList));
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 1);
        list.performItemClick(list, 0, 0);
        Activity lend = Robolectric.buildActivity(com.ixlelor.licai.ui.fixed_period.FixedLendDetailActivity.class,
                shadowOf(lends).getNextStartedActivity()).setup().get();
        assertEquals("王**", AppTestSupport.text(lend, R.id.mTvFixedLendDetailName));
        assertEquals("100.00元", AppTestSupport.text(lend, R.id.mTvFixedLendDetailAmount));
    }

    @Test
    public void fixedEmptyAmountStaysOnTheFormWrongPasswordIsRefusedAndOverBalanceWaitsForCardPay() throws Exception {
        FixedPeriodActivity fixed = openFixed();
        fixed.findViewById(R.id.mBtFixedPeriodJoin).performClick();
        assertEquals("请输入转入份额", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(fixed).getNextStartedActivity());

        // over the balance: the balance pays 1000 (password checked), WeChat the rest
        final Activity submit = openSubmit(submitFixed(fixed, "5000"));
        ((EditText) submit.findViewById(R.id.mEtSubmitPayInputPsd)).setText("000000");
        submit.findViewById(R.id.mBtSubmitPay).performClick();
        await(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(new BigDecimal("1000.00"), user.balance);
        ((EditText) submit.findViewById(R.id.mEtSubmitPayInputPsd)).setText("135790");
        submit.findViewById(R.id.mBtSubmitPay).performClick();
        await(() -> "微信支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(started(submit, PayResultActivity.class));
        assertEquals("unpaid", com.ixlelor.server.FinanceActions.of(server.getState()).orders.get(0).get("status").getAsString());
        assertEquals(new BigDecimal("1000.00"), user.balance); // the balance part goes only when the order is paid
    }

    @Test
    public void fixedPurchaseWithARedPacketTakesLessFromTheBalanceAndUsesItUp() throws Exception {
        PayActions.giveRedPackets(server.getState(), user); // as registration gives them
        final Activity submit = openSubmit(submitFixed(openFixed(), "100"));
        assertEquals("可抵扣10.00元  新手红包", AppTestSupport.text(submit, R.id.mTvSubmitPayPayDeductionText));
        ((EditText) submit.findViewById(R.id.mEtSubmitPayInputPsd)).setText("135790");
        submit.findViewById(R.id.mBtSubmitPay).performClick();
        await(() -> shadowOf(submit).peekNextStartedActivity() != null);
        assertNotNull(started(submit, PayResultActivity.class));
        assertEquals(new BigDecimal("910.00"), user.balance);
        assertEquals("注册", PayActions.account(server.getState(), user.uid).redPackets.get(0).get("name").getAsString());
        assertEquals(1, PayActions.account(server.getState(), user.uid).redPackets.size());
    }

    /** What the web view gets for the page's address: the page (no form data) or the form's answer (posted). */
    private static String page(String url, String form) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes("UTF-8"));
        }
        return new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /** The id the answer page's script hands to the bridge's goToPay. */
    private static String goToPayId(String answer) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("goToPay\\('(\\w+)'\\)").matcher(answer);
        assertTrue(m.find());
        return m.group(1);
    }

    @Test
    public void buyFromTheProductPageOrdersTheChosenAmountPaidThroughTheStandIn() throws Exception {
        PayFlowTest.bindPayService();
        final Activity detail = Robolectric.buildActivity(com.ixlelor.licai.finance.ui.FinanceDetailsActivity.class, new Intent()
                .putExtra("product_type", "10").putExtra("product_id", "2002").putExtra("product_page_id", "0").putExtra("mon_num", "3")).setup().get();
        await(() -> "立即购买".equals(AppTestSupport.text(detail, R.id.action_title)));
        detail.findViewById(R.id.login_action_layout).performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        com.ixlelor.licai.view.webview.WebViewActivity web = Robolectric.buildActivity(com.ixlelor.licai.view.webview.WebViewActivity.class, open).setup().get();
        String url = open.getStringExtra("URL_LINK");
        assertTrue(page(url, null).contains("name=\"amount\""));
        web.jsEvent.goToPay(goToPayId(page(url, "amount=50")));
        AppTestSupport.awaitToast("起投金额为100.00元");
        assertEquals(0, FinanceActions.of(server.getState()).orders.size());

        PayService.setNextResult("{\"ret_code\":\"0000\",\"ret_msg\":\"交易成功\"}");
        web.jsEvent.goToPay(goToPayId(page(url, "amount=100")));
        AppTestSupport.awaitToast("支付成功");
        com.google.gson.JsonObject order = FinanceActions.of(server.getState()).orders.get(0);
        assertEquals("100.00", order.get("amount").getAsString());
        assertEquals("paid", order.get("status").getAsString());
        assertEquals("500100.00", FinanceActions.product(server.getState(), "2002").get("sold_amount").getAsString());
        assertEquals(new BigDecimal("1000.00"), user.balance);
    }

    private Intent joinDemand(String amount) throws Exception {
        com.ixlelor.licai.ui.home.ProductItem item = new com.ixlelor.licai.ui.home.ProductItem();
        item.productId = "1001";
        item.productType = com.ixlelor.licai.ui.pay.ProductType.DEMAND_PERIOD;
        item.rate = "4.50";
        item.remainAmount = "10000000.00";
        item.totalAmount = "10000000.00";
        java.util.ArrayList<com.ixlelor.licai.ui.home.ProductItem> items = new java.util.ArrayList<>();
        items.add(item);
        com.ixlelor.base.BaseApp.getInstance().setItems(items);
        final Activity demand = Robolectric.buildActivity(com.ixlelor.licai.ui.demand_period.DemandPeriodActivity.class).setup().get();
        ((EditText) demand.findViewById(R.id.mEtDemandPeriodFlowAmount)).setText(amount);
        demand.findViewById(R.id.mBtDemandPeriodJoin).performClick();
        await(() -> shadowOf(demand).peekNextStartedActivity() != null);
        return shadowOf(demand).getNextStartedActivity();
    }

    @Test
    public void demandPurchaseFromTheBalanceAndOverItGoesToMixedPayment() throws Exception {
        Intent pay = joinDemand("100");
        assertEquals(com.ixlelor.licai.ui.demand_period.DemandBalancePayActivity.class.getName(), pay.getComponent().getClassName());
        final Activity balance = Robolectric.buildActivity(com.ixlelor.licai.ui.demand_period.DemandBalancePayActivity.class, pay).setup().get();
        await(() -> balance.findViewById(R.id.mLhSubmitPayHelper).getVisibility() != android.view.View.VISIBLE);
        ((EditText) balance.findViewById(R.id.mEtSubmitPayInputPsd)).setText("000000");
        balance.findViewById(R.id.mBtSubmitPay).performClick();
        await(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) balance.findViewById(R.id.mEtSubmitPayInputPsd)).setText("135790");
        balance.findViewById(R.id.mBtSubmitPay).performClick();
        await(() -> shadowOf(balance).peekNextStartedActivity() != null);
        assertNotNull(started(balance, PayResultActivity.class));
        assertEquals(new BigDecimal("900.00"), user.balance);
        AccountInfo.getInstance().balance = "900.00";
        assertEquals(com.ixlelor.licai.ui.demand_period.DemandMixturePayActivity.class.getName(),
                joinDemand("5000").getComponent().getClassName());
    }
}
