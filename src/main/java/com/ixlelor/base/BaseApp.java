/*
 * Holds process-wide state for the app: a static instance set in the constructor, the MIUI flag,
 * appContext, and a product list stored with setItems and read with getItems. onCreate configures
 * Universal Image Loader with a 5 MB LRU memory cache, records the process name and sets isXiaomi
 * only for Xiaomi devices reporting MIUI version name v6. The helpers read version data from the
 * package manager, the active network from ConnectivityManager, the channel from manifest
 * meta-data, and the screen width through the top BaseActivity.
 */
package com.ixlelor.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.ixlelor.licai.session.SessionManager;
import com.ixlelor.licai.util.CommonUtils;
import com.ixlelor.licai.ui.home.ProductItem;

import java.util.ArrayList;

public class BaseApp extends Application {

	private static final String tag = BaseApp.class.getSimpleName();

	/**
	 * Read by BaseActivity to apply the MIUI status-bar flags and show the optional header view.
	 */
	public static boolean isXiaomi = false;

	private String processName;

	public String channel;

	private ArrayList<ProductItem> items;

	public String getAppProcessName() {
		return processName;
	}

    public static BaseApp getInstance() {
        return instance;
	}

	private static BaseApp instance;

	public BaseApp() {
        // Assigned when the framework constructs the Application, so getInstance works before
        // onCreate runs.
        instance = this;
	}

	/** 获取版本 */
	public int getVersionCode() {
		// Stays 0 if the package lookup fails. Any exception is swallowed, but a failure after the
		// lookup still returns the version already read.
		int versionCode = 0;
		String pName = getPackageName();
		try {
			versionCode = getPackageManager()
					.getPackageInfo(pName, PackageManager.GET_CONFIGURATIONS).versionCode;
			// Once versionCode is above 3, a non-empty stored lock_key is copied into SessionManager for
			// the current user, the gesture lock is turned on, and the stored lock_key is removed.
			String oldlockkey = getInstance()
					.getSharedPreferences("user_info",
							Context.MODE_PRIVATE)
					.getString("lock_key",
							"");
			if (versionCode > 3 && !"".equals(oldlockkey)) {
				SessionManager.getInstance().saveLockKey(SessionManager.getInstance().getUid(), oldlockkey);
                SessionManager.getInstance().setLockEnabled(true);
				getInstance().getSharedPreferences("user_info", Context.MODE_PRIVATE)
						.edit().remove("lock_key").commit();
			}
		} catch (Exception e) {

		}

		return versionCode;
	}

	public void setItems(ArrayList<ProductItem> item) {
		items = item;
	}

	/** 获取版本 */
	public static String getVersionStr() {
		// Returned unchanged when the package lookup fails.
		String versionName = "1.0.0";
		String pName = getInstance().getPackageName();
		try {
			versionName = getInstance().getPackageManager()
					.getPackageInfo(pName, PackageManager.GET_CONFIGURATIONS).versionName;
		} catch (Exception e) {

		}
		return versionName;
	}

	public static int getScreenWidth() {
		DisplayMetrics metric = new DisplayMetrics();
		// Needs at least one BaseActivity on the stack, since getTopActivity returns null on an
		// empty stack.
		BaseActivity act = BaseActivity.getTopActivity();
		act.getWindowManager().getDefaultDisplay().getMetrics(metric);
		int width = metric.widthPixels;
		return width;
	}

	/** 判断是否有网络连接 */
	public boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null)
			return false;
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null)
			return false;
		else {
			// A missing ConnectivityManager or no active network both count as disconnected.
			return info.isAvailable();
		}
	}

	/** 判断是否有WiFi连接 */
	public boolean isWifi() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();

		// Only the active network's type is checked, so a connected Wi-Fi that is not the active
		// network gives false.
		if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI)
			return true;
		return false;
	}

	/** 判断是否有Mobile连接 */
	public boolean isMobile() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();

		if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE)
			return true;
		return false;
	}

	private boolean isReady;

	public boolean isReady() {
		return isReady;
	}

	public void setReady(boolean isReady) {
		this.isReady = isReady;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Stays false until setReady changes it.
		isReady = false;
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(300, true, true, false))
				.cacheInMemory(true).build();
		// Memory cache limit is 5 * 1024 * 1024 = 5,242,880 bytes; the disk cache is capped at 100
		// files.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .memoryCacheSize(5 * 1024 * 1024)
                .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(5 * 1024 * 1024))
                .diskCacheFileCount(100).defaultDisplayImageOptions(defaultOptions).build();
        ImageLoader.getInstance().init(config);
        com.nostra13.universalimageloader.utils.L.disableLogging();
		appContext = this;
		processName = CommonUtils.getProcessName(this);
		// 检测是否是小米MUI系统
		if (Build.MANUFACTURER.equalsIgnoreCase("xiaomi")
				&& CommonUtils.getSystemProperty("ro.miui.ui.version.name").equalsIgnoreCase("v6")) {
			isXiaomi = true;
		}
	}

	public static Context appContext;

	/** 利用特殊的标记符来获取渠道号 */
	public String getChannel(Context context) {
		// Returns null for a null context, missing meta-data or an absent key; the result is only
		// returned, and the public channel field is not assigned here.
		if (context == null) {
			return null;
		}
		String channel = null;
		try {
			PackageManager pm = context.getPackageManager();
			if (pm != null) {
				ApplicationInfo appInfo = pm.getApplicationInfo(
						context.getPackageName(),
						PackageManager.GET_META_DATA);
				if (appInfo != null && appInfo.metaData != null) {
					channel = appInfo.metaData.getString("BaiduMobAd_CHANNEL");
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return channel;
	}

	public ArrayList<ProductItem> getItems() {
		return items;
	}

}
