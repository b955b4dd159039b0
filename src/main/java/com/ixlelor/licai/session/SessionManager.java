/*
 * Keeps the signed-in user's session in memory and in the "user_info" preferences. Profile fields
 * go in a UserInfo; uid, email and the AES-encrypted session and token strings go in a System
 * model; login and vip flags are kept alongside. The constructor loads both models; saveUserInfo
 * and saveSystemInfo write them back through one shared editor, and saveSystemInfo also applies
 * server instructions to force a logout or show an offline notice. logout and resetSession wipe
 * the file, clear cookies and an API cache, then notify registered SessionListeners. Gesture-lock
 * patterns live in a separate file keyed by uid.
 */
package com.ixlelor.licai.session;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.ixlelor.licai.base.BaseActivity;
import com.ixlelor.licai.base.BaseApp;
import com.ixlelor.licai.db.UnReadMsgDbHelper;
import com.ixlelor.licai.model.UserInfo;
import com.ixlelor.licai.ui.login.LoginActivity;
import com.ixlelor.licai.net.RequestSigner;
import com.ixlelor.licai.net.ServerTimeHolder;
import com.ixlelor.licai.util.CountDownUtil;
import com.ixlelor.licai.util.CryptoUtils;
import com.ixlelor.licai.util.NumberParseUtil;
import com.ixlelor.licai.util.Singleton;

import java.net.CookieHandler;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.util.EncodingUtils;

public final class SessionManager {

    /**
     * Holder whose factory subclass builds the manager; getInstance reads from it.
     */
    private static final Singleton<SessionManager> instanceHolder = new SessionManagerFactory();

    /**
     * Holds uid and email plus the session id and tokens, still encrypted as stored; the getters
     * at the end decrypt them on each read.
     */
    private com.ixlelor.licai.model.System systemInfo;

    /**
     * 是否登录  get  set调用 saveUserInfo
     */
    private boolean loggedIn;


    /**
     * 是否vip
     */
    private boolean vip;
    /**
     * 用户信息  get  set调用 saveUserInfo
     */
    private UserInfo userInfo;
    /**
     * 登录监听事件
     */
    private ArrayList<SessionListener> listeners;

    /**
     * User and system data share this file, and both save methods write "uid" and "email", so
     * whichever save runs last decides those values.
     */
    SharedPreferences userPrefs = BaseApp.getInstance().getSharedPreferences("user_info", Context.MODE_PRIVATE);
    String encryptKey = "key";
    /**
     * The one editor behind every write here; clear() on it wipes the whole "user_info" file,
     * including profile, tokens and the login flag.
     */
    private final SharedPreferences.Editor prefsEditor = userPrefs.edit();

    // 从缓存中拿出用户信息放到内存中
    private void loadUserInfo(SharedPreferences sharedpref) {
        String uid = sharedpref.getString("uid", "");
        String iconUrl = sharedpref.getString("icon", "");
        String email = sharedpref.getString("email", "");
        String headImageUrl = sharedpref.getString("head_img", "");
        String name = sharedpref.getString("name", "");
        String nickName = sharedpref.getString("nick_name", "");
        String mobile = sharedpref.getString("mobile", "");
        String showpop = sharedpref.getString("showpop_key", "");
        loggedIn = sharedpref.getBoolean("is_login", false);
        vip = sharedpref.getBoolean("is_vip", false);
        String isNew = sharedpref.getString("is_new", null);
        userInfo = new UserInfo();
        userInfo.setUid(uid);
        userInfo.setEmail(email);
        userInfo.setHeadImag(headImageUrl);
        userInfo.setIcon(iconUrl);
        userInfo.setName(name);
        userInfo.setNickName(nickName);
        userInfo.setUserName(sharedpref.getString("user_name", ""));
        userInfo.setMobile(mobile);
        userInfo.setShowPop(showpop);
        userInfo.setIsNew(isNew);
    }

    private void dispatchLoginChanged(boolean loggedIn) {
        if (listeners != null) {
            for (SessionListener sessionListener : listeners) {
                if (sessionListener != null) {
                    sessionListener.onLoginStateChanged(loggedIn);
                }
            }
        }
    }

