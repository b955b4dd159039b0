/*
 * Hosts the home screen. A right-side drawer menu swaps cached content fragments into one
 * container, and the activity keeps the title bar, unread-message badge and ad red dots in step
 * with the page shown. onCreate looks up views, registers with SessionManager, shows the finance
 * page, schedules channel handling and sends a ForcedUpdateRequest. onDataLoaded then either shows
 * a non-cancelable update dialog or hands over to Umeng's update check. onNewIntent starts and
 * binds the download service when the app is ready, and onDestroy unbinds it and stops it if it is
 * still downloading.
 */
package com.ixlelor.licai.ui.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlelor.licai.session.SessionManager;
import com.ixlelor.licai.session.SessionListener;
import com.ixlelor.anim.AnimatorUtils;
import com.ixlelor.base.BaseActivity;
import com.ixlelor.base.BaseApp;
import com.ixlelor.licai.base.BaseFragment;
import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;
import com.ixlelor.licai.R;
import com.ixlelor.licai.account.AccountInfo;
import com.ixlelor.licai.account.AccountObserver;
import com.ixlelor.licai.ui.promotion.ActivityFragment;
import com.ixlelor.licai.assets.ui.AssetsFragment;
import com.ixlelor.licai.finance.ui.FinanceFragment;
import com.ixlelor.licai.ui.setting.SettingFragment;
import com.ixlelor.licai.service.DownloadBinder;
import com.ixlelor.licai.service.DownloadService;
import com.ixlelor.licai.ui.forcedupdateversion.ForcedUpdateInfo;
import com.ixlelor.licai.ui.forcedupdateversion.ForcedUpdateRequest;
import com.ixlelor.licai.ui.forcedupdateversion.ForcedUpdateResponse;
import com.ixlelor.licai.ui.login.LoginActivity;
import com.ixlelor.licai.ui.mymessage.MyMessageActivity;
import com.ixlelor.licai.ui.safety.SafetyFragment;
import com.ixlelor.licai.ui.view.AlphaTextView;
import com.ixlelor.licai.ui.view.ConfirmDialog;
import com.umeng.update.UmengUpdateAgent;

import java.lang.ref.SoftReference;

/***
 * 首页主界面
 * 
 */
