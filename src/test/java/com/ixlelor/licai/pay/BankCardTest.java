/*
 * Drives the bank-card screens under Robolectric against a backend server started for each test,
 * checking both what the screens show and the user's card list on the server. setUp logs a user
 * in, makes them ready to pay, gives them one card through PayFlowTest's helpers, and keeps the
 * account's card list so later asserts see what the screens changed. Screens are chained by hand:
 * started() waits for the intent a screen launches, open() builds that screen from it, and reply()
 * hands the finished child's result back. Each test must therefore call these in the order the app
 * would move between screens.
 */
package com.ixlelor.licai.pay;

import static com.ixlelor.licai.AppTestSupport.await;
import static com.ixlelor.licai.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlelor.licai.AppTestSupport;
import com.ixlelor.licai.R;
import com.ixlelor.licai.session.SessionManager;
import com.ixlelor.licai.ui.account.AddBankCardActivity;
import com.ixlelor.licai.ui.account.BankCard;
import com.ixlelor.licai.ui.account.ChargeActivity;
import com.ixlelor.licai.ui.account.ModifyCardInfoActivity;
import com.ixlelor.licai.ui.account.SelectBankCardActivity;
import com.ixlelor.licai.ui.pay.BindBankCardActivity;
import com.ixlelor.licai.ui.safety.AuthInfo;
import com.ixlelor.licai.ui.validation.ValidationPromptActivity;
import com.ixlelor.licai.ui.validation.ValidationSuccessActivity;
import com.ixlelor.licai.ui.validation.WithdrawAddBankCardActivity;
import com.ixlelor.licai.ui.validation.WithdrawBankListActivity;
import com.ixlelor.licai.ui.validation.WithdrawSelectBankCardActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.List;