    /**
     * Values are kept as stored, so session and token fields stay encrypted until a getter
     * decrypts them.
     */
    private void loadSystemInfo(SharedPreferences preferences) {
        String uid = preferences.getString("uid", "");
        String email = preferences.getString("email", "");
        String sessionId = preferences.getString("session_id", "");
        String tokenId = preferences.getString("token_id", "");
        String tokenJz = preferences.getString("token_jz", "");

        systemInfo = new com.ixlelor.licai.model.System();
        systemInfo.setEmail(email);
        systemInfo.setUid(uid);
        systemInfo.setSessionId(sessionId);
        systemInfo.setTokenId(tokenId);
        systemInfo.setTokenJz(tokenJz);
    }


    SessionManager() {
        loadSystemInfo(userPrefs);
        loadUserInfo(userPrefs);
    }

    public static SessionManager getInstance() {
        return instanceHolder.get();
    }

    /**
     * Called from saveSystemInfo when the server demands a new login. It mirrors logout but clears
     * the home-page cache instead of the novice cache.
     */
    private void resetSession() {
        clearCookies(BaseApp.getInstance());
        prefsEditor.clear().commit();
        userInfo = new UserInfo();
        systemInfo = new com.ixlelor.licai.model.System();
        // saveUserInfo marks the session logged in and writes is_login true, and loadUserInfo then
        // reads that flag back, so the flags must be forced false afterwards, as the following
        // lines do.
        saveUserInfo(userInfo);
        saveSystemInfo(systemInfo);
        loadUserInfo(userPrefs);
        loggedIn = false;
        this.vip = false;
        prefsEditor.putBoolean("is_login", false).apply();
        dispatchLoginChanged(false);
        CacheCleaner.clearIndexCache();
    }

    private void notifyUserChanged() {
        if (listeners != null) {
            for (SessionListener sessionListener : listeners) {
                if (sessionListener != null) {
                    sessionListener.onUserChanged();
                }
            }
        }
    }

    /**
     * 清楚cookie
     */
    public void clearCookies(Context context) {
        // createInstance must run before getInstance, which otherwise throws; the sync manager
        // matters only on older platforms.
        CookieSyncManager.createInstance(context);
        CookieSyncManager cookieSyncManager = CookieSyncManager.getInstance();
        cookieSyncManager.startSync();
        CookieManager cookieManager = CookieManager.getInstance();

        // 21 == API版本
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.removeAllCookies(null);
        } else {
            // 删除现有Cookie
            cookieManager.removeAllCookie();
        }
        CookieManager.getInstance().removeSessionCookie();

