// Stand-in for the app's API server (the backend replacement, package com.ixlelor.server).
package com.ixlelor.server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Backend replacement: account safety (controller "user"): login and trade password changes (kept
 * hashed in User), user name, real-name check (stored with the pay data that user/realNameCheck
 * reads), e-mail change and verification (its flag is answered by user/userConfigInfo_V2_3). The mail
 * gateway is a stand-in: a sent verification mail is kept until openMailLink (the link in it).
 */
public class SafetyActions {

    static class MailState {
        final Map<String, String> sentTo = new HashMap<>();
        final Set<String> verified = new HashSet<>();
    }

    private static final Map<ServerState, MailState> states = new WeakHashMap<>();

    static synchronized MailState of(ServerState state) {
        return states.computeIfAbsent(state, k -> new MailState());
    }

    /** The user opens the link of the verification mail sent to the address: it is verified. */
    public static synchronized boolean openMailLink(ServerState state, String email) {
        MailState m = of(state);
        for (Map.Entry<String, String> e : m.sentTo.entrySet()) {
            User user = state.findUserByUid(e.getKey());
            if (e.getValue().equalsIgnoreCase(email) && user != null && user.email.equalsIgnoreCase(email)) {
                return m.verified.add(e.getKey());
            }
        }
        return false;
    }

    /** The e-mail verified flag the account config answers (email_valid). */
    public static synchronized boolean emailVerified(ServerState state, String uid) {
        return of(state).verified.contains(uid);
    }

    static void install() {
        BackendServer.register("user/setLoginPassword", call -> {
            User user = call.requireUser();
            if (!user.checkPassword(call.param("old_passwd"))) {
                throw new ApiException("-4", "原密码错误");
            }
            String password = call.param("new_passwd");
            if (user.checkPayPassword(password)) {
                throw new ApiException("3001", "登录密码不能与交易密码一致");
            }
            user.setPassword(password);
            return new JsonObject();
        });
        BackendServer.register("user/setPayPassword", call -> {
            User user = call.requireUser();
            if (user.hasPayPassword() && !user.checkPayPassword(call.param("old_passwd"))) {
                throw new ApiException("-4", "原交易密码错误");
            }
            String password = call.param("new_passwd");
            if (user.checkPassword(password)) {
                throw new ApiException("3001", "登录密码不能与交易密码一致");
            }
            user.setPayPassword(password);
            return new JsonObject();
        });
        BackendServer.register("user/setUserName", call -> {
            User user = call.requireUser();
            String name = call.param("user_name");
            if (name.isEmpty() || name.matches("[0-9]+")) {
                throw new ApiException("3002", "用户名不能为纯数字");
            }
            for (User other : call.state.usersByMobile.values()) {
                if (other != user && other.name.equals(name)) {
                    throw new ApiException("3003", "该用户名已被使用");
                }
            }
            user.name = name;
            return new JsonObject();
        });
        BackendServer.register("user/realNameAuth", call -> {
            User user = call.requireUser();
            PayActions.Account account = PayActions.account(call.state, user.uid);
            String name = call.param("real_name"), id = call.param("id_card");
            if (!account.realName.isEmpty()) {
                throw new ApiException("3004", "您已完成实名认证");
            }
            if (name.length() < 2 || !id.matches("\\d{15}|\\d{17}[0-9Xx]")) {
                throw new ApiException("3005", "姓名或身份证号不正确");
            }
            account.realName = name;
            account.idCardNo = id.toUpperCase();
            return new JsonObject();
        });
        BackendServer.register("user/sendVerifyEmail", call -> {
            User user = call.requireUser();
            if (user.email.isEmpty()) {
                throw new ApiException("3006", "请先设置邮箱");
            }
            if (of(call.state).verified.contains(user.uid)) {
                throw new ApiException("3007", "邮箱已验证");
            }
            of(call.state).sentTo.put(user.uid, user.email);
            return new JsonObject();
        });
        BackendServer.register("user/modifyEmail", call -> {
            User user = call.requireUser();
            String email = call.param("email");
            if (!user.checkPassword(call.param("passwd"))) {
                throw new ApiException("-4", "登录密码错误");
            }
            if (!email.matches("[\\w.\\-]+@([\\w\\-]+\\.)+[\\w\\-]+")) {
                throw new ApiException("3008", "邮箱格式不正确");
            }
            for (User other : call.state.usersByMobile.values()) {
                if (other != user && other.email.equalsIgnoreCase(email)) {
                    throw new ApiException("3009", "该邮箱已被使用");
                }
            }
            user.email = email;
            of(call.state).verified.remove(user.uid);
            of(call.state).sentTo.remove(user.uid);
            return new JsonObject();
        });
    }
}
