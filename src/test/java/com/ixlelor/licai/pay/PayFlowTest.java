/*
 * Checks recharge and withdraw flows end to end under Robolectric against a backend server started
 * for each test. The static helpers makePayReady, addCard and bindPayService prepare a logged-in
 * user's server account and the pay service binding, and BankCardTest reuses them in its own
 * setup. setUp here adds a card with bindFlag "1" and modifyFlag "0", a bound card the charge
 * screen selects for paying by card. PayService.setNextResult decides what the next card payment
 * returns, and the tests judge the outcome by the user's balance on the server.
 */
package com.ixlelor.licai.pay;

import static com.ixlelor.licai.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.EditText;

import com.ixlelor.licai.AppTestSupport;
import com.ixlelor.licai.R;
import com.ixlelor.licai.ui.account.BankCard;
import com.ixlelor.licai.ui.account.ChargeActivity;
import com.ixlelor.licai.ui.account.OutResultActivity;
import com.ixlelor.licai.ui.account.WithDrawActivity;
import com.ixlelor.licai.ui.account.WithDrawOneStepActivity;
import com.ixlelor.licai.ui.safety.AuthInfo;
import com.ixlelor.licai.ui.safety.RealNamesAuthActivity;
import com.ixlelor.licai.ui.safety.SetPayPassWordActivity;
import com.ixlelor.server.BackendServer;
import com.ixlelor.server.PayActions;
import com.ixlelor.server.User;
import com.google.gson.JsonObject;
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

