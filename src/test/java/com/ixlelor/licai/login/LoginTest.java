package com.ixlelor.licai.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.ixlelor.licai.R;
import com.ixlelor.licai.algorithm.MD5;
import com.ixlelor.licai.net.NetworkManager;
import com.ixlelor.licai.session.SessionManager;
import com.ixlelor.licai.ui.gesture.SetLockGestureActivity;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Login, registration and logout through the app's screens against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        NetworkManager.getInstance().setBaseUrl(server.getBaseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs main-thread work until the condition holds (requests run on their own thread). */
    static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) fail("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void awaitToast(String text) throws Exception {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The started activity of the class (for a result), or fails. */
    static ShadowActivity.IntentForResult started(Activity activity, Class<?> type) {
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            if (next.intent.getComponent() != null && next.intent.getComponent().getClassName().equals(type.getName())) {
                return next;
            }
        }
        fail("not started: " + type.getSimpleName());
        return null;
    }

    User addUser(String mobile, String password) {
        return server.getState().addUser(mobile, MD5.encode(password.getBytes()));
    }

    @Test
    public void logInThenCancelAnotherLogin() throws Exception {
        User user = addUser("13800000011", "abc12345");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        await(() -> "欢迎登录".equals(text(login, R.id.login_header_title)));
        type(login, R.id.login_id_input, "13800000011");
        type(login, R.id.login_password_input, "abc12345");
        login.findViewById(R.id.login_button).performClick();
        await(() -> SessionManager.getInstance().isLoggedIn());
        assertEquals(user.uid, SessionManager.getInstance().getUserInfo().getUid());
        // no gesture lock yet: the gesture setup opens
        assertEquals(6666, started(login, SetLockGestureActivity.class).requestCode);

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(22222, shadowOf(again).getResultCode());
        assertTrue(again.isFinishing());
    }

    @Test
    public void registerWithSmsCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.register_text).performClick();
        ShadowActivity.IntentForResult toRegister = started(login, RegisterActivity.class);
        assertEquals(444, toRegister.requestCode);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, toRegister.intent).setup().get();
        await(() -> "欢迎注册".equals(text(register, R.id.tv_register_title)));
        type(register, R.id.et_phone, "13900000022");
        register.findViewById(R.id.ll_get_code).performClick();
        await(() -> ServerState.lastSmsCode("13900000022") != null && text(register, R.id.tv_countdown_unit).equals("s"));
        assertTrue(Integer.parseInt(text(register, R.id.tv_countdown)) > 50);
        type(register, R.id.et_code, ServerState.lastSmsCode("13900000022"));
        type(register, R.id.et_pwd, "abc123");
        register.findViewById(R.id.btn_register).performClick();
        await(() -> SessionManager.getInstance().isLoggedIn());
        assertEquals("13900000022", SessionManager.getInstance().getUserInfo().getMobile());
        Intent success = started(register, RegSucWebViewActivity.class).intent;
        assertEquals("https://m.portal.example/register/success.html", success.getStringExtra("URL_LINK"));
        // the new account logs in with its password
        assertTrue(server.getState().usersByMobile.get("13900000022").checkPassword(MD5.encode("abc123".getBytes())));
    }

    @Test
    public void errorsWrongPasswordWrongCodeEmptyPhone() throws Exception {
        addUser("13800000033", "abc12345");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_button).performClick();
        assertEquals("请输入格式正确的手机号码或邮箱", ShadowToast.getTextOfLatestToast());
        assertTrue(login.findViewById(R.id.login_button).isClickable()); // nothing sent
        type(login, R.id.login_id_input, "13800000033");
        type(login, R.id.login_password_input, "wrong123");
        login.findViewById(R.id.login_button).performClick();
        awaitToast("登录密码错误");
        assertFalse(SessionManager.getInstance().isLoggedIn());

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.findViewById(R.id.ll_get_code).performClick();
        assertEquals("请输入格式正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(register.findViewById(R.id.ll_get_code).isClickable());
        type(register, R.id.et_phone, "13900000044");
        register.findViewById(R.id.ll_get_code).performClick();
        await(() -> ServerState.lastSmsCode("13900000044") != null);
        String code = ServerState.lastSmsCode("13900000044");
        type(register, R.id.et_code, code.startsWith("1") ? "222222" : "111111");
        type(register, R.id.et_pwd, "abc123");
        register.findViewById(R.id.btn_register).performClick();
        awaitToast("验证码错误");
        assertFalse(SessionManager.getInstance().isLoggedIn());
        assertNull(server.getState().usersByMobile.get("13900000044"));
    }
}
