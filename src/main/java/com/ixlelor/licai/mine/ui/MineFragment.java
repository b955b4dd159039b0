/*
 * Shows the account page: a header title with up to two right buttons, the user block or a login
 * button, and a list of product groups. The page is fetched by MineInfoRequest when the activity
 * is created, on every onResume, when the fragment is shown again and on pull-to-refresh, all
 * reporting to the one MineInfoCallback, which stores the result in mineInfo and calls bindInfo.
 * Taps on the header buttons, the nickname block and the login button land in onClick. The
 * nickname dialog is driven by NicknameTextWatcher and NicknameConfirmClickListener, whose
 * NicknameCallback writes pendingNickname into nicknameView.
 */
package com.ixlelor.licai.mine.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlelor.licai.R;
import com.ixlelor.licai.base.BaseApp;
import com.ixlelor.licai.base.BaseFragment;
import com.ixlelor.licai.mine.a.ProductGroupAdapter;
import com.ixlelor.licai.mine.b.MineInfoRequest;
import com.ixlelor.licai.model.MineInfo;
import com.ixlelor.licai.model.MineInfo.MyInfo;
import com.ixlelor.licai.model.MineInfo.PageCenter;
import com.ixlelor.licai.model.MineInfo.PageInfo;
import com.ixlelor.licai.model.MineInfo.PageRightArr;
import com.ixlelor.licai.net.ResponseCallback;
import com.ixlelor.licai.session.SessionManager;
import com.ixlelor.licai.ui.login.LoginActivity;
import com.ixlelor.licai.ui.scanlogin.ScanActivity;
import com.ixlelor.licai.util.CommonUtils;
import com.ixlelor.licai.util.ImageLoader;
import com.ixlelor.licai.view.IconTextView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.List;

