/*
 * Walks the account flows through the app's activities against a fresh backend server for each
 * test: password login and logout, registration with an SMS code, the error toasts, the two-step
 * sign-up with its device report, and password recovery with the SMS delivered as a broadcast.
 * Tests seed users with MD5-hashed passwords straight into the server state and read the SMS codes
 * the server issued. They then wait with await or awaitToast until each asynchronous answer shows
 * in the session or on screen. Activities are chained by taking the intent one activity started
 * and building the next from it, so extras pass along as they would at runtime.
 */
package com.ixlelor.licai.login;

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
import android.content.Intent;
import android.content.SharedPreferences;
import com.ixlelor.licai.ui.login.RegisterSuccessActivity;
import com.ixlelor.licai.ui.login.RetrieveForgetPasswordActivity;
import com.ixlelor.licai.ui.login.SettingNewLoginPasswordActivity;
import com.ixlelor.licai.ui.login.SignUpDoneActivity;
import com.ixlelor.licai.ui.login.SignUpStepOneActivity;
import com.ixlelor.licai.ui.login.SignUpStepTwoActivity;
import com.ixlelor.server.LoginActions;
import org.robolectric.RuntimeEnvironment;
import java.io.ByteArrayOutputStream;
import android.view.KeyEvent;

import com.ixlelor.licai.AppTestSupport;
import com.ixlelor.licai.R;
import com.ixlelor.licai.algorithm.MD5;
import com.ixlelor.licai.session.SessionManager;
import com.ixlelor.licai.ui.gesture.SetLockGestureActivity;
import com.ixlelor.licai.ui.gesture.UnlockGestureActivity;
import com.ixlelor.licai.ui.login.LoginActivity;
import com.ixlelor.licai.ui.register.RegisterActivity;
import com.ixlelor.licai.view.webview.RegSucWebViewActivity;
import com.ixlelor.server.BackendServer;
import com.ixlelor.server.ServerState;
import com.ixlelor.server.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** Login, registration, logout, the older sign-up and password recovery through the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Started fresh before each test and stopped after it, so users, sessions and SMS codes never
     * carry over between tests.
     */
    BackendServer server;

    @Before
    public void setUp() throws Exception {
        // The session singleton is reset before the server starts, so no login from an earlier
        // test remains.
        AppTestSupport.resetSessionManager();
        server = AppTestSupport.startBackendServer();
    }

    @After
    public void tearDown() {
        // No logout happens here; the next setUp resets the session instead.
        server.stop();
    }

    /** The started activity of the class (for a result), or fails. */
    static ShadowActivity.IntentForResult started(Activity activity, Class<?> type) {
        // Drains the queue: intents for other classes are discarded during the search, so a later
        // call cannot find them.
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            if (next.intent.getComponent() != null && next.intent.getComponent().getClassName().equals(type.getName())) {
                return next;
            }
        }
        // fail throws an error, so return null only satisfies the compiler.
        fail("not started: " + type.getSimpleName());
        return null;
    }

    User addUser(String mobile, String password) {
        // Stores the MD5 of the password bytes, the same form the tests below compare with
        // checkPassword.
        return server.getState().addUser(mobile, MD5.encode(password.getBytes()));
    }

    @Test
    public void logInLogOutAndCancel() throws Exception {
        User user = addUser("13800000011", "abc12345");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The header title appearing shows the page has loaded before anything is typed.
        await(() -> "欢迎登录".equals(text(login, R.id.login_header_title)));
        type(login, R.id.login_id_input, "13800000011");
        type(login, R.id.login_password_input, "abc12345");
        login.findViewById(R.id.login_button).performClick();
        // Login answers asynchronously; the session's user id must then match the id the server
        // assigned.
        await(() -> SessionManager.getInstance().isLoggedIn());
        assertEquals(user.uid, SessionManager.getInstance().getUserInfo().getUid());
        // no gesture lock yet: the gesture setup opens
        assertEquals(6666, started(login, SetLockGestureActivity.class).requestCode);

        // the unlock screen's "use the password" logs out: the server drops the session, the app reads logged out
        UnlockGestureActivity unlock = Robolectric.buildActivity(UnlockGestureActivity.class).setup().get();
        // Taps the unlock screen's option to use the password instead.
        unlock.findViewById(R.id.animalview_password_dv).performClick();
        await(() -> !SessionManager.getInstance().isLoggedIn());
        // The server's session map is empty, and LoginActivity is started with request code 11111.
        assertTrue(server.getState().sessions.isEmpty());
        assertEquals(11111, started(unlock, LoginActivity.class).requestCode);

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Back on a fresh login page sets result code 22222 and finishes the page.
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(22222, shadowOf(again).getResultCode());
        assertTrue(again.isFinishing());
    }

    @Test
    public void loadingShownOnResumeEndsWithTheLoginPage() throws Exception {
        // setup reaches onResume, where a loading dialog is shown; the test waits for it to close,
        // and after a pause and resume the same dialog must again end up closed.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> !loading.isShowing());
        controller.pause().resume();
        await(() -> !loading.isShowing());
    }

    @Test
    public void registerWithSmsCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The register link starts RegisterActivity for a result with request code 444, and its
        // intent is reused to build that activity.
        login.findViewById(R.id.register_text).performClick();
        ShadowActivity.IntentForResult toRegister = started(login, RegisterActivity.class);
        assertEquals(444, toRegister.requestCode);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, toRegister.intent).setup().get();
        await(() -> "欢迎注册".equals(text(register, R.id.tv_register_title)));
        type(register, R.id.et_phone, "13900000022");
        register.findViewById(R.id.ll_get_code).performClick();
        // Waits until the server has recorded a code and the countdown unit reads "s", meaning the
        // countdown is running; right after, more than 50 seconds remain.
        await(() -> ServerState.lastSmsCode("13900000022") != null && text(register, R.id.tv_countdown_unit).equals("s"));
        assertTrue(Integer.parseInt(text(register, R.id.tv_countdown)) > 50);
        // The code typed is the one the server issued for this number.
        type(register, R.id.et_code, ServerState.lastSmsCode("13900000022"));
        type(register, R.id.et_pwd, "abc123");
        register.findViewById(R.id.btn_register).performClick();
        await(() -> SessionManager.getInstance().isLoggedIn());
        assertEquals("13900000022", SessionManager.getInstance().getUserInfo().getMobile());
        Intent success = started(register, RegSucWebViewActivity.class).intent;
        // After registering, the web success page opens with the registration success address.
        assertEquals("https://m.portal.example/register/success.html", success.getStringExtra("URL_LINK"));
        // the new account logs in with its password
        assertTrue(server.getState().usersByMobile.get("13900000022").checkPassword(MD5.encode("abc123".getBytes())));
        // 领取红包: the new account has the data file's red packets
        assertEquals(2, com.ixlelor.server.PayActions.account(server.getState(), SessionManager.getInstance().getUid()).redPackets.size());
    }

    @Test
    public void errorsWrongPasswordWrongCodeEmptyPhone() throws Exception {
        addUser("13800000033", "abc12345");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Tapping login with both fields empty shows no toast, moves focus to the id field and
        // keeps the button clickable.
        login.findViewById(R.id.login_button).performClick();
        assertEquals(0, ShadowToast.shownToastCount()); // the code's message is empty: no toast
        assertTrue(login.findViewById(R.id.login_id_input).hasFocus());
        assertTrue(login.findViewById(R.id.login_button).isClickable()); // nothing sent
        type(login, R.id.login_id_input, "13800000033");
        type(login, R.id.login_password_input, "wrong123");
        login.findViewById(R.id.login_button).performClick();
        // With a wrong password, the server's message shows as a toast and the session stays
        // logged out.
        awaitToast("登录密码错误");
        assertFalse(SessionManager.getInstance().isLoggedIn());

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Asking for a code with an empty phone field shows the format toast and keeps the button
        // clickable.
        register.findViewById(R.id.ll_get_code).performClick();
        assertEquals("请输入格式正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(register.findViewById(R.id.ll_get_code).isClickable());
        type(register, R.id.et_phone, "13900000044");
        register.findViewById(R.id.ll_get_code).performClick();
        await(() -> ServerState.lastSmsCode("13900000044") != null);
        String code = ServerState.lastSmsCode("13900000044");
        // Builds a six-digit code whose first digit differs from the issued code's, so it is
        // certainly wrong. For example, an issued "123456" gives "222222", and any code not
        // starting with 1 gives "111111".
        type(register, R.id.et_code, code.startsWith("1") ? "222222" : "111111");
        type(register, R.id.et_pwd, "abc123");
        register.findViewById(R.id.btn_register).performClick();
        awaitToast("验证码错误");
        // After the error the button shows its label again, and no user is created for the number.
        assertEquals("注册", text(register, R.id.btn_register)); // the button stops animating
        assertFalse(SessionManager.getInstance().isLoggedIn());
        assertNull(server.getState().usersByMobile.get("13900000044"));
    }

    @Test
    public void registerAsksForCodeAfterGetCodeWithBadPhone() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.findViewById(R.id.ll_get_code).performClick();
        assertEquals("请输入格式正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_phone, "13900000077");
        // The code field is filled although no code request has succeeded, so registering is
        // refused with a prompt to get a code first.
        type(register, R.id.et_code, "1234");
        type(register, R.id.et_pwd, "abc123");
        register.findViewById(R.id.btn_register).performClick();
        assertEquals("请点击获取验证码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signUpInTwoStepsThenDeviceInfo() throws Exception {
        SignUpStepOneActivity one = Robolectric.buildActivity(SignUpStepOneActivity.class).setup().get();
        type(one, R.id.mEtSignUpPhone, "13700000055");
        one.findViewById(R.id.mBtSignUpGetVerifyCode).performClick();
        // Waits for the code and for the button to show a countdown, matched as digits followed by
        // s, for example "59s".
        await(() -> ServerState.lastSmsCode("13700000055") != null && text(one, R.id.mBtSignUpGetVerifyCode).matches("[0-9]+s"));
        type(one, R.id.mEtSignUpVerifyCode, ServerState.lastSmsCode("13700000055"));
        one.findViewById(R.id.mBtSignUpSubmitPhone).performClick();
        // peek leaves the intent queued, so started can still take it once the next queued intent
        // is for step two.
        await(() -> org.robolectric.Shadows.shadowOf(one).peekNextStartedActivityForResult() != null
                && SignUpStepTwoActivity.class.getName().equals(org.robolectric.Shadows.shadowOf(one)
                .peekNextStartedActivityForResult().intent.getComponent().getClassName()));
        Intent toTwo = started(one, SignUpStepTwoActivity.class).intent;
        // The phone number is passed to step two under SIGN_UP_PHONE_KEY.
        assertEquals("13700000055", toTwo.getStringExtra("SIGN_UP_PHONE_KEY"));

        SignUpStepTwoActivity two = Robolectric.buildActivity(SignUpStepTwoActivity.class, toTwo).setup().get();
        type(two, R.id.mEtSignUpName, "tester01");
        type(two, R.id.mEtSignUpEmail, "tester01@example.com");
        type(two, R.id.mEtSignUpPsd1, "abc12345");
        type(two, R.id.mEtSignUpPsd2, "abc12345");
        two.findViewById(R.id.mBtSignUpSubmitStepTwo).performClick();
        // Step two finishes once the server accepts it; the user's name and password hash are then
        // stored under the phone number.
        await(two::isFinishing);
        User user = server.getState().usersByMobile.get("13700000055");
        assertEquals("tester01", user.name);
        assertTrue(user.checkPassword(MD5.encode("abc12345".getBytes())));
        SharedPreferences last = RuntimeEnvironment.getApplication().getSharedPreferences("LAST_LOGIN_ACCOUNT", 0);
        // The phone number is also saved as the last login account.
        assertEquals("13700000055", last.getString("LAST_LOGIN_ACCOUNT", ""));

        Intent toSuccess = started(two, RegisterSuccessActivity.class).intent;
        // The phone-state permission and a device id are set before the success page is built, so
        // its device report carries that id.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        shadowOf((android.telephony.TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.TELEPHONY_SERVICE))
                .setDeviceId("860000000000055");
        Robolectric.buildActivity(RegisterSuccessActivity.class, toSuccess).setup();
        // Device info is stored under the user id, with an app_version starting with V and the
        // device id set above.
        await(() -> LoginActions.of(server.getState()).devices.containsKey(user.uid));
        assertTrue(LoginActions.of(server.getState()).devices.get(user.uid).get("app_version").getAsString().startsWith("V"));
        assertEquals("860000000000055", LoginActions.of(server.getState()).devices.get(user.uid).get("device_id").getAsString());

        SignUpDoneActivity done = Robolectric.buildActivity(SignUpDoneActivity.class).setup().get();
        // The done page hosts a fragment in its container, and its return button sets RESULT_OK.
        assertTrue(done.getSupportFragmentManager().findFragmentById(R.id.mFlSignUpDownContent) != null);
        done.findViewById(R.id.mIvReturn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(done).getResultCode());
    }

    @Test
    public void recoverPasswordWithCapturedSmsCode() throws Exception {
        addUser("13600000066", "oldpass1");
        RetrieveForgetPasswordActivity retrieve = Robolectric.buildActivity(RetrieveForgetPasswordActivity.class).setup().get();
        type(retrieve, R.id.activity_retrieve_forgetpassword_phonenumber, "13600000066");
        retrieve.findViewById(R.id.activity_retrieve_forgetpassword_getverifycode).performClick();
        await(() -> ServerState.lastSmsCode("13600000066") != null);
        String code = ServerState.lastSmsCode("13600000066");
        // the SMS arrives: the receiver fills the code field
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        // The broadcast carries one PDU in the "pdus" extra, and its body contains the issued
        // code.
        sms.putExtra("pdus", new Object[]{pdu("【理财】验证码" + code + "，5分钟内有效")});
        retrieve.sendBroadcast(sms);
        // The page's receiver fills the code field and shows a toast saying it did.
        await(() -> code.equals(text(retrieve, R.id.activity_retrieve_forgetpassword_verifycode)));
        assertEquals("已为您自动获取验证码", ShadowToast.getTextOfLatestToast());
        retrieve.findViewById(R.id.activity_retrieve_forgetpassword_nextstep).performClick();
        // Same wait as in the sign-up test: the next queued intent must be for the new-password
        // page.
        await(() -> org.robolectric.Shadows.shadowOf(retrieve).peekNextStartedActivityForResult() != null
                && SettingNewLoginPasswordActivity.class.getName().equals(org.robolectric.Shadows.shadowOf(retrieve)
                .peekNextStartedActivityForResult().intent.getComponent().getClassName()));
        Intent toNew = started(retrieve, SettingNewLoginPasswordActivity.class).intent;

        SettingNewLoginPasswordActivity reset = Robolectric.buildActivity(SettingNewLoginPasswordActivity.class, toNew).setup().get();
        type(reset, R.id.activity_setting_new_loginpassword_newpassword, "newpass99");
        type(reset, R.id.activity_setting_new_loginpassword_comfirmnewpassword, "newpass99");
        reset.findViewById(R.id.activity_setting_new_loginpassword_nextstep).performClick();
        // After the success toast, the page starts LoginActivity.
        awaitToast("登录密码修改成功");
        started(reset, LoginActivity.class);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_id_input, "13600000066");
        // The old password is now rejected.
        type(login, R.id.login_password_input, "oldpass1");
        login.findViewById(R.id.login_button).performClick();
        awaitToast("登录密码错误");
        assertFalse(SessionManager.getInstance().isLoggedIn());
        // a gesture is already set: login answers its caller RESULT_OK and closes
        RuntimeEnvironment.getApplication().getSharedPreferences("LockGesture", 0).edit()
                .putString(server.getState().usersByMobile.get("13600000066").uid, "x").commit();
        type(login, R.id.login_password_input, "newpass99");
        login.findViewById(R.id.login_button).performClick();
        await(() -> SessionManager.getInstance().isLoggedIn());
        await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    /** A GSM SMS-DELIVER PDU with a UCS-2 body. */
    static byte[] pdu(String body) throws Exception {
        // The body is encoded as UTF-16BE, two bytes per character, so a 20-character body gives
        // 40 bytes.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] text = body.getBytes("UTF-16BE");
        // The header's last byte is the body length cast to a byte, so the length holds true only
        // for bodies up to 255 bytes.
        out.write(new byte[]{0x00, 0x04, 0x0B, (byte) 0x81, 0x01, 0x69, 0x00, 0x00, 0x00, (byte) 0xF0, 0x00, 0x08,
                0x61, 0x60, 0x51, 0x21, 0x00, 0x00, 0x23, (byte) text.length});
        out.write(text);
        return out.toByteArray();
    }
}