        // 同时清除默认CookieHandler中保存的Cookie
        java.net.CookieManager cookiemanager = (java.net.CookieManager) CookieHandler.getDefault();
        cookiemanager.getCookieStore().removeAll();
    }

    /**
     * 增加登录监听事件
     */
    public void addListener(SessionListener sessionListener) {
        // Lazily creates the list. contains uses equals, so registering the same listener twice
        // adds it once.
        if (listeners == null) {
            listeners = new ArrayList<>(5);
        }
        if (!listeners.contains(sessionListener)) {
            listeners.add(sessionListener);
        }
    }

    public void saveSystemInfo(com.ixlelor.licai.model.System entity) {
        this.systemInfo = entity;
        prefsEditor.putString("email", entity.getEmail());
        prefsEditor.putString("uid", entity.getUid());
        try {
            // Empty ids are not written, so any previously stored encrypted value stays in the
            // file and is read back below.
            if (!TextUtils.isEmpty(entity.getSessionId())) {
                // 保存session_id
                prefsEditor.putString("session_id", CryptoUtils.encryptAes(encryptKey, entity.getSessionId()));
            }
            if (!TextUtils.isEmpty(entity.getTokenJz())) {
                // 保存token_jz
                prefsEditor.putString("token_jz", CryptoUtils.encryptAes(encryptKey, entity.getTokenJz()));
            }
            if (!TextUtils.isEmpty(entity.getTokenId())) {
                // 保存token_id
                prefsEditor.putString("token_id", CryptoUtils.encryptAes(encryptKey, entity.getTokenId()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        prefsEditor.apply();

        // Read back from the file so that systemInfo holds the encrypted strings. apply updates
        // the in-memory preferences at once, and getSharedPreferences returns the same object as
        // userPrefs, so these reads see the values just put.
        this.systemInfo.setTokenJz(BaseApp.getInstance().getSharedPreferences("user_info",
                Context.MODE_PRIVATE).getString("token_jz", ""));
        this.systemInfo.setTokenId(BaseApp.getInstance().getSharedPreferences("user_info",
                Context.MODE_PRIVATE).getString("token_id", ""));
        this.systemInfo.setSessionId(BaseApp.getInstance().getSharedPreferences("user_info",
                Context.MODE_PRIVATE).getString("session_id", ""));

        // 删除原有session
        if (entity.getNeedLogin() == 1) {
            resetSession();
        }
        // 保存是否使用H5
        SharedPreferences.Editor editor = BaseApp.getInstance().getSharedPreferences("system_infor", Context.MODE_PRIVATE).edit();
        editor.putInt("useH5", entity.getUseH5());
        editor.commit();

        // 设置时间戳
        ServerTimeHolder.setServerTime(entity.getTimeStamp() * 1000L);

        // Code 1 means the account was signed in elsewhere. The flag and token are cleared with a
        // separate editor, then logout wipes the whole file again and the user is sent to log in.
        if (entity.getNeedLogin() == 1) {
            // 从sharePerferences中移除jzToken
            SharedPreferences preferences = BaseApp.getInstance().getSharedPreferences("user_info", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putBoolean("is_login", false).commit();
            edit.remove("token_jz").commit();

            SessionManager.getInstance().logout();
            //账户在其他地方登陆
            if (BaseActivity.getCurrentActivity() != null) {
                BaseActivity.getCurrentActivity().handleForceLogout();
            } else { // only screens of the older version are open
                // Started from the application context, which needs FLAG_ACTIVITY_NEW_TASK because
                // there is no calling activity.
                BaseApp.getInstance().startActivity(new Intent(BaseApp.getInstance(), LoginActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            // 删除未读消息表
            UnReadMsgDbHelper dbHelper = new UnReadMsgDbHelper(BaseApp.getInstance().getBaseContext());
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            String sql = "delete from UnReadMsgEntity";
            db.execSQL(sql);
            dbHelper.close();

        } else if (entity.getNeedLogin() == 2) {
            //从SystemEntity中取出各个小标记并做相应处理
            String content = entity.getContent();
            String button1 = entity.getButton1() == null ? "退出" : entity.getButton1();
            String button2 = entity.getButton2() == null ? "重新登陆" : entity.getButton2();
            long last_time = entity.getLast_time();
            long timeStamp = entity.getTimeStamp();

            // Both values are in seconds, so they are scaled to milliseconds before the same-day
            // check.
            boolean isToday = CountDownUtil.isSameDay(Long.valueOf(last_time * 1000), Long.valueOf(timeStamp * 1000));
            SimpleDateFormat simpleDateFormat0 = new SimpleDateFormat("HH:mm");
            String time0 = simpleDateFormat0.format(Long.valueOf(last_time * 1000));
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
            String time = simpleDateFormat.format(new Date(last_time * 1000));
            String contents = "您的账号在其他设备登陆。如非本人操作，建议前往账户设置修改密码。";
            // The "<span></span>" placeholder becomes only the time, e.g. "09:30", when the last
            // sign-in falls on the same day as the server timestamp, and the full date and time
            // otherwise. With no server text, the fixed message is used unchanged.
            if (null != content) {
                if (isToday) {
                    contents = content.replaceAll("<span></span>", time0);
                } else {
                    contents = content.replaceAll("<span></span>", time);
                }

            }
            // new Handler() binds to the calling thread's Looper, so this branch must run on a
            // Looper thread such as the main thread; OfflineNoticeTask runs 400 ms later on that
            // thread.
            Handler handler = new Handler();
            handler.postDelayed(new OfflineNoticeTask(this, contents, button1, button2), 400);
        }

    }

    /**
     * Always marks the session logged in, even for the empty UserInfo that logout passes. A
     * vipType that parses to 2 sets vip, any other number clears it, and with no vip info the flag
     * keeps its old value.
     */
    public void saveUserInfo(UserInfo entity) {
        this.userInfo = entity;
        prefsEditor.putString("uid", entity.getUid());
        prefsEditor.putString("icon", entity.getIcon());
        prefsEditor.putString("email", entity.getEmail());
        prefsEditor.putString("head_img", entity.getHeadImag());
        prefsEditor.putString("name", entity.getName());
        prefsEditor.putString("nick_name", entity.getNickName());
        prefsEditor.putString("user_name", entity.getUserName());
        prefsEditor.putString("mobile", entity.getMobile());
        prefsEditor.putString("showpop_key", entity.getShowPop());
        prefsEditor.putBoolean("is_login", true);
        prefsEditor.putString("is_new", entity.getIsNew());
        loggedIn = true;
        if (entity.getVipInfo() != null) {
            // vipType为2时视为vip
            if (NumberParseUtil.toInt(entity.getVipInfo().getVipType()) == 2) {
                this.vip = true;
            } else {
                this.vip = false;
            }
        }


        prefsEditor.apply();
        notifyUserChanged();
    }

    public boolean isLoggedIn() {
        return this.loggedIn;
    }

    /**
     * Builds a signed request body for the redirect action with the given URL and returns it as
     * UTF-8 bytes.
     */
    public byte[] getRedirectUrlBytes(String url) {
        String redirectJson = RequestSigner.buildRequestBody("redirect", "url", url);

        return EncodingUtils.getBytes(redirectJson, "UTF-8");
    }

    public UserInfo getUserInfo() {
        return this.userInfo;
    }

    /**
     * 用户注销调用
     */
    public void logout() {
        // The wipe below is committed synchronously before the empty models are saved back.
        clearCookies(BaseApp.getInstance());

        prefsEditor.clear().commit();
        userInfo = new UserInfo();
        systemInfo = new com.ixlelor.licai.model.System();
        saveUserInfo(userInfo);
        saveSystemInfo(systemInfo);

        // putString with null removes a key, so null fields of the empty models read back as
        // defaults here. loadUserInfo also reads is_login as true, which the next lines override.
        loadUserInfo(userPrefs);
        loggedIn = false;
        this.vip = false;
        prefsEditor.putBoolean("is_login", false).apply();
        dispatchLoginChanged(false);
        CacheCleaner.clearNoviceCache();
    }

    public com.ixlelor.licai.model.System getSystemInfo() {
        return this.systemInfo;
    }

    public void removeListener(SessionListener sessionListener) {
        if (listeners == null) {
            listeners = new ArrayList<>(5);
        } else {
            listeners.remove(sessionListener);
        }
    }

    // Members of the older session class (UserSession/UserManager), joined here.

    public boolean isLogin() {
        return loggedIn;
    }

    public String getUid() {
        return userInfo.getUid();
    }

    /**
     * Key of the user's gesture pattern: the uid, as the current screens store it.
     */
    public String getUserKey() {
        return getUid();
    }

    public String getAccountId() {
        return getUid();
    }

    public String getAccount() {
        return userInfo.getMobile();
    }

    public String getRealName() {
        return userInfo.getName() == null ? "" : userInfo.getName();
    }

    /**
     * These setters update memory and preferences but, unlike saveUserInfo, do not notify
     * listeners.
     */
    public void setRealName(String name) {
        userInfo.setName(name);
        prefsEditor.putString("name", name).apply();
    }

    public String getUserName() {
        return userInfo.getUserName() == null ? "" : userInfo.getUserName();
    }

    public void setUserName(String name) {
        userInfo.setUserName(name);
        prefsEditor.putString("user_name", name).apply();
    }

    public void setEmail(String email) {
        userInfo.setEmail(email);
        prefsEditor.putString("email", email).apply();
    }

    /**
     * This is a separate file, so prefsEditor.clear() in logout leaves stored gesture patterns in
     * place.
     */
    private SharedPreferences lockPrefs() {
        return BaseApp.getInstance().getSharedPreferences("LockGesture", Context.MODE_PRIVATE);
    }

    /** The lock is on while the user's pattern is stored, as the current gesture screens decide. */
    public boolean isLockEnabled() {
        // Looks up the pattern under the current uid, so each account on the device has its own
        // lock state.
        return !TextUtils.isEmpty(lockPrefs().getString(getUid(), ""));
    }

    /** Off removes the pattern (as UnlockPasswordSettingActivity does); on is kept by storing one. */
    public void setLockEnabled(boolean enabled) {
        if (!enabled) lockPrefs().edit().remove(getUid()).commit();
    }

    /**
     * Stores the encoded pattern where the current gesture screens read it.
     */
    public void saveLockKey(String key, String lock) {
        lockPrefs().edit().putString(key, lock).commit();
    }

    public boolean verifyLock(String key, String lock) {
        return lock != null && lock.equals(lockPrefs().getString(key, null));
    }

    /**
     * Empty input and any decryption failure both return "", so the getters below never surface an
     * exception.
     */
    private String decrypt(String value) {
        try {
            return TextUtils.isEmpty(value) ? "" : CryptoUtils.decryptAes(encryptKey, value);
        } catch (Exception e) {
            return "";
        }
    }

    public String getSessionId() {
        return decrypt(systemInfo.getSessionId());
    }

    public String getTokenId() {
        return decrypt(systemInfo.getTokenId());
    }

    public String getToken() {
        return decrypt(systemInfo.getTokenJz());
    }

}