public class MineFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Package-private because MineInfoCallback ends the refresh state through it.
	 */
	PullToRefreshScrollView scrollView;

	private View rootView;

	private TextView titleView;

	private LinearLayout headerLayout;

	private IconTextView secondRightIcon;

	private IconTextView firstRightIcon;

	private RelativeLayout contentLayout;

	private RelativeLayout userInfoLayout;

	private ImageView avatarView;

	private LinearLayout realNameLayout;

	/**
	 * Package-private so NicknameCallback can write the confirmed nickname; the dialog also
	 * prefills its input from this view.
	 */
	TextView nicknameView;

	private TextView phoneView;

	private ImageView vipIcon;

	private TextView timeStateView;

	private Button loginButton;

	private ListView productList;

	/**
	 * adapter
	 */
	private ProductGroupAdapter productAdapter;

	/**
	 * One callback instance is shared by every page request, so all replies update the same
	 * fragment state.
	 */
	ResponseCallback<MineInfo> infoCallback = new MineInfoCallback (this);

    /**
     * Latest non-null page result, read by onClick; it stays null until the first result arrives.
     */
    MineInfo mineInfo = null;

	/**
	 * Set by NicknameConfirmClickListener when a change is sent and read by NicknameCallback on
	 * success.
	 */
	String pendingNickname;

	/**
	 * Needs rootView from onCreateView, so it runs in onActivityCreated. All views must be found
	 * before unregisterEvents, which attaches listeners to them.
	 */
	private void registerEvents() {
		scrollView = (PullToRefreshScrollView) rootView.findViewById(R.id.mine_scroll);
		titleView = (TextView) rootView.findViewById(R.id.mine_header_text);
		headerLayout = (LinearLayout) rootView.findViewById(R.id.mine_header_layout);
		secondRightIcon = (IconTextView) rootView.findViewById(R.id.mine_right_icon_2);
		firstRightIcon = (IconTextView) rootView.findViewById(R.id.mine_right_icon_1);
		contentLayout = (RelativeLayout) rootView.findViewById(R.id.mine_content_layout);
		userInfoLayout = (RelativeLayout) rootView.findViewById(R.id.mine_userinfo_layout);
		avatarView = (ImageView) rootView.findViewById(R.id.mine_userinfo_avatar);
		realNameLayout = (LinearLayout) rootView.findViewById(R.id.nikename_layout);
		nicknameView = (TextView) rootView.findViewById(R.id.mine_userinfo_name);
		phoneView = (TextView) rootView.findViewById(R.id.mine_userinfo_phone);
		vipIcon = (ImageView) rootView.findViewById(R.id.mine_userinfo_vipicon);
		timeStateView = (TextView) rootView.findViewById(R.id.mine_time_state);
		loginButton = (Button) rootView.findViewById(R.id.mine_bottom_login);
		productList = (ListView) rootView.findViewById(R.id.mine_products_list);

		unregisterEvents();
	}

	/**
	 * Null info changes nothing. Text fields are only written when non-empty, so an empty value
	 * keeps whatever the view showed before.
	 */
	void bindInfo(MineInfo info) {
		if (info != null) {
			contentLayout.setVisibility(View.VISIBLE);
			PageInfo pageInfo = info.getPageInfo();
			if (pageInfo != null) {
				PageCenter pageCenter = pageInfo.getPageCenter();
				if (pageCenter != null) {
					if (!TextUtils.isEmpty(pageCenter.getPageTitle())) {
						titleView.setText(pageCenter.getPageTitle());
					}
				}
				List<PageRightArr> pageRightArr = pageInfo.getPageRightArr();
				if (pageRightArr != null && pageRightArr.size() > 0) {
					// One entry hides the second button; two entries set each button from its own
					// entry. Three or more entries match neither branch, so both buttons keep
					// their previous state.
					if (pageRightArr.size() == 1) {
						if (!TextUtils.isEmpty(pageRightArr.get(0).getBtnTitle())) {
							firstRightIcon.setVisibility(View.VISIBLE);
							firstRightIcon.setText(CommonUtils.decodeUnicode(pageRightArr.get(0).getBtnTitle()));
						} else {
							firstRightIcon.setVisibility(View.GONE);
						}
						secondRightIcon.setVisibility(View.GONE);
					}
					if (pageRightArr.size() == 2) {
						if (!TextUtils.isEmpty(pageRightArr.get(0).getBtnTitle())) {
							firstRightIcon.setVisibility(View.VISIBLE);
							firstRightIcon.setText(CommonUtils.decodeUnicode(pageRightArr.get(0).getBtnTitle()));
						} else {
							firstRightIcon.setVisibility(View.GONE);
						}
						if (!TextUtils.isEmpty(pageRightArr.get(1).getBtnTitle())) {
							secondRightIcon.setVisibility(View.VISIBLE);
							secondRightIcon.setText(CommonUtils.decodeUnicode(pageRightArr.get(1).getBtnTitle()));
						} else {
							secondRightIcon.setVisibility(View.GONE);
						}
					}
				} else {
					firstRightIcon.setVisibility(View.GONE);
					secondRightIcon.setVisibility(View.GONE);
				}
			}

			/**
			 * 判断用户是否登录
			 */
			if (SessionManager.getInstance().isLoggedIn()) {
				userInfoLayout.setVisibility(View.VISIBLE);
				loginButton.setVisibility(View.GONE); 

				MyInfo myInfo = info.getMyInfo();
				if (myInfo != null) {
					if (!TextUtils.isEmpty(myInfo.getUserIcon())) {
						ImageLoader.load(myInfo.getUserIcon(), avatarView, R.drawable.my_account_default_avatar);
					}
					if (!TextUtils.isEmpty(myInfo.getUserNickname())) {
						nicknameView.setText(myInfo.getUserNickname());
					}
					if (!TextUtils.isEmpty(myInfo.getUserPhone())) {
						phoneView.setText(myInfo.getUserPhone());
					}
					// The VIP icon is the only user field hidden when empty; the other user fields
					// keep their previous value.
					if (!TextUtils.isEmpty(myInfo.getVipIcon())) {
						vipIcon.setVisibility(View.VISIBLE);
						ImageLoader.load(myInfo.getVipIcon(), vipIcon, R.drawable.icon_vip_gold);
					} else {
						vipIcon.setVisibility(View.GONE);
					}
					if (!TextUtils.isEmpty(myInfo.getTimeState())) {
						timeStateView.setText(myInfo.getTimeState());
					}
				}
			} else {
				userInfoLayout.setVisibility(View.GONE);
				loginButton.setVisibility(View.VISIBLE);
			}
			info.getProduct();
			List<List<com.ixlelor.licai.model.MineInfo.Product>> products = info.getProduct();
			// getActivity is needed for the adapter and returns an activity only while the
			// fragment is attached.
			if (isAdded()) {
				if (products != null && products.size() > 0) {
					try {
						productList.setVisibility(View.VISIBLE);
						// A new group adapter is built per result and
						// CommonUtils.setListViewHeight is then applied; any exception from these
						// steps is logged and the rest of the page stays bound.
						productAdapter = new ProductGroupAdapter(getActivity(), products);
						productList.setAdapter(productAdapter);
						CommonUtils.setListViewHeight(productList);
					} catch (Exception e) {
						Log.i("tag", Log.getStackTraceString(e));
					}
				} else {
					productList.setVisibility(View.GONE);
				}
			}

		}
	}

	/**
	 * Hooks up the pull-to-refresh listener and routes the two header buttons, the nickname block
	 * and the login button to onClick.
	 */
	private void unregisterEvents() {
		scrollView.setScrollingWhileRefreshingEnabled(true);
		scrollView.setOnRefreshListener(new MineRefreshListener(this));
		firstRightIcon.setOnClickListener(this);
		secondRightIcon.setOnClickListener(this);
		realNameLayout.setOnClickListener(this);
		loginButton.setOnClickListener(this);
	}

	/**
	 * The dialog is shown first, and its window's current attributes are then reused as layout
	 * params for the inflated content.
	 */
	private void showNicknameDialog() {
		final Dialog dialog = new Dialog(getActivity(), R.style.customDialog);
		dialog.show();
		Window dialogWindow = dialog.getWindow();
		WindowManager manager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		WindowManager.LayoutParams params = dialogWindow.getAttributes();
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_nikname, null);
		final EditText input = (EditText) view.findViewById(R.id.nickname_input);
		final IconTextView clear = (IconTextView) view.findViewById(R.id.nickname_input_clean);
		TextView confirm = (TextView) view.findViewById(R.id.nickname_input_confirm);
		TextView cancel = (TextView) view.findViewById(R.id.nickname_input_cancel);
		dialog.setContentView(view, params);

		// Prefilled with the shown nickname, cursor at its end. Example: a 3-character name opens
		// with confirm disabled and gray, because the watcher only checks after an edit.
		input.setText(nicknameView.getText().toString());
		String current = input.getText().toString();
		input.setSelection(current.length());
		if (current.length() < 4 || current.length() > 11) {
			confirm.setEnabled(false);
			confirm.setTextColor(getResources().getColor(R.color.text_gray));
		}

		// The clear button is shown at open; the watcher hides it once the input becomes empty.
		clear.setVisibility(View.VISIBLE);
		input.addTextChangedListener(new NicknameTextWatcher(this, clear, confirm, input));

		clear.setOnClickListener(new ClearInputClickListener(this, input));

		confirm.setOnClickListener(new NicknameConfirmClickListener(this, input, dialog));

		cancel.setOnClickListener(new DialogCloseClickListener(this, dialog));
	}

	/**
	 * Views are found and listeners set before the first request so the callback has views to
	 * fill.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		registerEvents();
		new MineInfoRequest().requestMineInfo(infoCallback);
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(!isAdded())
            return;
        if(requestCode == 2314) {
            getActivity();
        }
        if(requestCode == 555) {
            getActivity();
        }
    }

	/**
	 * The header buttons read pageRightArr by button order: the first button uses entry 0, the
	 * second entry 1.
	 */
	@Override public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mine_right_icon_1:
			// A relevanceId of "41101" opens ScanActivity with request code 2314; any other
			// non-empty relevanceId does nothing, and only an empty one falls back to opening
			// btnUrl.
			if(!TextUtils.isEmpty(mineInfo.getPageInfo().getPageRightArr().get(0).getRelevanceId())){
				if("41101".equals(mineInfo.getPageInfo().getPageRightArr().get(0).getRelevanceId())) {
					if(isAdded()) {
						showMessage("V004-1");
						startActivityForResult(new Intent(getActivity(), ScanActivity.class), 2314);
					}
				}
			}else{
				if(!TextUtils.isEmpty(mineInfo.getPageInfo().getPageRightArr().get(0).getBtnUrl())) {
					openWebView(mineInfo.getPageInfo().getPageRightArr().get(0).getBtnUrl(), true, "");
				}
			}
			break;
		case R.id.mine_right_icon_2:
			if(!TextUtils.isEmpty(mineInfo.getPageInfo().getPageRightArr().get(1).getBtnUrl())) openWebView(mineInfo.getPageInfo().getPageRightArr().get(1).getBtnUrl(), true, "");
			break;
		case R.id.nikename_layout:
			// The dialog opens only while attached and when autonym is not "1".
			if(mineInfo != null && mineInfo.getMyInfo() != null) {
				String realname = mineInfo.getMyInfo().getAutonym();
				if(isAdded() && !"1".equals(realname)) {
					showMessage("V004-2");
					showNicknameDialog();
				}
			}
			break;
		case R.id.mine_bottom_login:
			showMessage("V004#");
			// LoginActivity is started from the application's base context rather than from this
			// fragment's activity.
			startActivity(new Intent(BaseApp.getInstance().getBaseContext(), LoginActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept and returned again, so the views found in registerEvents stay
		// the ones on screen.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_mine, container, false);
		}
		return rootView;
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Hiding and showing are mapped to onPause and onResume, so showing the page again also
		// calls showMessage and sends a fresh request.
		if (hidden) {
			onPause();
		} else {
			onResume();
		}
	}

    /**
     * Runs on every resume, so the page data is requested again each time it comes to the front.
     */
    @Override public void onResume() {
        super.onResume();
		showMessage("V004");
        new MineInfoRequest().requestMineInfo(infoCallback);
    }
}
