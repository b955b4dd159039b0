/*
 * Application object that stores static handles to itself and its context and, in onCreate, starts
 * analytics debug mode, a process-wide cookie store, the network manager, the ActiveAndroid
 * database, JPush and FileDownloader, then sets the channel value. Static helpers read the package
 * version and open MainActivity; instance helpers match domain-like text, detect mobile data and
 * keep a foreground flag that other code sets.
 */
package com.ixlelor.licai.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.activeandroid.ActiveAndroid;
import com.ixlelor.licai.net.NetworkManager;
import com.ixlelor.licai.ui.main.MainActivity;
import com.ixlelor.licai.util.CommonUtils;
import com.liulishuo.filedownloader.FileDownloader;
import com.umeng.analytics.MobclickAgent;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BaseApp extends com.ixlelor.base.BaseApp {
    /**
     * Set by the constructor, which the framework runs once per process before onCreate; it is
     * null until then.
     */
    private static BaseApp instance;

    private static final String TAG = BaseApp.class.getSimpleName();
    private String channelName;
    private boolean foreground;
    public boolean isReady = false;
    public String appName;
    public Dialog dialog;
    public static Context appContext;

    public BaseApp() {
        instance = this;
    }
    /**
     * Returns 0 when the package lookup throws, so 0 means the version is unknown rather than a
     * real version code.
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static void startMain(Activity activity) {
        Intent intent = new Intent();//Create a new intent
        intent.setClass(activity, MainActivity.class);
        // MainActivity gets index 0 under the "mDefaultIndex" extra; no intent flags are set, so
        // it is pushed onto the calling activity's task.
        intent.putExtra("mDefaultIndex", 0);
        activity.startActivity(intent);
    }


    public static BaseApp getInstance() {
        return instance;
    }
    /**
     * 获取当前应用的版本名称
     */
    public static String getVersionStr() {
        // This goes through the static instance outside the try block, so it must not run before
        // the Application is constructed. Any failure inside the try returns "1.0.0".
        BaseApp attSApp = BaseApp.getInstance();
        PackageManager packageManager = attSApp.getPackageManager();
        String packageName = attSApp.getPackageName();
        String defaultStr = "1.0.0";
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS);
            return packageInfo.versionName;
        } catch (Exception e) {
            return defaultStr;
        }
    }

    public String getChannel() {
        return this.channelName;
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    public boolean isUrl(String urlString){
        String regularExpression = "[^//]*?\\.(com|cn|net|org|biz|info|cc|tv)";
        Pattern pattern = Pattern.compile(regularExpression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(urlString);
        return matcher.find();
    }

    public boolean isMobileNetwork() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
        // Returns false when there is no active network, or when the active one is Wi-Fi or any
        // other non-mobile type.
        if (activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            return true;
        }
        return false;
    }

    public boolean isForeground() {
        return this.foreground;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        this.foreground = false;


        // app上下文
        appContext = this;

        MobclickAgent.setDebugMode(true);

        // 初始化cookie管理
        CookieHandler.setDefault(new CookieManager());
        NetworkManager.getInstance().init(this);
        // 初始化数据库
        ActiveAndroid.initialize(this);

        // Any exception from push initialisation is swallowed, so the rest of startup still runs
        // without push.
        try {          // 极光推送
            cn.jpush.android.api.JPushInterface.init(this);
        } catch (Exception e) {
        }

        // 下载管理
        FileDownloader.setup(getApplicationContext());

        // Set last, so getChannel returns null until onCreate has finished.
        channelName = CommonUtils.getDeviceId(this);
    }
}
