/*
 * Exercises the security screens through their UI against a backend started fresh per test:
 * gesture setup and unlock, the older lock screens, the gesture switch, login and trade passwords,
 * user name, real name, e-mail and the safety centre. setUp creates a server user holding the MD5
 * of its password and logs in through the app's own LoginRequest. It saves the returned UserInfo
 * into SessionManager, so every screen starts logged in. Gestures live in the LockGesture
 * preferences under the user's uid, in the JNIUtils.getLock form of the cell string. draw feeds
 * touch events to a LockPatternView, and the tests read outcomes from preferences, server state,
 * toasts and result codes.
 */
package com.ixlelor.licai.safety;

import static com.ixlelor.licai.AppTestSupport.await;
import static com.ixlelor.licai.AppTestSupport.awaitToast;
import static com.ixlelor.licai.AppTestSupport.text;
import static com.ixlelor.licai.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixlelor.licai.AppTestSupport;
import com.ixlelor.licai.R;
import com.ixlelor.licai.algorithm.MD5;
import com.ixlelor.licai.jni.JNIUtils;
import com.ixlelor.licai.model.UserInfo;
import com.ixlelor.licai.net.ResponseCallback;
import com.ixlelor.licai.session.SessionManager;
import com.ixlelor.licai.ui.gesture.SetLockGestureActivity;
import com.ixlelor.licai.ui.gesture.UnlockGestureActivity;
import com.ixlelor.licai.ui.login.LoginActivity;
import com.ixlelor.licai.ui.login.LoginRequest;
import com.ixlelor.licai.ui.password.PasswordManagerActivity;
import com.ixlelor.licai.ui.password.UnlockPasswordSettingActivity;
import com.ixlelor.licai.ui.safety.*;
import com.ixlelor.licai.view.LockPatternView;
import com.ixlelor.server.BackendServer;
import com.ixlelor.server.PayActions;
import com.ixlelor.server.SafetyActions;
import com.ixlelor.server.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Gesture lock, passwords, real name, e-mail and user name through the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class SafetyTest {
    BackendServer server;
    User user;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetSessionManager();
        server = AppTestSupport.startBackendServer();
        // The server stores the MD5 hex of the password, and the login below sends the same
        // encoding.
        user = server.getState().addUser("13800000099", MD5.encode("abc12345".getBytes()));
        // A one-element array lets the anonymous callback flip the flag that await polls.
        final boolean[] done = {false};
        new LoginRequest().login(new ResponseCallback<UserInfo>() {
            public void onSuccess(UserInfo info) { SessionManager.getInstance().saveUserInfo(info); done[0] = true; }
            // A login error fails the test at once instead of waiting for a timeout.
            public void onError(String code, String msg) { fail(msg); }
        }, "13800000099", MD5.encode("abc12345".getBytes()));
        await(() -> done[0]);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Lets 600 ms pass (the screens re-enable input after 500 ms), then draws the cells (row * 3 + column). */
    static void draw(Activity a, int id, int... cells) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        LockPatternView v = (LockPatternView) a.findViewById(id);
        // One third of the view's width is used as the cell size on both axes, so the grid is
        // taken as square.
        float step = v.getWidth() / 3f;
        long t = SystemClock.uptimeMillis();
        // The loop runs cells.length + 1 times: DOWN on the first cell, MOVE on each later cell,
        // then UP repeated on the last one. For 0,1,2,5 that gives DOWN@0, MOVE@1, MOVE@2, MOVE@5,
        // UP@5, with Math.min clamping the final index.
        for (int i = 0; i <= cells.length; i++) {
            int c = cells[Math.min(i, cells.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Touches land on cell centres: column c % 3 and row c / 3, each plus half a step, so
            // cell 5 is at (2.5 step, 1.5 step). Event times are spaced 1 ms apart.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, (c % 3 + 0.5f) * step, (c / 3 + 0.5f) * step, 0));
        }
        // Runs whatever the view and the screen posted to the main looper in response to the
        // gesture, so status text is current when read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    SharedPreferences lockPrefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("LockGesture", Context.MODE_PRIVATE);
    }

    /**
     * Stores the pattern in the same encoded form the set screen writes, so unlock screens compare
     * against it as if it had been drawn.
     */
    void storeGesture(String cells) {
        lockPrefs().edit().putString(user.uid, JNIUtils.getLock(cells)).commit();
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void setGestureNeedsFourCellsDrawnTwice() throws Exception {
        SetLockGestureActivity set = Robolectric.buildActivity(SetLockGestureActivity.class).setup().get();
        // The logo is loaded from the server's files path, found by swapping /api for /files in
        // the base URL.
        AppTestSupport.awaitPicture((android.widget.ImageView) set.findViewById(R.id.set_lock_gesture_logo_iv), server.getBaseUrl().replace("/api", "/files/gesture_page_icon.png"));
        assertEquals("138****0099", text(set, R.id.setpattern_mobile_tv));
        // Three cells are rejected with the at-least-four-points message.
        draw(set, R.id.setpattern_lpv, 0, 1, 2);
        assertEquals("至少连接4个点，请重新绘制", text(set, R.id.setpattern_status_tv));
        draw(set, R.id.setpattern_lpv, 0, 1, 2, 5);
        // The extra 600 ms lets the status move on to the prompt to draw again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("请再次绘制手势密码", text(set, R.id.setpattern_status_tv));
        // A different second drawing is rejected with the mismatch message.
        draw(set, R.id.setpattern_lpv, 0, 1, 2, 4);
        assertEquals("两次绘制的手势不一致，请重新绘制", text(set, R.id.setpattern_status_tv));
        // After the mismatch the first pattern is still held, so drawing it again finishes setup
        // instead of starting over.
        draw(set, R.id.setpattern_lpv, 0, 1, 2, 5);
        // The stored value is getLock of the cell indices joined in order, "0125".
        assertEquals(JNIUtils.getLock("0125"), lockPrefs().getString(user.uid, ""));
        // 3333 is the result code this screen returns on success; SetPhonePsdActivity's test later
        // feeds the same code back.
        assertEquals(3333, shadowOf(set).getResultCode());
        assertTrue(set.isFinishing());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void unlockOpensAppAndFiveMissesLogOutOnce() throws Exception {
        storeGesture("0125");
        UnlockGestureActivity ok = Robolectric.buildActivity(UnlockGestureActivity.class).setup().get();
        AppTestSupport.awaitPicture((android.widget.ImageView) ok.findViewById(R.id.animalview_logo_iv), server.getBaseUrl().replace("/api", "/files/gesture_page_icon.png"));
        // The stored pattern drawn correctly finishes the unlock screen with RESULT_OK.
        draw(ok, R.id.setpattern_lpv, 0, 1, 2, 5);
        assertEquals(Activity.RESULT_OK, shadowOf(ok).getResultCode());
        assertTrue(ok.isFinishing());

        UnlockGestureActivity bad = Robolectric.buildActivity(UnlockGestureActivity.class).setup().get();
        // After four misses the screen reports one try left, so the fifth miss is the last one
        // allowed.
        for (int i = 0; i < 4; i++) draw(bad, R.id.setpattern_lpv, 3, 4, 5, 8);
        assertEquals("密码输入错误，还可输入1次", text(bad, R.id.animalview_errpr_message_tv));
        // The fifth miss logs out, and the logout completes asynchronously.
        draw(bad, R.id.setpattern_lpv, 3, 4, 5, 8);
        await(() -> !SessionManager.getInstance().isLoggedIn());
        // A sixth drawing after the logout must not start a second logout or a second login
        // screen.
        draw(bad, R.id.setpattern_lpv, 3, 4, 5, 8);
        // The sleep gives the network thread time to answer, and idle then runs the callbacks it
        // posted.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // The logout removes the stored gesture as well as the session.
        assertEquals("", lockPrefs().getString(user.uid, ""));
        assertTrue(server.getState().sessions.values().stream().noneMatch(x -> x.uid.equals(user.uid)));
        int logins = 0;
        Intent next;
        // Drains every start queued on the screen and counts the login screens; exactly one shows
        // the repeated drawing was ignored.
        while ((next = shadowOf(bad).getNextStartedActivity()) != null) {
            if (next.getComponent().getClassName().equals(LoginActivity.class.getName())) logins++;
        }
        assertEquals(1, logins);
        // 44444 is the result code the unlock screen ends with after the fifth miss.
        assertEquals(44444, shadowOf(bad).getResultCode());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void unlockTakesNoDrawingAfterFiveMisses() throws Exception {
        storeGesture("0125");
        UnlockGestureActivity bad = Robolectric.buildActivity(UnlockGestureActivity.class).setup().get();
        // Five misses, then one more drawing: the counter stays at zero tries left instead of
        // going further.
        for (int i = 0; i < 5; i++) draw(bad, R.id.setpattern_lpv, 3, 4, 5, 8);
        draw(bad, R.id.setpattern_lpv, 3, 4, 5, 8);
        assertEquals("密码输入错误，还可输入0次", text(bad, R.id.animalview_errpr_message_tv));
    }

    @Test
    public void gestureSwitchChecksLoginPasswordAndHubShowsState() throws Exception {
        storeGesture("0125");
        UnlockPasswordSettingActivity setting = Robolectric.buildActivity(UnlockPasswordSettingActivity.class).setup().get();
        // A stored pattern makes the switch show as on.
        assertTrue(setting.findViewById(R.id.iv_fragmeng_more_gesture_control_switch).isSelected());
        setting.findViewById(R.id.iv_fragmeng_more_gesture_control_switch).performClick();
        // Turning the switch off asks for the login password in a dialog, and the server checks
        // it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_fmgdv_content)).setText("wrong123");
        dialog.findViewById(R.id.btn_fmgdv_confirm).performClick();
        awaitToast("登录密码错误");
        // After the wrong password the stored pattern is left as it was.
        assertEquals(JNIUtils.getLock("0125"), lockPrefs().getString(user.uid, ""));
        ((TextView) dialog.findViewById(R.id.et_fmgdv_content)).setText("abc12345");
        dialog.findViewById(R.id.btn_fmgdv_confirm).performClick();
        await(() -> !setting.findViewById(R.id.iv_fragmeng_more_gesture_control_switch).isSelected());
        // With the right password the pattern is removed, which reads back as the empty default.
        assertEquals("", lockPrefs().getString(user.uid, ""));

        PasswordManagerActivity hub = Robolectric.buildActivity(PasswordManagerActivity.class).setup().get();
        // The gesture status (未设置, not set) is read from local state at once, while the pay
        // password status needs the server's answer and is awaited.
        assertEquals("未设置", text(hub, R.id.tv_fragment_more_gesture_status_right_text));
        await(() -> "未设置".equals(text(hub, R.id.tv_fragment_more_password_pay_right_text)));
        hub.findViewById(R.id.rl_fragment_more_gesture_control_left_root).performClick();
        assertEquals(UnlockPasswordSettingActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void olderLockScreensShareThePatternAndFlag() throws Exception {
        storeGesture("0125");
        LockActivity lock = Robolectric.buildActivity(LockActivity.class).setup().get();
        // This older screen shows the full account number, not the masked one.
        assertEquals("13800000099", text(lock, R.id.mTvLockUserAccount));
        draw(lock, R.id.lock_pattern, 0, 1, 2, 4);
        // Its first miss reports four tries left, so it also allows five.
        assertEquals("密码错了，还可输入4次", text(lock, R.id.mTvLockInfo));
        draw(lock, R.id.lock_pattern, 0, 1, 2, 5);
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
        assertTrue(lock.isFinishing());

        // The lock flag is turned off while the pattern stays stored, so the switch below reads
        // the flag, not the pattern.
        SessionManager.getInstance().setLockEnabled(false);
        SetPhonePsdActivity phone = Robolectric.buildActivity(SetPhonePsdActivity.class).setup().get();
        assertFalse(phone.findViewById(R.id.mIvSetPhonePsdStatus).isSelected());
        phone.findViewById(R.id.mIvSetPhonePsdStatus).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_fmgdv_content)).setText("wrong123");
        dialog.findViewById(R.id.btn_fmgdv_confirm).performClick();
        // A wrong password here gives this screen's own toast text, different from the newer
        // switch's.
        awaitToast("密码不正确");
        // The latest dialog is fetched again so the next entry goes to whichever dialog is now
        // shown.
        dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_fmgdv_content)).setText("abc12345");
        dialog.findViewById(R.id.btn_fmgdv_confirm).performClick();
        // The gesture screen is started only after the server accepts the password, so the test
        // waits for that start.
        await(() -> shadowOf(phone).peekNextStartedActivityForResult() != null);
        org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(phone).getNextStartedActivityForResult();
        assertEquals(SetLockGestureActivity.class.getName(), next.intent.getComponent().getClassName());
        // 127 is the request code this screen uses for the gesture screen.
        assertEquals(127, next.requestCode);
        SetLockGestureActivity gesture = Robolectric.buildActivity(SetLockGestureActivity.class, next.intent).setup().get();
        gesture.findViewById(R.id.lock_gesture_skip_dv).performClick(); // 跳过: nothing stored
        // The gesture screen's real result and data after a skip are fed back, giving the cancel
        // toast and leaving the switch off.
        shadowOf(phone).receiveResult(next.intent, shadowOf(gesture).getResultCode(), shadowOf(gesture).getResultIntent());
        assertEquals("已取消设置", ShadowToast.getTextOfLatestToast());
        assertFalse(phone.findViewById(R.id.mIvSetPhonePsdStatus).isSelected());
        storeGesture("0125");
        // Storing the pattern first and then answering 3333 stands for a completed setup, which
        // this screen reports with its success toast.
        shadowOf(phone).receiveResult(next.intent, 3333, null); // the gesture screen's answer once saved
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // A freshly built screen shows the switch on, so the success path kept the flag.
        assertTrue(Robolectric.buildActivity(SetPhonePsdActivity.class).setup().get().findViewById(R.id.mIvSetPhonePsdStatus).isSelected());
    }

    @Test
    public void loginAndTradePasswordsChangeOnServer() throws Exception {
        // Opened as a first-time pay password setup: the extras say no pay password exists, and 87
        // is passed as REQUEST_SET_PSD.
        Intent first = new Intent().putExtra("REQUEST_SET_PSD", 87).putExtra("IS_PAY_PSD_SET", false);
        SetPsdActivity set = Robolectric.buildActivity(SetPsdActivity.class, first).setup().get();
        type(set, R.id.mEtSetPayPsdNew, "pay12345");
        type(set, R.id.mEtSetPayPsdNew1, "pay12345");
        set.findViewById(R.id.mBtDemandOutSubmit).performClick();
        await(set::isFinishing);
        // The local AuthInfo status changes to 1 once the server accepts the new pay password.
        assertEquals(1, AuthInfo.getInstance().payPasswordStatus);
        assertTrue(user.checkPayPassword(MD5.encode("pay12345".getBytes())));

        AmendLoginPassWordActivity login = Robolectric.buildActivity(AmendLoginPassWordActivity.class).setup().get();
        type(login, R.id.mEtSetPayPsdOld, "wrong123");
        type(login, R.id.mEtSetPayPsdNew, "new12345");
        type(login, R.id.mEtSetPayPsdNew1, "new12345");
        login.findViewById(R.id.mBtDemandOutSubmit).performClick();
        // A wrong old password gives the server's error toast and leaves the screen open; the new
        // fields keep their text for the retry.
        awaitToast("原密码错误");
        type(login, R.id.mEtSetPayPsdOld, "abc12345");
        login.findViewById(R.id.mBtDemandOutSubmit).performClick();
        await(login::isFinishing);
        assertTrue(user.checkPassword(MD5.encode("new12345".getBytes())));
        // The old login password stops working once the change is in.
        assertFalse(user.checkPassword(MD5.encode("abc12345".getBytes())));
        // the trade password keeps its own salt: the login change leaves it working
        AmendPayPassWordActivity pay = Robolectric.buildActivity(AmendPayPassWordActivity.class).setup().get();
        type(pay, R.id.mEtSetPayPsdOld, "pay00000");
        type(pay, R.id.mEtSetPayPsdNew, "pay67890");
        type(pay, R.id.mEtSetPayPsdNew1, "pay67890");
        pay.findViewById(R.id.mBtDemandOutSubmit).performClick();
        // Only the trade password's own old value is accepted, so an unrelated value is refused.
        awaitToast("原交易密码错误");
        type(pay, R.id.mEtSetPayPsdOld, "pay12345");
        pay.findViewById(R.id.mBtDemandOutSubmit).performClick();
        await(pay::isFinishing);
        assertTrue(user.checkPayPassword(MD5.encode("pay67890".getBytes())));
    }

    @Test
    public void userNameRealNameEmailAndSafetyCentre() throws Exception {
        AmendUserNameActivity name = Robolectric.buildActivity(AmendUserNameActivity.class).setup().get();
        type(name, R.id.mEtNewUserName, "licai_user");
        name.findViewById(R.id.mBtnConfirm).performClick();
        awaitToast("用户名已修改");
        assertEquals("licai_user", user.name);

        // Real-name status is reset to 0 so the screen starts unverified.
        AuthInfo.getInstance().realNameStatus = 0;
        RealNamesAuthActivity real = Robolectric.buildActivity(RealNamesAuthActivity.class).setup().get();
        type(real, R.id.mEtRealNameAuthName, "张三");
        // The 17-character number is refused by a local check, so the toast is read without
        // waiting; the 18-character one ending in X passes.
        type(real, R.id.mEtRealNameAuthId, "11010119900307123");
        real.findViewById(R.id.mBtRealNameAuth).performClick();
        assertEquals("身份证号格式不正确", ShadowToast.getTextOfLatestToast());
        type(real, R.id.mEtRealNameAuthId, "11010119900307123X");
        real.findViewById(R.id.mBtRealNameAuth).performClick();
        await(real::isFinishing);
        assertEquals(1, AuthInfo.getInstance().realNameStatus);
        // Locally the name is masked to its first character plus stars, while the server keeps the
        // full name.
        assertEquals("张**", AuthInfo.getInstance().realName);
        assertEquals("张三", PayActions.account(server.getState(), user.uid).realName);

        // The intent describes an unverified account with an empty address, the state the bind
        // popup is shown from.
        Intent mailIntent = new Intent().putExtra("IS_EMAIL_VERIFIED", 0).putExtra("EMAIL", "");
        SetMailActivity mail = Robolectric.buildActivity(SetMailActivity.class, mailIntent).setup().get();
        mail.findViewById(R.id.mBtnEmailVerifyModify).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((TextView) popup.getContentView().findViewById(R.id.mEtPopEmailVerifyText)).setText("me@licai.example");
        ((TextView) popup.getContentView().findViewById(R.id.mEtPopEmailVerifyPsd)).setText("abc12345");
        popup.getContentView().findViewById(R.id.mTvPopEmailVerify).performClick();
        await(mail::isFinishing);
        assertEquals("me@licai.example", user.email);
        // A second screen on the same intent sends the verification mail for the address just
        // bound.
        SetMailActivity verify = Robolectric.buildActivity(SetMailActivity.class, mailIntent).setup().get();
        verify.findViewById(R.id.mBtnEmailVerify).performClick();
        awaitToast("已发送验证邮件");
        // openMailLink returns true here because the server holds a pending verification link for
        // the address.
        assertTrue(SafetyActions.openMailLink(server.getState(), "me@licai.example"));

        SafetyActivity centre = Robolectric.buildActivity(SafetyActivity.class).setup().get();
        // The centre loads asynchronously; it shows the address as verified and the real name at
        // the end of its row.
        await(() -> text(centre, R.id.mTvSafetyEmail).contains("（已验证）")
                && text(centre, R.id.mTvSafetyRealName).endsWith("张三"));
        assertEquals("用户名  licai_user", text(centre, R.id.mTvSafetyUserName));
        // The ID number keeps its first six and last two characters with ten stars between:
        // 11010119900307123X becomes 110101**********3X.
        assertEquals("110101**********3X", AuthInfo.getInstance().idCardNo);
        assertEquals("手机锁  未开启", text(centre, R.id.mTvSafetyPhoneLock));
        centre.findViewById(R.id.mTvSafetyPhone).performClick();
        Intent phoneIntent = shadowOf(centre).getNextStartedActivity();
        PhoneVerifyActivity phone = Robolectric.buildActivity(PhoneVerifyActivity.class, phoneIntent).setup().get();
        // The phone verify screen gets the full number from the centre's intent.
        assertEquals("13800000099", text(phone, R.id.mTvPhoneVerifyText));

        Intent page = new Intent().putExtra("principalandinterest", server.getBaseUrl() + "/principal.html");
        PrincipalAndInterestActivity principal = Robolectric.buildActivity(PrincipalAndInterestActivity.class, page).setup().get();
        // The principal page loads exactly the URL passed in its extra.
        assertEquals(server.getBaseUrl() + "/principal.html",
                shadowOf((android.webkit.WebView) principal.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
