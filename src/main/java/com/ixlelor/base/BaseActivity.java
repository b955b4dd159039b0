/*
 * Provides a base screen that keeps every live instance in a static stack in creation order,
 * overlays a progress layer on the window's root frame, and wraps toasts, soft-keyboard control,
 * intent-extra reads and navigation to login, web and lock screens. onCreate pushes the instance
 * and registers a screen on/off receiver, while finish and onDestroy both remove it, so the
 * stack's last entry is the top screen that getTopActivity and BaseApp.getScreenWidth read. The
 * static flags isVisible and wasBackgrounded are shared by all instances: onStop clears isVisible
 * when the process is not foreground, and onRestart then calls onEnterForeground. The progress
 * overlay needs setContentView to have run first, because it is added to the captured rootLayout.
 */
package com.ixlelor.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlelor.licai.session.SessionManager;
import com.ixlelor.anim.AnimatorUtils;
import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.RequestResult;
import com.ixlelor.c.ResourceReleaser;
import com.ixlelor.licai.R;
import com.ixlelor.licai.ui.home.HomeActivity;
import com.ixlelor.licai.broadcast.ScreenBroadcastReceiver;
import com.ixlelor.licai.ui.login.LoginActivity;
import com.ixlelor.licai.ui.pay.AbsPayActivity;
import com.ixlelor.licai.ui.safety.LockActivity;
import com.ixlelor.licai.ui.gesture.SetLockGestureActivity;
import com.ixlelor.licai.view.webview.WebViewActivity;
import com.ixlelor.licai.util.CommonUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BaseActivity extends FragmentActivity {

	/**
	 * Simple name of the runtime subclass, for example "LoginActivity" rather than "BaseActivity".
	 */
	public String className = getClass().getSimpleName();
	/**
	 * Shared by all instances in onCreate order; the last element is treated as the top screen.
	 */
	public static LinkedList<BaseActivity> activityStack = new LinkedList<BaseActivity>();
	/**
	 * onRestart treats true as a return from the background and clears it together with restoring
	 * isVisible.
	 */
	public static boolean wasBackgrounded = false;
	public static boolean isVisible = true;
	/**
	 * Lets onEnterForeground run its lock check only while this is still true; that method clears
	 * it on the first pass.
	 */
	static volatile boolean firstLaunch = true;
	public static BaseActivity getTopActivity() {
		// Returns null on an empty stack, otherwise the most recently created instance still
		// present.
		return activityStack.size() <= 0 ? null : activityStack.get(activityStack.size() - 1);
	}

	public static void exitApp() {
		// A snapshot is needed because each finish() removes the screen from activityStack, and
		// changing the LinkedList while iterating it would throw ConcurrentModificationException.
		ArrayList<Activity> activityStackSnapshot = new ArrayList<Activity>();
		for (Activity activity : activityStack) {
			activityStackSnapshot.add(activity);
		}
		for (Activity activity : activityStackSnapshot) {
			activity.finish();
		}
		// Ends the process right after the finish calls are queued, so later lifecycle callbacks
		// of those screens may never run.
		System.exit(0);
	}

	protected boolean statusBarDarkApplied = false;

	/**
	 * Looks up MIUI-only layout flags and the window's setExtraFlags(int,int) by reflection; on a
	 * system without them, one of the caught exceptions is printed and statusBarDarkApplied stays
	 * false, because it is set only after both invocations return.
	 */
	private void applyMiuiStatusBarMode() {
		try {
			Window window = getWindow();
			Class<? extends Window> clazz = window.getClass();
			Class<?> layoutParams = Class
					.forName("android.view.MiuiWindowManager$LayoutParams");
			int darkModeFlag = layoutParams
					.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(
							layoutParams);
			int transFlag = layoutParams
					.getField("EXTRA_FLAG_STATUS_BAR_TRANSPARENT").getInt(
							layoutParams);
			Method extraFlagField = clazz.getMethod("setExtraFlags", int.class,
					int.class);
			extraFlagField.invoke(window, transFlag | darkModeFlag,
					transFlag | darkModeFlag);
			extraFlagField.invoke(window, 0, darkModeFlag);
			statusBarDarkApplied = true;
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}

	/**
	 * False for home and lock screens (splash and login are not screens of this base). finish()
	 * uses this to decide whether to relaunch HomeActivity.
	 */
	private boolean shouldReturnHome() {

		return !(this instanceof HomeActivity || this instanceof LockActivity);
	}

	public String getResString(int id) {
		return getResources().getString(id);
	}

	protected void hideSoftKeyboard(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The view's window token selects which window's keyboard to hide, so the view must be
		// attached.
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	protected void showSoftInput() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput toggles rather than shows, so calling this while the keyboard is already
		// up hides it.
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	}

	public final void bindFocusHideKeyboard(EditText et) {
		et.setOnFocusChangeListener(new FocusKeyboardListener(this, et));
	}

	/**
	 * Empty default, so a subclass that does not override it ignores every response.
	 */
	public void onDataLoaded(ApiResponse response, RequestResult requestResult) {

	}

	/**
	 * Always non-cancelable, so the back key cannot dismiss an overlay opened this way.
	 */
	public void showProgress(String text) {
		showProgressDialog(text, false);
	}

	/** 展示提示界面 */
	private RelativeLayout progressLayout;
	private View progressView;
	private TextView progressText;
	/** 展示全局加载等待提示界面 */
	public final void showLoadingDialog() {
		showProgress(getString(R.string.loading));
	}

	/** 展示全局加载等待提示界面 */
	public void showProgressDialog(String s, boolean cancelable) {
		// Read by onKeyDown to decide whether the back key may hide the overlay.
		progressCancelable = cancelable;
		// The overlay is built once and reused: a full-screen RelativeLayout holding a centred 250
		// x 36 dp box.
		if (progressLayout == null) {
			progressLayout = new RelativeLayout(this);
			progressLayout.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			progressView = LayoutInflater.from(this).inflate(
					R.layout.progress_layout, null);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					(int) CommonUtils.dpToPx(this, 250),
					(int) CommonUtils.dpToPx(this, 36));
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			progressText = (TextView) progressView
					.findViewById(R.id.tvProgressContent);

			progressLayout.addView(progressView, params);
		}
		// The text is updated even when the overlay is already showing, so a second call only
		// changes the message.
		progressText.setText(s);
		// The overlay is added only when it is not already a child of rootLayout, which avoids
		// adding the same view twice; before setContentView, rootLayout is null and nothing
		// appears.
		if (!isProgressShowing() && rootLayout != null) {
			rootLayout.addView(progressLayout);
			AnimatorUtils.getInstance().alphaShow(progressLayout, 300);
		}

	}

	/** 打开第三方网页 */
	public void openWebPage(String url, boolean isPay) {
		// Passes an empty title to WebViewActivity.
		openWebView(url, isPay, "");
	}

	/** 打开内嵌网页 */
	public void openWebView(String url, boolean isPay, String title) {
		Intent intent = new Intent(this,WebViewActivity.class);
		intent.putExtra("URL_LINK", url);
		intent.putExtra("TITLE", title);
		intent.putExtra("IS_REDIRECT",isPay);
		startActivity(intent);
	}

	/**
	 * Linear scan of rootLayout's direct children for the overlay instance; false when no content
	 * view has been set.
	 */
	public boolean isProgressShowing() {
		if (rootLayout == null)
			return false;
		boolean showing = false;
		for (int i = 0; i < rootLayout.getChildCount(); i++) {
			if (rootLayout.getChildAt(i) == progressLayout)
				showing = true;
		}
		return showing;
	}

	public boolean progressCancelable = true;

	public void hideProgressDialog() {
		if (isProgressShowing()) {
			AnimatorUtils.getInstance().alphaDismiss(progressLayout, 300);
			// The view is removed right after the 300 ms fade is started, not when it ends.
			rootLayout.removeView(progressLayout);
		}
	}

	/**
	 * Matches by simple class name only, so two classes with the same simple name in different
	 * packages both count.
	 */
	protected boolean isActivityRunning(String requestactivity) {
		for (Activity activity : activityStack) {
			if (activity.getClass().getSimpleName().equals(requestactivity)) {
				return true;
			}
		}
		return false;
	}

	/** 检查网络是否连接，如果没有连接，弹出吐司提示 */
	public boolean checkNetwork() {
		if (BaseApp.getInstance().isNetworkConnected()) {
			return true;
		} else {
			showShortToast("请检查您的网络连接");
			return false;
		}
	}

	/**
	 * Get the extra String value from the bundle, or default.
	 */
	protected String getStringExtra2(String name) {
		// Returns "" both when there are no extras and when the key is missing or maps to null.
		if (getIntent().getExtras() != null
				&& getIntent().getExtras().getString(name) != null) {
			return getIntent().getExtras().getString(name);
		}
		return "";
	}

	/**
	 * Skips the overridden finish(): no HomeActivity relaunch, no exit transition and no removal
	 * from activityStack, which then happens only in onDestroy.
	 */
	public void finishSelf() {
		super.finish();
	}

	/**
	 * Get the extra boolean value from the bundle, or default
	 */
	protected boolean getBooleanExtra2(String name) {
		if (getIntent().getExtras() != null) {
			// Bundle.getBoolean already yields false for a missing key.
			return getIntent().getExtras().getBoolean(name);
		}
		return false;
	}

	/**
	 * Get the extra int value from the bundle, or default
	 */
	protected int getIntExtra2(String name) {
		// getInt yields 0 for a missing key, so the result is 0 whenever the key is absent or
		// stored as 0.
		if (getIntent().getExtras() != null
				&& getIntent().getExtras().getInt(name) != 0) {
			return getIntent().getExtras().getInt(name);
		}
		return 0;

	}

	/**
	 * Non-home screens are finished at once; HomeActivity instances are finished too, 300 ms
	 * later, through a Handler on the calling thread. While the others finish, the home screens
	 * are still stacked, so their finish() sees HomeActivity running and starts no new one.
	 */
	protected void finishAllButHome() {
		ArrayList<BaseActivity> activityStackSnapshot = new ArrayList<BaseActivity>();
		for (BaseActivity activity : activityStack) {
			if (activity instanceof HomeActivity) {
				final Activity tmpActi = activity;
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						tmpActi.finish();

					}
				}, 300);

			} else {
				activityStackSnapshot.add(activity);
			}
		}
		for (Activity activity : activityStackSnapshot) {
			activity.finish();
		}
	}

	public void onEnterForeground() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
			}
		}, 800);

		// Only the first call with firstLaunch still true marks the app visible and runs the lock
		// check.
		if (firstLaunch) {
			isVisible = true;
			firstLaunch = false;
			showLockIfNeeded();
		}
	}

	/** 显示解锁界面的接口（在某些Activity需要隐藏） */
	public void showLockIfNeeded() {
		// Payment screens are never covered. For a logged-in user with the lock enabled,
		// LockActivity is started with request code 117 unless the gesture-setup screen is current
		// or a LockActivity is already on the stack.
		if (this instanceof AbsPayActivity) {
			return;
		}
		if (SessionManager.getInstance().isLoggedIn()) {
			// The cast to Object lets this instanceof compile whatever SetLockGestureActivity's
			// class hierarchy is.
			if (((Object) this) instanceof SetLockGestureActivity) {
                return;
            }

            if (SessionManager.getInstance().isLockEnabled()) {
                if (isActivityRunning(LockActivity.class.getSimpleName())) {
                    return;
                }
				Intent intent = new Intent(this, LockActivity.class);
				startActivityForResult(intent, 117);
			}
		}
	}

	/** toast方法 短的 */
	public void showShortToast(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
	}

	/** toast方法 长的 */
	public void showLongToast(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
	}



	/**
	 * Set by the first back press in handleBackExit and cleared 2000 ms later.
	 */
	boolean backPressedOnce = false;


    @Override
    public void finish() {
        // Leaving any non-home screen with no HomeActivity on the stack and no screen of the
        // current app alive (ui.main.MainActivity is its home) starts one first, so the app never
        // closes to an empty task this way.
        if (shouldReturnHome() && !isActivityRunning(HomeActivity.class.getSimpleName())
                && com.ixlelor.licai.base.BaseActivity.activities.isEmpty()) {
            Intent intent = new Intent(this, HomeActivity.class);
			startActivity(intent);
        }
        super.finish();
        overridePendingTransition(0, R.anim.scale_in_small);
        // Removal here and again in onDestroy is harmless: LinkedList.remove of an absent element
        // just returns false.
        activityStack.remove(this);
    }

	/**
	 * A second press within 2000 ms finishes this screen and exits the process. The flag is reset
	 * on the main thread.
	 */
	protected void handleBackExit() {
		if (backPressedOnce) {

			finish();
			overridePendingTransition(R.anim.fade_in_center, R.anim.fade_out_center);
			exitApp();
			return;
		}

		showShortToast(getString(R.string.press_again_to_exit));
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				backPressedOnce = false;
			}
		}, 2000);
		// Set after posting the reset; both run on the main thread, so the reset cannot run before
		// this assignment.
		backPressedOnce = true;
	}

	protected boolean isLoggedIn() {
		return SessionManager.getInstance().isLoggedIn();
	}

	/**
	 * Only the process whose name equals the package name counts, and it must report
	 * IMPORTANCE_FOREGROUND; a null process list gives false.
	 */
	public boolean isAppInForeground() {
		ActivityManager am = (ActivityManager) getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		String currentPackageName = getApplicationContext().getPackageName();
		List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
		if (appProcesses != null) {
			for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
				if (appProcess.processName.equals(currentPackageName)
						&& appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					return true;
				}
			}
		}
		return false;
	}

	public void goLogin() {
		startActivity(new Intent(this, LoginActivity.class));

	}
	protected void goLoginForResult(){
		// Request code 7 identifies the login result in onActivityResult.
		startActivityForResult(new Intent(this,LoginActivity.class), 7);
	}

	protected void goLoginDelayed() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// Called after a failed field check (the field has the focus): brings up the keyboard, not the login screen.
				showSoftInput();
				overridePendingTransition(R.anim.slide_in_left, R.anim.hold);
			}
		},300);

	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any content is set, so subclasses have to call super.onCreate before
        // their own setContentView; otherwise the window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        activityStack.add(this);
        if (BaseApp.isXiaomi) applyMiuiStatusBarMode();

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        screenReceiver = new ScreenBroadcastReceiver();
        // Each instance registers its own receiver; onDestroy unregisters it before the fields are
        // cleared.
        registerReceiver(screenReceiver, filter);
    }

    private ScreenBroadcastReceiver screenReceiver;

	@Override
	protected void onDestroy() {
		activityStack.remove(this);
        unregisterReceiver(screenReceiver);
		ResourceReleaser.release();
		// Clear the non-static fields declared in this class
		Field[] fs = BaseActivity.class.getDeclaredFields();
		// Only fields declared in BaseActivity are visited, not subclass fields. Setting null on a
		// primitive such as progressCancelable throws IllegalArgumentException, which is printed,
		// so those fields keep their values. Unregistering must come first, because screenReceiver
		// is nulled here.
		for (Field f : fs) {
			f.setAccessible(true);
			if (CommonUtils.isExcludedField(f))
				continue;
			if ((f.getModifiers() & Modifier.STATIC) == Modifier.STATIC)
				continue;
			try {
				f.set(this, null);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the overlay shows, back is always consumed; it hides the overlay only if it was
		// opened as cancelable.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isProgressShowing()) {
				if (progressCancelable) {
					hideProgressDialog();
					progressCancelable = true;
				}
				return true;
			}

		}
		return super.onKeyDown(keyCode, event);
	}


	@Override
	protected void onPause() {
		super.onPause();
		// Paired with the StatService.onResume call in onResume.
		com.baidu.mobstat.StatService.onPause(this);
	}

	@Override
	protected void onRestart() {

		super.onRestart();
		// Calls onEnterForeground only after onStop cleared isVisible or wasBackgrounded was set,
		// then resets both flags.
		if (!isVisible || wasBackgrounded) {
			isVisible = true;
			wasBackgrounded = false;
			onEnterForeground();
		}

	}

	@Override
	protected void onResume() {

		super.onResume();
		com.baidu.mobstat.StatService.onResume(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// isVisible is cleared only when no foreground process of this package remains, not when
		// moving between the app's own screens.
		if (!isAppInForeground()) {
			isVisible = false;
		}
	}

	private FrameLayout rootLayout;

	@Override
	public void setContentView(View v) {
		super.setContentView(v);
		// After super.setContentView, the view's parent is the window's content container, which
		// the cast expects to be a FrameLayout; without a parent, the root view is used instead.
		rootLayout = (FrameLayout) v.getParent();

        if (rootLayout == null) {
            rootLayout = (FrameLayout) v.getRootView();
        }

	}

	@Override
	public void setContentView(int layoutResID) {
		// Inflating with a null parent drops the layout_* attributes of the layout's root element.
		View view = LayoutInflater.from(this).inflate(layoutResID, null);
		View mVXiaoMiHeader = view.findViewById(R.id.mVXiaoMiHeader);
		// The optional header view is shown only when BaseApp detected MIUI v6.
		if(BaseApp.isXiaomi && mVXiaoMiHeader != null){
			mVXiaoMiHeader.setVisibility(View.VISIBLE);
		}
		setContentView(view);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
		// Applies this transition to every startActivityForResult call, including the lock and
		// login screens.
		overridePendingTransition(R.anim.scale_out_large, android.R.anim.fade_out);
	}
}