public class HomeActivity extends BaseActivity implements SessionListener, RequestCallback,
		AccountObserver {

	/**
	 * Forced-update dialog. onDestroy dismisses it so the window is not leaked with the activity.
	 */
	AlertDialog dialog;

	private DrawerLayout drawerLayout;

	private FragmentTransaction transaction = null;

	private TextView userNameView;

	private AlphaTextView titleView;

	private View titleBar;

	private View headerShadowLine;

	private ImageView userIcon;

	private View menuView;

	private View activePointView;

	private View menuRedPointView;

	private View refreshView;

	private View myMessageView;

	private View returnView;

	private TextView messageCountView;
	private TextView forcedUpdateTitleView;
	private TextView forcedUpdateContentView;
	private String updateTitle;
	private String updateContent;

	boolean drawerOpen;

	/**
	 * Soft references let memory pressure free unused pages. Each show*Fragment method rebuilds
	 * its fragment when get() returns null.
	 */
	private SoftReference<BaseFragment> walletFragmentRef;

	private SoftReference<BaseFragment> settingFragmentRef;

	private SoftReference<BaseFragment> safetyFragmentRef;

	private SoftReference<BaseFragment> accountFragmentRef;

	private SoftReference<BaseFragment> activityFragmentRef;

	private SessionManager userManager;

	private AccountInfo messageInfo;

	private FinanceFragment contentListener;

	/**
	 * hashCode of the fragment now in the container. showFragment compares against it to skip
	 * replacing a page with itself.
	 */
	private int currentFragmentHash;

	/**
	 * Set last in onCreate. It is cleared in onDestroy only if it still points to this activity,
	 * so destroying an older instance never erases a newer one.
	 */
	private static HomeActivity instance;

	TextView forcedUpdateButton;
	String updateVersion; 
	
	DownloadBinder downloadBinder;
	BaseApp app; 
	ConfirmDialog popupDialog; 
	com.nineoldandroids.animation.ObjectAnimator httpClient; 
	private Context context; 
	
	/**
	 * Read by onDestroy to decide on unbindService. Unbinding a connection that is not bound
	 * throws IllegalArgumentException.
	 */
	boolean serviceBound;
	/**
	 * Only read in onNewIntent, where it must be true, together with app.isReady(), to start and
	 * bind the service.
	 */
	boolean bindOnNewIntent = true;
	
	ServiceConnection downloadConnection = new DownloadConnection(this);
	DownloadStatusListener downloadListener = new HomeDownloadListener(this);
	public void setContentListener(FinanceFragment listener) {
		contentListener = listener;
	}

	private void initUserAndDrawer() {
		userManager = SessionManager.getInstance();
		// The title stays hidden until a show*Fragment call sets it through showTitle.
		titleView.setVisibility(View.INVISIBLE);
		userManager.addListener(this);
		drawerLayout.setDrawerListener(new DrawerStateListener(this));
	}

	@Override
	public void showLoading() {
		this.showProgress(getString(R.string.loading));
	}

	// 根据用户登录与否刷新用户名显示
	private void refreshUserInfo() {
		if (userManager.isLogin()) {
			userNameView.setText("Hi," + userManager.getUserName());
			AccountInfo.getInstance().load();
		} else {
			userNameView.setText("点此登录");
		}
	}

	// 默认显示理财页面
	private void showDefaultPage() {
		showManageMoneyFragment();
	}

	// 渠道不为空时，延迟执行渠道相关的页面处理
	private void showAdIfAvailable() {
		final String channelName = BaseApp.getInstance().channel;
		// Nothing is scheduled for an empty or null channel. Otherwise ChannelRunnable runs 500 ms
		// later on the Handler of the calling thread, which is the main thread when called from
		// onCreate.
		if (!TextUtils.isEmpty(channelName)) {
			new Handler().postDelayed(new ChannelRunnable(this, channelName), 500l);
		}
	}

	// 打开我的账户或登陆页面
	private void openAccountOrLogin() {
		if (SessionManager.getInstance().isLogin()) {
			showAccountFragment();
		} else {
			startActivity(new Intent(this, LoginActivity.class));
		}
	}

	/**
	 * Returns null when no home activity is alive.
	 */
	public static HomeActivity shouldReturnHome() {
		return instance;
	}

	private void findViews() {
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		titleView = (AlphaTextView) findViewById(R.id.mAtvHomeTitle);
		titleBar = findViewById(R.id.mVHomeTitle);
		headerShadowLine = findViewById(R.id.mVHomeHeaderShadowLine);
		titleView = (AlphaTextView) findViewById(R.id.mAtvHomeTitle);
		userNameView = (TextView) findViewById(R.id.mTvHomeUserName);
		userIcon = (ImageView) findViewById(R.id.mIvHomeUserIco);
		menuView = findViewById(R.id.mVHomeMenu);
		activePointView = findViewById(R.id.mVHomeActivePoint);
		menuRedPointView = findViewById(R.id.mVHomeMenuRedPoint);
		refreshView = findViewById(R.id.mIvHomeRefresh);

		myMessageView = findViewById(R.id.activity_home_mymessage);
		messageCountView = (TextView) findViewById(R.id.activity_home_mymessage_number);
		returnView = findViewById(R.id.mIvHomeReturn);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		app = (BaseApp)getApplication();
		context = this;
		
		// Views must be found before initUserAndDrawer and showDefaultPage, because both use the
		// view fields.
		findViews();
		initUserAndDrawer();
		showDefaultPage();
		showAdIfAvailable();
		ForcedUpdateRequest request = new ForcedUpdateRequest();
		// The result returns through onDataLoaded or onRequestError, because this activity is the
		// RequestCallback.
		request.execute(this);
		instance = this;
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshUserInfo();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SessionManager.getInstance().removeListener(this);
		if (instance == this) {
			instance = null;
		}
		if(dialog!=null){
			dialog.dismiss();
		}
		if(serviceBound){
			System.out.println(" onDestroy   unbindservice");
			unbindService(downloadConnection);
		}
		// The service is stopped only while the binder reports an active download. Otherwise the
		// unbind above is all that is done.
		if(downloadBinder!=null && downloadBinder.isDownloading()){
			System.out.println(" onDestroy  stopservice");
			stopService(new Intent(HomeActivity.this, DownloadService.class));
		}
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is handled in order: close the popup, let KeyDownInterceptor consume it, and with
		// an empty back stack run the exit handling. Otherwise the default pops the back stack.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (popupDialog != null && popupDialog.isShowing()) {
				popupDialog.dismiss();
				return true; 
			}
			if (KeyDownInterceptor.getInstance().onKeyDown(keyCode, event)){
				return true; 
			}
			// 没有回退栈时交由退出处理
			if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
				handleBackExit();
				return true;
			}
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			// The menu key reuses the menu button's click path in onClick, which toggles the
			// drawer based on drawerOpen.
			menuView.performClick();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	// 设置对应的fragment
	public void showFragment(SoftReference<BaseFragment> softReference) {
		closeDrawer();
		// Picking the page already shown only closes the drawer; for example, tapping the finance
		// entry while on finance does nothing else. The shadow line is hidden only for the account
		// page.
		if (currentFragmentHash != softReference.get().hashCode()) {
			headerShadowLine.setVisibility(softReference == accountFragmentRef ? View.GONE : View.VISIBLE);
			transaction = getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.flHomeContent, softReference.get());
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			// Unlike commit, commitAllowingStateLoss does not throw when state has already been
			// saved, for example when called from onActivityResult.
			transaction.commitAllowingStateLoss();
			currentFragmentHash = softReference.get().hashCode();
		}
	}
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mVHomeMenu:
			if (drawerOpen) {
				drawerLayout.closeDrawers();
			} else {
				drawerLayout.openDrawer(Gravity.RIGHT);
			}
			break;
		case R.id.mVHomeUserAccount:{
			if (!isLoggedIn()) {
				goLogin();
			} else {
				showAccountFragment();
			}
		}
			break;
		case R.id.mVHomeSetting:
			showSettingFragment();
			break;
		case R.id.mVHomeUserManageMoney:
			showManageMoneyFragment();
			break;
		case R.id.mVHomeActivity:
			// Opening the activity page hides both red dots and records CLICKED=true.
			updateAdState(false,0);
			showActivityFragment();
			break;
		case R.id.mVHomeSafety:
			showSafetyFragment();
			break;
		case R.id.mTvHomeUserName:
			openAccountOrLogin();
			break;
		case R.id.mIvHomeUserIco:
			openAccountOrLogin();
			break;
		case R.id.mIvHomeRefresh:
			if (contentListener != null) {
				contentListener.refresh();
			}
			break;
		case R.id.mIvHomeReturn:
			// The return button first steps back inside the activity page. When there is nowhere
			// to go back to, it opens the account page, or login when logged out.
			if (ActivityFragment.backHandler.canGoBack()) {
				ActivityFragment.backHandler.goBack();
			}else{
				if (!isLoggedIn()) {
					goLogin();
				} else {
					showAccountFragment();
				}
			}
			break;
		case R.id.activity_home_mymessage:
			final Intent intent = new Intent(this,
					MyMessageActivity.class);
			// Request code 237 is matched in onActivityResult to refresh the unread count.
			startActivityForResult(intent, 237);
			break;
		default:
			break;
		}
	}

	@Override
	public void onUserChanged() {
		refreshUserInfo();
	}

	@Override
	public void onLoginStateChanged(boolean isLogin) {
	}

	/**
	 * Builds the forced-update dialog from updateTitle and updateContent, so it must run after
	 * onDataLoaded has stored them. It cannot be cancelled by back or an outside tap, and only
	 * ForcedUpdateClickListener acts on the button.
	 */
	public void applyMiuiStatusBarMode() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final View v = getLayoutInflater().inflate(R.layout.layout_forced_update_version, null);
		builder.setView(v);
		forcedUpdateTitleView = (TextView)v.findViewById(R.id.mTvForcedUpdateVersionTitle);
		forcedUpdateContentView = (TextView)v.findViewById(R.id.mTvForcedUpdateVersionContent);
		forcedUpdateButton = (TextView)v.findViewById(R.id.mTvForcedUpdateVersion);
		forcedUpdateTitleView.setText(updateTitle);
		forcedUpdateContentView.setText(updateContent);
		forcedUpdateButton.setTextColor(Color.parseColor("#5EDD9E"));
		forcedUpdateButton.setText("立即更新");
		forcedUpdateButton.setEnabled(true);
		forcedUpdateButton.setOnClickListener(new ForcedUpdateClickListener(this));
		builder.setCancelable(false);
		dialog = builder.create();
		dialog.show();
	}

	@Override
	public void onRequestError(int code, String message, RequestResult result) {
		showShortToast(message);
		// Only a failed forced-update request hides the progress dialog. Other requests just show
		// the toast.
		if (result instanceof ForcedUpdateRequest)
			hideProgressDialog();
	}

	@Override
	public void onDataLoaded(ApiResponse response, RequestResult result) {
		hideProgressDialog();
		
		if (result instanceof ForcedUpdateRequest) {
			ForcedUpdateInfo forceInfo = ((ForcedUpdateResponse) response).info;
			int updateType = forceInfo.getUpdateType();
			updateVersion = forceInfo.getVersion(); 
			this.updateTitle = forceInfo.getTitle();
			this.updateContent = forceInfo.getContent();
			Log.d("-------------------------", "------------------------------" + updateType);
			// Only updateType 1 shows the forced dialog. Any other value, such as 0 or 2, goes to
			// the Umeng check.
			if (updateType == 1)// 判断是否弹出强制更新
				applyMiuiStatusBarMode();
			else {// 否则执行友盟更新系统
				checkUmengUpdate();
			}
		}
	}

	// 友盟强制更新并设置监听
	private void checkUmengUpdate() {
		UmengUpdateAgent.forceUpdate(this);
		UmengUpdateAgent.setUpdateListener(new HomeUpdateListener(this));
	}



	/***
	 * 获取账户信息消息后回调
	 * 
	 * @param sender
	 *            返回对象：AccountInfo
	 * @param success
	 *            是否请求成功
	 * @param errCode
	 *            返回码
	 * @param errMsg
	 *            错误信息
	 */
	@Override
	public void onBalanceChanged(AccountInfo sender, boolean success, int errCode, String errMsg) {

		hideProgressDialog();
		if (success) {
			refreshUserInfo();
		} else {
			showShortToast(errMsg);
		}
	}

	public void showSettingFragment() {
		// Same pattern in every show*Fragment method: create if missing or cleared, swap in, then
		// set the title, the badge and the return button. Only the account page shows the badge,
		// and only the activity page shows the return button.
		if (settingFragmentRef == null || settingFragmentRef.get() == null) {
			SettingFragment settingFragment = new SettingFragment();
			this.settingFragmentRef = new SoftReference<>(settingFragment);
		}
		showFragment(settingFragmentRef);
		showTitle(true, "设        置");
		updateMessageBadge(false);
		setReturnButtonVisible(false);
	}
	public void showAccountFragment() {
		if (accountFragmentRef == null || accountFragmentRef.get() == null) {
			AssetsFragment accountFragment = new AssetsFragment();
			this.accountFragmentRef = new SoftReference<>(accountFragment);
		}
		showFragment(accountFragmentRef);
		showTitle(true, "我的账户");
		updateMessageBadge(true);
		setReturnButtonVisible(false);
	}
	public void showActivityFragment() {
		if (activityFragmentRef == null || activityFragmentRef.get() == null) {
			ActivityFragment activityFragment = new ActivityFragment();
			this.activityFragmentRef = new SoftReference<>(activityFragment);
		}
		showFragment(activityFragmentRef);
		showTitle(true, "最新活动");
		updateMessageBadge(false);
		setReturnButtonVisible(true);
	}

	// 显示内容时改变标题栏
	public void showTitle(boolean showTitle, String title) {
		// The title and the refresh button are mutually exclusive. The finance page passes false,
		// so refresh shows and the title hides.
		titleView.setVisibility(showTitle ? View.VISIBLE : View.INVISIBLE);
		refreshView.setVisibility(showTitle ? View.INVISIBLE : View.VISIBLE);
		titleView.setText(title);
		// 标题栏是否显示动画
		if (showTitle) {
			AnimatorUtils.getInstance().alphaDismiss(titleBar, 300);
		} else {
			AnimatorUtils.getInstance().alphaShow(titleBar, 300);
		}
	}
	public void showSafetyFragment() {
		if (safetyFragmentRef == null || safetyFragmentRef.get() == null) {
			SafetyFragment safetyFragment = new SafetyFragment();
			this.safetyFragmentRef = new SoftReference<>(safetyFragment);
		}
		showFragment(safetyFragmentRef);
		showTitle(true, "安全保障");
		updateMessageBadge(false);
		setReturnButtonVisible(false);

	}
	public void updateMessageBadge(boolean showBadge) {
		// unreadCount is parsed as an integer. Zero hides the count (GONE); other values are shown
		// as text. A non-numeric value throws, and the catch leaves the visibility already set
		// above. Passing true always makes the count VISIBLE again before this check.
		messageInfo = AccountInfo.getInstance();
		try {
			myMessageView.setVisibility(showBadge ? View.VISIBLE
					: View.INVISIBLE);
			messageCountView.setVisibility(showBadge ? View.VISIBLE
					: View.INVISIBLE);
			if (Integer.valueOf(messageInfo.unreadCount) == 0) {
				messageCountView.setVisibility(View.GONE);
			} else {
				messageCountView.setText(messageInfo.unreadCount);
			}
		} catch (Exception e) {

		}

	}

	public void setReturnButtonVisible(boolean visible) {
		returnView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	public void showManageMoneyFragment() {
		if (walletFragmentRef == null || walletFragmentRef.get() == null) {
			FinanceFragment manageMoneyFragment = new FinanceFragment();
			this.walletFragmentRef = new SoftReference<>(manageMoneyFragment);
		}
		showFragment(walletFragmentRef);
		showTitle(false, "");
		updateMessageBadge(false);
		setReturnButtonVisible(false);
	}
	public void updateAdState(boolean showAd, int adId) {
		// Stored in the "STR_AD" preferences. Showing an ad saves its id and CLICKED=false. Hiding
		// only sets CLICKED=true and keeps the last id. commit writes synchronously.
		SharedPreferences preferences = getSharedPreferences("STR_AD", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		if (showAd) {
			AnimatorUtils.getInstance().alphaShow(activePointView, 300);
			AnimatorUtils.getInstance().alphaShow(menuRedPointView, 300);
			editor.putInt("STR_AD_ID", adId);
			editor.putBoolean("CLICKED", false);
		} else {
			AnimatorUtils.getInstance().alphaDismiss(activePointView, 300);
			AnimatorUtils.getInstance().alphaDismiss(menuRedPointView, 300);
			editor.putBoolean("CLICKED", true);
		}
		editor.commit();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Codes 5 and 140 with RESULT_OK both open the account page.
		if(requestCode==5 && resultCode==Activity.RESULT_OK){
			showAccountFragment();
		}
		if (requestCode == 237
				&& resultCode == Activity.RESULT_OK) {
			try {
				// A missing data intent or extras throws inside the try and is ignored, so the
				// count stays unchanged.
				if (data.getExtras().getInt("mymessage_noread") == 0) {
					messageCountView.setVisibility(View.GONE);
				} else {
					messageCountView.setText(String.valueOf(data.getExtras()
							.getInt("mymessage_noread")));

				}
			} catch (Exception e) {

			}
		}
		if(requestCode == 138 && resultCode ==Activity .RESULT_OK && data!=null){
			String action = data.getStringExtra("action");
			// "JSBRIDGE_GO_INVEST" switches to the finance page and calls goInvest with the
			// "position" extra, default 0. Nothing happens if no FinanceFragment has registered.
			if (action != null && action.equals("JSBRIDGE_GO_INVEST")) {
				if (contentListener != null) {
					int position = data.getIntExtra("position", 0);
					showManageMoneyFragment();
					contentListener.goInvest(position);
				}

			}
		}
		if(requestCode == 140 && resultCode ==Activity .RESULT_OK){
			showAccountFragment();
		}
	}

	public void closeDrawer() {
		drawerLayout.closeDrawers();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		if(bindOnNewIntent && app.isReady()){
			Intent serviceIntent = new Intent(HomeActivity.this, DownloadService.class);
			// The service is started before it is bound, so it keeps running after unbindService
			// until stopService is called.
			startService(serviceIntent);
			bindService(serviceIntent, downloadConnection, Context.BIND_AUTO_CREATE);
		}
		System.out.println(" notification  onNewIntent");
	}

	@Override
	protected void onStop() {
		super.onStop();
		System.out.println(" notification  onStop");
	}
}