/** Bank cards: bind for quick pay, verify a withdraw card, my cards (list, pick, add, delete, change branch). */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest {
    /**
     * Reply given to PayService.setNextResult just before a card payment is submitted; the tests
     * use it as the successful result, after which the paying screen finishes and the balance
     * grows.
     */
    private static final String PAID = "{\"ret_code\":\"0000\",\"ret_msg\":\"交易成功\"}";
    private BackendServer server;
    private User user;
    /**
     * The list object held in the server's state for this user, read by the asserts after screens
     * act, so checks such as cards.isEmpty() depend on it being the list the server changes.
     */
    private List<JsonObject> cards;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetSessionManager();
        server = AppTestSupport.startBackendServer();
        user = AppTestSupport.loginUser(server, "13800000003", "abc12345");
        PayFlowTest.makePayReady(user, server);
        // The card gets bindFlag "0" and modifyFlag "1", so it starts unbound and the first test
        // can check that paying sets bindFlag to "1".
        PayFlowTest.addCard(server, user, "900", "0", "1");
        cards = PayActions.account(server.getState(), user.uid).cards;
        // Registers the pay service binder before any screen is built, since the pay screens bind
        // it while they run.
        PayFlowTest.bindPayService();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Waits until the screen's loading view is gone, i.e. its data came. */
    private static void loaded(Activity a, int loadingId) throws Exception {
        // The id must name a view in the screen's layout, or findViewById returns null and the
        // check throws instead of waiting.
        await(() -> a.findViewById(loadingId).getVisibility() == View.GONE);
    }

    /** Waits for {@code from} to start a screen of the type (skipping the HomeActivity a closing screen starts). */
    private static Intent started(Activity from, Class<?> type) throws Exception {
        // A one-slot array lets the lambda keep the intent it read; each getNextStartedActivity
        // call takes an intent off the queue, so launches of other screens are dropped until one
        // of the wanted type comes.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(type.getName()));
        return next[0];
    }

    private static <T extends Activity> T open(Activity from, Class<T> type) throws Exception {
        // setup() takes the screen through create, start and resume, so its loading begins as it
        // would on a device.
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    /** Hands the finished screen's result back to the screen that started it. */
    private static void reply(Activity to, Activity child) {
        // The child must have called finish before its result is delivered; receiveResult then
        // matches the child's starting intent to the parent's pending request.
        assertTrue(child.isFinishing());
        shadowOf(to).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private static ListView list(Activity a) {
        // Several screens reuse this list id, so one helper serves the card pickers and bank lists
        // alike.
        return (ListView) a.findViewById(R.id.mLvUserCardList);
    }

    /** Taps row {@code pos} of the list in the latest dialog (the region picker). */
    private static void pick(int pos) {
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog's content view holds the list as its first child; the position is passed as
        // both position and row id.
        ListView lv = (ListView) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
        lv.performItemClick(null, pos, pos);
    }

    @Test
    public void bindCardForQuickPayThenTheServerBindsItOnPaying() throws Exception {
        ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class,
                new Intent().putExtra("FLOW_AMOUNT", "100")).setup().get();
        loaded(charge, R.id.mLhChargeHelper);
        charge.findViewById(R.id.mVSubmitPayByLL).performClick();
        SelectBankCardActivity select = open(charge, SelectBankCardActivity.class);
        loaded(select, R.id.mLhUserCard);
        // Row 0 is the single unbound card from setUp, which is why the charge screen next opens
        // BindBankCardActivity.
        list(select).performItemClick(null, 0, 0);
        reply(charge, select);

        BindBankCardActivity bind = open(charge, BindBankCardActivity.class);
        loaded(bind, R.id.mLhBindBandCardHelper);
        assertEquals("张三", ((TextView) bind.findViewById(R.id.mEtBindBankCardName)).getText().toString());
        // Advances the main looper 600 ms so a dialog the screen posts with a delay gets shown;
        // both the latest dialog and the static dialogShown flag are then checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(BindBankCardActivity.dialogShown);
        type(bind, R.id.mEtBindBankCardNo, "6222000011"); // "6222 0000 11": shorter than 18 characters
        bind.findViewById(R.id.mBtBindBankCardSubmit).performClick();
        assertEquals("银行卡格式不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(bind.isFinishing());
        // A 16-digit number passes the format check that the 10-digit one failed, so the screen
        // finishes with a result.
        type(bind, R.id.mEtBindBankCardNo, "6222000011112222");
        bind.findViewById(R.id.mBtBindBankCardSubmit).performClick();
        reply(charge, bind);

        assertTrue(((TextView) charge.findViewById(R.id.mTvChargeByBankInfo)).getText().toString().contains("2222"));
        PayService.setNextResult(PAID);
        charge.findViewById(R.id.mBtChargeSubmit).performClick();
        await(charge::isFinishing);
        // BigDecimal.equals compares scale too, so the balance must be exactly 100.00; "100" would
        // not match.
        assertEquals(new BigDecimal("100.00"), user.balance);
        // The card is bound on the server only once the payment succeeds, not when the bind screen
        // closes.
        assertEquals("1", cards.get(0).get("bindFlag").getAsString());
    }

    @Test
    public void demandRechargeCardDeletedInThePickerIsDroppedAndWechatIsChosen() throws Exception {
        com.ixlelor.licai.ui.demand_period.DemandRechargePayActivity pay = Robolectric.buildActivity(
                com.ixlelor.licai.ui.demand_period.DemandRechargePayActivity.class, new Intent().putExtra("input", "100")
                        .putExtra("HOME_CONTENT_ITEM", new com.ixlelor.licai.ui.home.ProductItem())).setup().get();
        loaded(pay, R.id.mLhSubmitPayHelper);
        pay.findViewById(R.id.mVSubmitPayByLL).performClick();
        SelectBankCardActivity select = open(pay, SelectBankCardActivity.class);
        loaded(select, R.id.mLhUserCard);
        list(select).performItemClick(null, 0, 0);
        reply(pay, select);
        BindBankCardActivity bind = open(pay, BindBankCardActivity.class);
        loaded(bind, R.id.mLhBindBandCardHelper);
        type(bind, R.id.mEtBindBankCardNo, "6222000011112222");
        bind.findViewById(R.id.mBtBindBankCardSubmit).performClick();
        reply(pay, bind);
        assertTrue(((TextView) pay.findViewById(R.id.mTvSubmitPayByBankInfo)).getText().toString().contains("2222"));

        pay.findViewById(R.id.mVSubmitPayByLL).performClick();
        SelectBankCardActivity again = open(pay, SelectBankCardActivity.class);
        loaded(again, R.id.mLhUserCard);
        // Calls the list's long-click listener for row 0 directly; it opens a confirm dialog whose
        // submit view deletes the card.
        list(again).getOnItemLongClickListener().onItemLongClick(list(again), null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvPopInfoSubmitText).performClick();
        // Waits for both the server list and the picker's adapter to be empty, so the screen has
        // reloaded after the delete.
        await(() -> cards.isEmpty() && list(again).getAdapter().getCount() == 0);
        again.findViewById(R.id.mIvReturn).performClick();
        reply(pay, again);
        // With its card gone, the pay screen clears the card text and selects the mVSubmitPayByWx
        // option instead.
        assertEquals("", ((TextView) pay.findViewById(R.id.mTvSubmitPayByBankInfo)).getText().toString());
        assertTrue(pay.findViewById(R.id.mVSubmitPayByWx).isSelected());
    }

    @Test
    public void verifyAWithdrawCardWithBanksAndRegionsFromTheDataFile() throws Exception {
        WithdrawBankListActivity banks = Robolectric.buildActivity(WithdrawBankListActivity.class).setup().get();
        loaded(banks, R.id.mLhUserCard);
        // One row: the card added in setUp.
        assertEquals(1, list(banks).getAdapter().getCount());
        banks.findViewById(R.id.mVSelectBankCardAdd).performClick();
        WithdrawAddBankCardActivity add = open(banks, WithdrawAddBankCardActivity.class);
        add.findViewById(R.id.mVAddBankCard).performClick();
        WithdrawSelectBankCardActivity type = open(add, WithdrawSelectBankCardActivity.class);
        loaded(type, R.id.mLhUserCard);
        // Three bank types are listed; row 1 is chosen because it makes the branch fields appear.
        assertEquals(3, list(type).getAdapter().getCount());
        list(type).performItemClick(null, 1, 1); // 建设银行 needs the branch
        reply(add, type);

        assertEquals(View.VISIBLE, add.findViewById(R.id.mVAddBankCardBranch).getVisibility());
        await(() -> !add.isProgressShowing()); // the provinces came
        add.findViewById(R.id.mVAddBankCardSltProvence).performClick();
        pick(1); // 广东省: two cities, so the city picker opens
        pick(1); // 深圳市
        assertEquals("深圳市", ((TextView) add.findViewById(R.id.mTvAddBankCardCityText)).getText().toString());
        type(add, R.id.mEtAddBankCardInfo, "深圳南山支行");
        type(add, R.id.mEtAddBankCardNo, "6217000099998888");
        // The number is typed twice; the second field must match the first or the submit is
        // refused, as the next test shows.
        type(add, R.id.mEtAddBankCardNo1, "6217000099998888");
        add.findViewById(R.id.mBtAddBankCardSubmit).performClick();

        ValidationPromptActivity prompt = open(add, ValidationPromptActivity.class);
        loaded(prompt, R.id.mLhChargeHelper);
        // The verification prompt names a 0.01 payment, the amount the balance later shows.
        assertEquals("使用该卡充值0.01元", ((TextView) prompt.findViewById(R.id.mTvBindBankRechargeAmount)).getText().toString());
        PayService.setNextResult(PAID);
        prompt.findViewById(R.id.activity_validation_prompt_startvalidation).performClick();
        await(prompt::isFinishing);
        // started() drops other launches until the success screen's intent arrives.
        started(prompt, ValidationSuccessActivity.class);
        // Index 1 is the new card, added after setUp's card.
        JsonObject card = cards.get(1);
        assertEquals("深圳市", card.get("cityName").getAsString());
        assertEquals("1", card.get("bindFlag").getAsString());
        assertEquals(new BigDecimal("0.01"), user.balance);
    }

    @Test
    public void myCardsListAddDeletePickAndChangeBranch() throws Exception {
        SessionManager.getInstance().setRealName("张三"); // as the real-name check leaves it
        SelectBankCardActivity mine = Robolectric.buildActivity(SelectBankCardActivity.class).setup().get();
        loaded(mine, R.id.mLhUserCard);
        // Only setUp's card is listed before the add.
        assertEquals(1, list(mine).getAdapter().getCount());
        mine.findViewById(R.id.mVSelectBankCardAdd).performClick();
        AddBankCardActivity add = open(mine, AddBankCardActivity.class);
        assertEquals("张三", ((TextView) add.findViewById(R.id.mEtAddBankCardName)).getText().toString()); // holder: the real name
        add.findViewById(R.id.mVAddBankCard).performClick();
        SelectBankCardActivity bankType = open(add, SelectBankCardActivity.class);
        loaded(bankType, R.id.mLhUserCard);
        list(bankType).performItemClick(null, 2, 2); // 招商银行
        reply(add, bankType);
        assertEquals("招商银行", ((TextView) add.findViewById(R.id.mTvAddBankCardInfo)).getText().toString());

        type(add, R.id.mEtAddBankCardNo, "6214000055556666");
        // The last digit differs, so submit shows a toast and the server list keeps one card.
        type(add, R.id.mEtAddBankCardNo1, "6214000055556667");
        add.findViewById(R.id.mBtAddBankCardSubmit).performClick();
        assertEquals("输入不一致", ShadowToast.getTextOfLatestToast());
        assertEquals(1, cards.size());
        type(add, R.id.mEtAddBankCardNo1, "6214000055556666");
        add.findViewById(R.id.mBtAddBankCardSubmit).performClick();
        await(add::isFinishing);
        reply(mine, add);
        // The list reloads after the add screen's result, growing from 1 to 2 rows.
        await(() -> list(mine).getAdapter().getCount() == 2);

        ListView rows = list(mine);
        // Deleting row 0 removes setUp's card, leaving the new one at index 0 with bankCode "CMB".
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvPopInfoSubmitText).performClick();
        await(() -> list(mine).getAdapter().getCount() == 1);
        assertEquals("CMB", cards.get(0).get("bankCode").getAsString());
        // A tap in this list finishes the screen with the tapped card in the CARD_ITEM extra.
        list(mine).performItemClick(null, 0, 0);
        assertTrue(mine.isFinishing());
        BankCard picked = (BankCard) shadowOf(mine).getResultIntent().getSerializableExtra("CARD_ITEM");
        assertEquals("6214000055556666", picked.cardNo);

        ModifyCardInfoActivity modify = Robolectric.buildActivity(ModifyCardInfoActivity.class,
                new Intent().putExtra("CARD_ITEM", picked)).setup().get();
        loaded(modify, R.id.mVModifyBankCardLoadingHelper);
        modify.findViewById(R.id.mVModifyBankCardSltProvence).performClick();
        // Position 0 in each picker; the chosen city is then saved by its cityId, "1101".
        pick(0); // 北京市, then its city picker opens
        pick(0);
        type(modify, R.id.mEtModifyBankCardInfo, "北京西单支行");
        modify.findViewById(R.id.mBtModifyCardInfoSubmit).performClick();
        await(modify::isFinishing);
        assertEquals("北京西单支行", cards.get(0).get("branchName").getAsString());
        assertEquals("1101", cards.get(0).get("cityId").getAsString());
    }

    @Test
    public void modifyCardOffersRetryWhenTheProvinceListFails() throws Exception {
        // Stopping the server first makes the province request fail, so the screen shows a toast
        // and its loading view stays visible.
        server.stop();
        ModifyCardInfoActivity modify = Robolectric.buildActivity(ModifyCardInfoActivity.class,
                new Intent().putExtra("CARD_ITEM", new BankCard())).setup().get();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(View.VISIBLE, modify.findViewById(R.id.mVModifyBankCardLoadingHelper).getVisibility());
        modify.findViewById(R.id.mVModifyBankCardSltProvence).performClick(); // no provinces to pick from
        // The province picker still opens, but its list has no rows.
        assertEquals(0, ((ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).getCount());
    }
}