/** Recharge through the LianLian stand-in and withdraw, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class PayFlowTest {
    private BackendServer server;
    private User user;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetSessionManager();
        server = AppTestSupport.startBackendServer();
        user = AppTestSupport.loginUser(server, "13800000002", "abc12345");
        makePayReady(user, server);
        addCard(server, user, "1", "1", "0");
        bindPayService();
    }

    /** A logged-in user with a trade password ("135790") and a real name, as the pay screens want them. */
    public static void makePayReady(User user, BackendServer server) {
        // Trade password and real name are the two things the pay check asks for; the next test
        // clears each in turn to see where the screen sends the user.
        user.setPayPassword("135790");
        PayActions.account(server.getState(), user.uid).realName = "张三";
        // Clears AuthInfo's loaded flag so the screens' next check loads the auth state again
        // instead of using one from an earlier test.
        AuthInfo.getInstance().loaded = false;
    }

    /** Gives the user an ICBC card ending 2222 on the server. */
    public static void addCard(BackendServer server, User user, String cardIndex, String bindFlag, String modifyFlag) {
        // Every call uses the same card number ending 2222; only cardIndex, bindFlag and
        // modifyFlag vary, and the card goes to the end of the account's list.
        JsonObject card = new JsonObject();
        for (String[] kv : new String[][]{{"cardIndex", cardIndex}, {"cardNo", "6222000011112222"}, {"bankName", "工商银行"},
                {"bankCode", "ICBC"}, {"bindFlag", bindFlag}, {"defaultFlag", "1"}, {"modifyFlag", modifyFlag}, {"singleLimit", "50000"},
                {"dailyLimit", "100000"}, {"iconPath", "icbc.png"}}) {
            card.addProperty(kv[0], kv[1]);
        }
        PayActions.account(server.getState(), user.uid).cards.add(card);
    }

    /** The LianLian stand-in bound in process, as the pay screens bind it. */
    public static void bindPayService() {
        // Registers the binder from a new PayService's onBind(null) under the PayService
        // component, so when the app binds that component it gets this binder in process.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PayService.class), new PayService().onBind(null));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void rechargeByCardIsUnpaidUntilTheStandInSaysPaid() throws Exception {
        final Activity charge = Robolectric.buildActivity(ChargeActivity.class,
                new Intent().putExtra("FLOW_AMOUNT", "100")).setup().get();
        await(() -> charge.findViewById(R.id.mVSubmitPayByLL).isSelected());
        charge.findViewById(R.id.mBtChargeSubmit).performClick();
        // With no result set, the first submit ends in a toast and leaves the balance at zero.
        await(() -> "未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, user.balance.signum());

        PayService.setNextResult("{\"ret_code\":\"0000\",\"ret_msg\":\"交易成功\"}");
        // After setNextResult the same submit succeeds, the screen finishes, and the balance
        // becomes 100.00.
        charge.findViewById(R.id.mBtChargeSubmit).performClick();
        await(charge::isFinishing);
        assertEquals(new BigDecimal("100.00"), user.balance);
    }

    @Test
    public void payCheckSendsToRealNameThenTradePasswordAndThePayResultCodeIsTold() throws Exception {
        // An empty real name makes the pay check stop first at the real-name screen.
        PayActions.account(server.getState(), user.uid).realName = "";
        final ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class,
                new Intent().putExtra("FLOW_AMOUNT", "100")).setup().get();
        await(() -> charge.findViewById(R.id.mVSubmitPayByLL).isSelected());
        charge.findViewById(R.id.mBtChargeSubmit).performClick();
        await(() -> "请先实名认证".equals(ShadowToast.getTextOfLatestToast()));
        org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(charge).getNextStartedActivityForResult();
        assertEquals(RealNamesAuthActivity.class.getName(), next.intent.getComponent().getClassName());
        // The real-name screen is started for a result with request code 97.
        assertEquals(97, next.requestCode);

        PayActions.account(server.getState(), user.uid).realName = "张三";
        // With the real name back, a null trade password sends the next check to the password
        // screen; loaded is cleared again so the change is seen.
        user.setPayPassword(null);
        AuthInfo.getInstance().loaded = false;
        charge.findViewById(R.id.mBtChargeSubmit).performClick();
        await(() -> "请先设置交易密码".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(SetPayPassWordActivity.class.getName(), shadowOf(charge).getNextStartedActivity().getComponent().getClassName());

        // handlePayResult is called directly: code -2 and code -1 each show their own toast.
        charge.handlePayResult(-2, "");
        assertEquals("已取消支付", ShadowToast.getTextOfLatestToast());
        charge.handlePayResult(-1, "");
        assertEquals("inner error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void withdrawOpenedFirstShowsTheBalanceRefusesOverItThenWithinItLowersIt() throws Exception {
        // A 50.00 balance makes 80 too much and 30 acceptable.
        user.balance = new BigDecimal("50.00");
        // an unbound card listed before the bound one (the withdraw card)
        addCard(server, user, "2", "0", "0");
        // Index 1 is the card just appended; moving it to the front with a number ending 4444
        // shows the screens pick the bound card ending 2222, not the first in the list.
        JsonObject unbound = PayActions.account(server.getState(), user.uid).cards.remove(1);
        unbound.addProperty("cardNo", "6222000033334444");
        PayActions.account(server.getState(), user.uid).cards.add(0, unbound);
        // nothing has loaded the account before the withdraw screens
        com.ixlelor.licai.account.AccountInfo.getInstance().balance = "0";
        com.ixlelor.licai.account.AccountInfo.getInstance().loaded = false;
        final Activity step = Robolectric.buildActivity(WithDrawOneStepActivity.class).setup().get();
        await(() -> ((android.widget.TextView) step.findViewById(R.id.mTvWithDrawOneStepCardInfo)).getText().toString().contains("2222"));
        AppTestSupport.awaitPicture((android.widget.ImageView) step.findViewById(R.id.mIvWithDrawOneStepSetBankIco), BankCard.iconBaseUrl + "icbc.png");
        step.findViewById(R.id.mLlWithDrawOneStepPayByQuickChannel).performClick();
        step.findViewById(R.id.mBtWithdrawOneStep).performClick();
        Intent next = shadowOf(step).getNextStartedActivity();
        // Choosing the quick channel passes "2" as the withdraw type to the next screen.
        assertEquals("2", next.getStringExtra("mStrWithDrawOneStepType"));
        final Activity withdraw = Robolectric.buildActivity(WithDrawActivity.class, next).setup().get();
        await(() -> withdraw.findViewById(R.id.mTvWithDrawCardInfo) != null
                && ((android.widget.TextView) withdraw.findViewById(R.id.mTvWithDrawCardInfo)).getText().toString().contains("2222"));
        // The balance label shows the server's 50.00 once the account has loaded.
        await(() -> "可用余额￥50.00".equals(AppTestSupport.text(withdraw, R.id.mTvWithDrawBalance)));
        AppTestSupport.awaitPicture((android.widget.ImageView) withdraw.findViewById(R.id.mIvWithDrawSetBankIco), BankCard.iconBaseUrl + "icbc.png");
        assertTrue(withdraw.findViewById(R.id.mBtWithDrawSubmit).isEnabled());
        ((EditText) withdraw.findViewById(R.id.mEtWithDrawAmount)).setText("80");
        ((EditText) withdraw.findViewById(R.id.mEtDemandPeriodOutPayPsd)).setText("135790");
        withdraw.findViewById(R.id.mBtWithDrawSubmit).performClick();
        // 80 is over the 50.00 balance, so the submit is refused with a toast.
        await(() -> "账户余额不足".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) withdraw.findViewById(R.id.mEtWithDrawAmount)).setText("30");
        withdraw.findViewById(R.id.mBtWithDrawSubmit).performClick();
        await(withdraw::isFinishing);
        Intent out;
        // The empty loop drains started intents until the result screen's; if none is found, out
        // is null and the next assert fails.
        while ((out = shadowOf(withdraw).getNextStartedActivity()) != null
                && !out.getComponent().getClassName().equals(OutResultActivity.class.getName())) { }
        assertTrue(out != null);
        // 50.00 minus the 30 withdrawn leaves 20.00, and exactly one withdrawal is recorded.
        assertEquals(new BigDecimal("20.00"), user.balance);
        assertTrue(PayActions.account(server.getState(), user.uid).withdrawals.size() == 1);
    }
}
