package com.ixlelor.server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Backend replacement: login, registration, logout and password recovery (controller "account"),
 * for both network layers. Passwords arrive as the client's MD5 hex and are kept salted and hashed
 * (User). SMS codes are the ones common/getCode_V3_0 issued (ServerState.smsCodes); a code is used
 * up once it registered, signed up or reset a password.
 */
public class LoginActions {

    /** State of this area per server. */
    public static class LoginState {
        /** login/register page chrome */
        public String loginTitle = "欢迎登录", loginButton = "登录", registerTitle = "欢迎注册", registerButton = "注册";
        public String registerSuccessUrl = "https://m.portal.example/register/success.html";
        public String protocolUrl = "https://m.portal.example/register/protocol.html";
        /** mobiles whose SMS code the older sign-up checked (CheckVerifyCodeRequest) */
        public final Set<String> verified = new HashSet<>();
        /** uid -> referrer mobile, uid -> last device info */
        public final Map<String, String> referrers = new HashMap<>();
        public final Map<String, JsonObject> devices = new HashMap<>();
    }

    private static final Map<ServerState, LoginState> states = new WeakHashMap<>();

    public static synchronized LoginState of(ServerState state) {
        LoginState login = states.get(state);
        if (login == null) {
            states.put(state, login = new LoginState());
        }
        return login;
    }

    static void install() {
        BackendServer.register("account/login_page_V3_0", call -> {
            LoginState s = of(call.state);
            JsonObject login = new JsonObject();
            login.addProperty("login_title", s.loginTitle);
            login.addProperty("login_title_btn", s.loginButton);
            JsonObject data = new JsonObject();
            data.add("login", login);
            data.add("page_info", pageInfo("登录", call.state.pages.getAsJsonObject("login")));
            return data;
        });
        BackendServer.register("account/register_page_V3_0", call -> {
            LoginState s = of(call.state);
            JsonObject register = new JsonObject();
            register.addProperty("register_title", s.registerTitle);
            register.addProperty("register_title_btn", s.registerButton);
            register.addProperty("register_agree", "我已阅读并同意");
            register.addProperty("register_protocol", "《注册协议》");
            register.addProperty("register_protocol_url", s.protocolUrl);
            JsonObject page = call.state.pages.getAsJsonObject("register");
            register.add("register_second_protocol", page.get("register_second_protocol"));
            register.add("register_second_protocol_url", page.get("register_second_protocol_url"));
            register.addProperty("register_success_url", s.registerSuccessUrl);
            JsonObject data = new JsonObject();
            data.add("register", register);
            data.add("page_info", pageInfo("注册", page));
            return data;
        });
        BackendServer.register("account/login_V3_0", call -> {
            String account = call.param("mobile");
            if (account.isEmpty()) {
                throw new ApiException("2001", "请输入手机号或邮箱");
            }
            User user = find(call.state, account);
            if (user == null) {
                throw new ApiException("2004", "该账号尚未注册");
            }
            if (!user.checkPassword(call.param("passwd"))) {
                throw new ApiException("-4", "登录密码错误");
            }
            call.startSession(user);
            return userInfo(call.state, user);
        });
        BackendServer.register("account/register_V3_0", call -> {
            String mobile = call.param("mobile");
            checkNew(call.state, mobile);
            useCode(call.state, mobile, call.param("sms_code"));
            User user = call.state.addUser(mobile, call.param("passwd"));
            of(call.state).referrers.put(user.uid, call.param("recom_mobile"));
            call.startSession(user);
            return userInfo(call.state, user);
        });
        BackendServer.register("account/logout_V3_0", call -> {
            call.endSession();
            return result();
        });
        // older layer: the code is checked without the mobile (CheckVerifyCodeRequest sends none)
        BackendServer.register("account/checkVerifyCode", call -> {
            String code = call.param("code");
            for (Map.Entry<String, String> entry : call.state.smsCodes.entrySet()) {
                if (!code.isEmpty() && code.equals(entry.getValue())) {
                    of(call.state).verified.add(entry.getKey());
                    return result();
                }
            }
            throw new ApiException("2005", "验证码错误");
        });
        BackendServer.register("account/signUp", call -> {
            String mobile = call.param("mobile");
            checkNew(call.state, mobile);
            if (!of(call.state).verified.remove(mobile)) {
                throw new ApiException("2005", "请先验证手机号码");
            }
            call.state.smsCodes.remove(mobile);
            User user = call.state.addUser(mobile, call.param("passwd"));
            user.name = call.param("user_name");
            user.email = call.param("email");
            of(call.state).referrers.put(user.uid, call.param("referrer"));
            call.startSession(user);
            return userInfo(call.state, user);
        });
        BackendServer.register("account/deviceInfo", call -> {
            User user = call.requireUser();
            JsonObject device = new JsonObject();
            for (String key : new String[]{"account_id", "device_id", "app_channel", "app_version"}) {
                device.addProperty(key, call.param(key));
            }
            of(call.state).devices.put(user.uid, device);
            return result();
        });
        BackendServer.register("account/resetPassword", call -> {
            String mobile = call.param("mobile");
            User user = call.state.usersByMobile.get(mobile);
            if (user == null) {
                throw new ApiException("2003", "该手机号尚未注册");
            }
            useCode(call.state, mobile, call.param("code"));
            user.setPassword(call.param("passwd"));
            return result();
        });
    }

    private static User find(ServerState state, String account) {
        User user = state.usersByMobile.get(account);
        for (User each : state.usersByMobile.values()) {
            if (user == null && !each.email.isEmpty() && each.email.equalsIgnoreCase(account)) {
                user = each;
            }
        }
        return user;
    }

    private static void checkNew(ServerState state, String mobile) throws ApiException {
        if (!mobile.matches("1[0-9]{10}")) {
            throw new ApiException("2001", "请输入格式正确的手机号码");
        }
        if (state.usersByMobile.containsKey(mobile)) {
            throw new ApiException("2002", "该手机号已注册");
        }
    }

    private static void useCode(ServerState state, String mobile, String code) throws ApiException {
        if (code.isEmpty() || !code.equals(state.smsCodes.get(mobile))) {
            throw new ApiException("2005", "验证码错误");
        }
        state.smsCodes.remove(mobile);
    }

    private static JsonObject result() {
        JsonObject data = new JsonObject();
        data.addProperty("result", 1);
        return data;
    }

    /** The page's title and its header buttons (config.json pages). */
    private static JsonObject pageInfo(String title, JsonObject buttons) {
        JsonObject center = new JsonObject();
        center.addProperty("page_title", title);
        JsonObject page = new JsonObject();
        page.add("page_center", center);
        page.add("page_left_arr", buttons.get("page_left_arr").deepCopy());
        page.add("page_right_arr", buttons.get("page_right_arr").deepCopy());
        return page;
    }

    /** The UserInfo the app reads after login or registration: name is the real name, user_name the user name; new, novice-bought and VIP from the user's holdings. */
    static JsonObject userInfo(ServerState state, User user) throws ApiException {
        boolean vipUser = !AssetsActions.holdings(state, user.uid, "12").isEmpty(), novice = false;
        List<JsonObject> holdings = AssetsActions.holdings(state, user.uid, null);
        for (JsonObject o : holdings) {
            novice |= FinanceActions.product(state, FinanceActions.str(o, "product_id")).has("novice");
        }
        JsonObject info = new JsonObject();
        info.addProperty("uid", user.uid);
        info.addProperty("mobile", user.mobile);
        info.addProperty("email", user.email);
        info.addProperty("name", PayActions.account(state, user.uid).realName);
        info.addProperty("user_name", user.name);
        info.addProperty("nickname", user.nickName);
        info.addProperty("head_img", "");
        info.addProperty("icon", AssetsActions.vipIcon(state, user.uid));
        info.addProperty("icon_url", state.filesUrl + "share_icon.png");
        info.addProperty("is_new", holdings.isEmpty() ? "1" : "0");
        info.addProperty("new_buy", novice ? 1 : 0);
        info.addProperty("show_pop", "0");
        JsonObject vip = new JsonObject();
        vip.addProperty("vip_type", vipUser ? "2" : "0");
        info.add("vip_info", vip);
        return info;
    }
}
