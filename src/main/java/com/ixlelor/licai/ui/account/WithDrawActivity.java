/*
 * Runs the withdrawal form: it shows the available balance, one bank card and any unused
 * red-packet total, and sends the withdrawal with the channel type chosen on
 * WithDrawOneStepActivity. onCreate binds the views, then initData registers for balance updates
 * and starts the LoadingHelper, and a red-packet query is sent. shouldReturnHome loads the card
 * list until cardsLoaded is set. After that it sends a WithdrawRequest only while submitting is
 * set, which the submit button sets after validateInput passes and just before calling
 * checkUserConfig. Responses come back through onDataLoaded and onRequestError, told apart by
 * request type.
 */
package com.ixlelor.licai.ui.account;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.ixlelor.anim.AnimatorUtils;
import com.ixlelor.licai.R;
import com.ixlelor.licai.account.AccountInfo;
import com.ixlelor.licai.account.AccountObserver;
import com.ixlelor.licai.ui.pay.CheckUserConfigActivity;
import com.ixlelor.licai.ui.view.BankCardSelectListener;
import com.ixlelor.licai.ui.view.LoadingHelper;
import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.PageConstants;
import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;
import com.ixlelor.licai.session.SessionManager;
import com.ixlelor.licai.util.CommonUtils;

import java.util.ArrayList;

/**
 * 提现
 *
 */
public class WithDrawActivity extends CheckUserConfigActivity implements RequestCallback, AccountObserver, BankCardSelectListener {

	/** 可用余额 */
	private TextView balanceText;
	/** 选择银行卡的文本 */
	private TextView cardInfoText;
	/** 银行卡绑定重要提示文字 */
	private TextView bindNoticeText;
	TextView infoText;
	EditText amountEdit;
	private EditText passwordEdit;
	/** 银行列表加载状态框 */
	private LoadingHelper loadingHelper;
	/**设置银行卡控件*/
	private ImageView bankIcon;
	private View setBankCardView;
	private View bindCardIndicatorView;
	private Button submitButton;
	private LinearLayout redPacketLayout;
	private TextView redPacketTotalText;
	private Intent intent;
	/**
	 * Holds "1" (common) or "2" (quick) when opened from WithDrawOneStepActivity, and is passed
	 * unchanged as the last WithdrawRequest argument.
	 */
	private String oneStepType; //上一步选择的提现通道类型

	private BankCard cardItem;

	/** 银行卡列表是否已经加载 */
	private boolean cardsLoaded = false;

	/** 是否有待提交的提现 */
	private boolean submitting = false;
	/** 用户可用余额 */
	String balance;

	/**
	 * amount and password are captured by validateInput and read later by shouldReturnHome, so
	 * they hold the values from the last successful validation.
	 */
	private String amount;
	private String password;
	private boolean hasBoundCard = false;
	/**
	 * Accumulates across every red-packet response and is never reset.
	 */
	private double redPacketTotal;

	/**
	 * 更新账户提示
	 */
	private void updateBalance() {
		AccountInfo acInfo = AccountInfo.getInstance();
		// Until the account info is loaded the balance text is left as it is; onBalanceChanged
		// calls this again once data arrives.
		if(acInfo.loaded){
			balanceText.setText("可用余额￥" + CommonUtils.formatMoney(acInfo.balance));
		}
	}



	/**
	 * 初始化控件
	 */
	private void applyMiuiStatusBarMode() {
		// Binds every view field; initData uses them, so this must run first in onCreate.
		balanceText = (TextView) findViewById(R.id.mTvWithDrawBalance);
		cardInfoText = (TextView) findViewById(R.id.mTvWithDrawCardInfo);
		bindNoticeText = (TextView) findViewById(R.id.mTvWithDrawBindNotice);
		infoText = (TextView) findViewById(R.id.mTvWithDrawInfo);
		amountEdit = (EditText) findViewById(R.id.mEtWithDrawAmount);
		passwordEdit = (EditText) findViewById(R.id.mEtDemandPeriodOutPayPsd);
		loadingHelper = (LoadingHelper) findViewById(R.id.mLhWithdraw);

		bankIcon = (ImageView) findViewById(R.id.mIvWithDrawSetBankIco);
		setBankCardView = findViewById(R.id.mVWithDrawSetBankCard);
		bindCardIndicatorView = findViewById(R.id.mVBindCardIndicator);
		submitButton = (Button)findViewById(R.id.mBtWithDrawSubmit);

		redPacketLayout = (LinearLayout) findViewById(R.id.mLlExamineRedPacket);
		redPacketLayout.setVisibility(View.GONE);
		redPacketTotalText = (TextView)findViewById(R.id.mTvAllRedPacketTotalBalance) ;
	}

	/**
	 * 数据初始化
	 */
	private void initData() {
		// The observer added next is removed in onDestroy, keeping the pair balanced over the
		// activity's life.
		balance = AccountInfo.getInstance().balance;

		AccountInfo.addObserver(this);
		// Opened first, nothing has loaded the balance yet: onBalanceChanged shows it.
		AccountInfo.refresh();
		amountEdit.addTextChangedListener(new AmountTextWatcher(this , amountEdit));
		loadingHelper.setCallback(this);
		loadingHelper.retry();
		// Submit stays disabled while the cached balance is exactly zero, for example "0" or
		// "0.00".
		submitButton.setEnabled(Double.valueOf(AccountInfo.getInstance().balance) != 0);
		updateBalance();
		amountEdit.requestFocus();
		goLoginDelayed();

	}

	/**
	 * Checks run in a fixed order and stop at the first failure: empty amount, empty password, no
	 * card, then a non-positive or unparsable amount. For example "0.00" parses to 0 and gets the
	 * "不能为0" toast, while "abc" throws and gets the format toast. A missing card only shows a
	 * toast, with no refocus or animation.
	 */
	private boolean validateInput(){
		amount = amountEdit.getText().toString();
		if (TextUtils.isEmpty(amount)) {
			amountEdit.requestFocus();
			showShortToast("请输入金额");
			goLoginDelayed();
			AnimatorUtils.getInstance().argbGradual(amountEdit);
			return false;
		} else {
			password = passwordEdit.getText().toString();
			if (TextUtils.isEmpty(password)) {
				passwordEdit.requestFocus();
				showShortToast("请输入交易密码");
				AnimatorUtils.getInstance().argbGradual(passwordEdit);
				goLoginDelayed();
				return false;
			} else {
				if (cardItem == null) {
					showShortToast("请选择银行卡");
					return false;
				} else {
					try {
						Double amountTemp = Double.valueOf(amount);
						if (amountTemp.doubleValue() <= 0) {
							amountEdit.requestFocus();
							showShortToast("输入金额不能为0");
							goLoginDelayed();
							AnimatorUtils.getInstance().argbGradual(amountEdit);
							return false;
						}
					} catch (NumberFormatException e) {
						amountEdit.requestFocus();
						AnimatorUtils.getInstance().argbGradual(amountEdit);
						showShortToast("输入金额格式错误");
						goLoginDelayed();
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * 显示银行卡信息
	 */
	private void showCardInfo() {
		String cardNum = cardItem.cardNo;
		try{
			// Shows only the last four digits: "6222020012345678" gives "5678". A number shorter
			// than four makes substring throw, so the catch shows the whole number instead.
			cardInfoText.setText(Html.fromHtml(String.format("<font color = '#3a3a3a'>%s</font>  尾号%s", cardItem.bankName, cardNum.substring(cardNum.length() - 4, cardNum.length()))));
		}catch (Exception e){
			cardInfoText.setText(Html.fromHtml(String.format("<font color = '#3a3a3a'>%s</font>  尾号%s", cardItem.bankName, cardNum)));
		}

		// 加载银行图标，默认使用银行卡图标
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ico_bank_card).build();
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(BankCard.iconBaseUrl + cardItem.iconPath, bankIcon, options);
	}

	/**
	 * 显示银行卡绑定的提示信息
	 */
	private void showBindNotice() {
		bindNoticeText.setVisibility(View.VISIBLE);
		bindNoticeText.setText(Html.fromHtml(String.format("您使用快捷支付绑定的银行卡是您的唯一提现卡，如需更换，请联系" +
				"示例平台客服（<font color = '#5EDD9E'>%s</font>）操作。", "400-555-0100")));
		// A bound card is the only withdrawal target, so the card row stops responding to clicks.
		setBankCardView.setClickable(false);
		cardInfoText.append("  已绑定");
	}

	@Override
	public void onRequestError(int messageCode, String message,
							   RequestResult result) {
		super.onRequestError(messageCode, message, result);
		// Card-list failures go to the LoadingHelper state view; other failures only close the
		// progress dialog.
		if (result instanceof CardListRequest) {
			loadingHelper.showState(message, messageCode);
		} else{
			hideProgressDialog();
		}
	}

	@Override
	public void onDataLoaded(ApiResponse response, RequestResult reqResult) {
		super.onDataLoaded(response, reqResult);
		hideProgressDialog();
		if (reqResult instanceof WithdrawRequest) {
			// After a successful withdrawal the shared account info is refreshed, so observers see
			// the new balance, and the caller gets RESULT_OK before this screen closes.
			AccountInfo.refresh();
			setResult(RESULT_OK);
			startActivity(new Intent(this, OutResultActivity.class));
			finish();
		} else if (reqResult instanceof CardListRequest) {
			loadingHelper.hide();
			ArrayList<BankCard> bankList = ((CardListResponse) response).cards;
			if (bankList != null) {
				int bankIndex = 0;
				BankCard item;
				// Picks the first card whose bindFlag is "1". The change-card indicator shows only
				// when that card's modifyFlag is also "1". With no bound card the first card in
				// the list is used. An empty list leaves cardItem null, so validateInput blocks
				// submission.
				for (int i = 0, count = bankList.size(); i < count; i++) {
					item = bankList.get(i);
					if (item.bindFlag.equals("1")) {
						hasBoundCard = true;
						bindCardIndicatorView.setVisibility(View.GONE);
						if (item.modifyFlag.equals("1"))
							bindCardIndicatorView.setVisibility(View.VISIBLE);
						bankIndex = i;
						break;
					}
				}
				if (bankList.size() > 0) {
					cardItem = bankList.get(bankIndex);
					showCardInfo();
				}
			}
				if (hasBoundCard) {
					/** 已经绑定了银行卡 , 提现结果只到卡 */
					showBindNotice();
				}
			// Set even when the list is null, so the next shouldReturnHome goes to the withdrawal
			// branch instead of reloading cards.
			cardsLoaded = true;
		}  else if(reqResult instanceof QueryRedPacketRequest){
			ArrayList<RedPacketItem> packetList = ((RedPacketResponse)response).redPackets;
			if(packetList != null){
				// Any non-null list, even an empty one, makes the red-packet row visible.
				redPacketLayout.setVisibility(View.VISIBLE);
				RedPacketItem item ;
				for (int i = 0; i < packetList.size(); i++){
					item = packetList.get(i);
					// The text is rewritten on each step, so it ends with the full sum. Amounts
					// "5" and "10.5" give 15.5.
					redPacketTotal += Double.valueOf(item.amount) ;
					redPacketTotalText.setText(Html.fromHtml(String.format("还有<font color = '#5EDD9E'>%s</font>元红包未使用，查看：", CommonUtils.formatMoney(String.valueOf(redPacketTotal)))));
				}
			}
		}


	}

	public void onEmptyData() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		hideProgressDialog();
		loadingHelper.hide();
		// Cancelling either of these requests closes the withdrawal screen as well.
		if ((requestCode == 97 || requestCode == 87) && resultCode == RESULT_CANCELED) {
			finish();
		}
		// 207 is the request code used for ModifyCardInfoActivity in onClick; the chosen card
		// returns under "CARD_ITEM" and replaces the shown one, with the bound notice reapplied.
		if (requestCode == 207 && resultCode == RESULT_OK) {
			cardItem = (BankCard) data.getSerializableExtra("CARD_ITEM");
			showCardInfo();
			if (hasBoundCard) {
				showBindNotice();
			}
		}
	}

	Intent modifyCardIntent;

	public void onClick(View paramView) {
		switch (paramView.getId()) {
			case R.id.mIvReturn://返回键
				finish();
				break;
			case R.id.mVBindCardIndicator://change card
			{
				modifyCardIntent = new Intent(this, ModifyCardInfoActivity.class);
				modifyCardIntent.putExtra("CARD_ITEM", cardItem);
				startActivityForResult(modifyCardIntent, 207);
			}
			break;
			case R.id.mBtWithDrawSubmit://提现按钮
				if(validateInput()){
					// The flag lets shouldReturnHome send the withdrawal; it is cleared there
					// whether or not a request went out.
					submitting = true;
					checkUserConfig();
				}

				break;
			case R.id.mLlExamineRedPacket://查看红包
				openWebPage(PageConstants.RED_PACKET_URL, true);
				break;
			case R.id.mTvWithDrawBindNotice://联系客服
				// Opens the dialer with the number prefilled rather than placing the call.
				Uri uri = Uri.parse("tel:" + "4005550100");
				startActivity(new Intent(Intent.ACTION_DIAL, uri));
				break;
			default:
				break;
		}

	}

	/******************************* Activity生命周期回调 *********************************/


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdraw);
		intent = getIntent();
		oneStepType = intent.getStringExtra("mStrWithDrawOneStepType");
		applyMiuiStatusBarMode();
		initData();
		SessionManager session = SessionManager.getInstance();
		QueryRedPacketRequest redpacket = new QueryRedPacketRequest();
		redpacket.send(this , session.getUid());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AccountInfo.removeObserver(this);
	}

	@Override
	protected void onResume() {
		super.onResume() ;
	}

	@Override
	protected void shouldReturnHome() {
		if (!this.cardsLoaded) { //如果当前的bankcardloaded没有加载，则必须加载
			CardListRequest request = new CardListRequest();
			request.send(this);
		} else {
			if(this.submitting){
				showLoadingDialog();
				WithdrawRequest request = new WithdrawRequest();
				// cardItem is not null here only because validateInput required a card before
				// submitting was set.
				request.send(this, password, amount, cardItem.cardIndex, cardItem.bankCode, cardItem.cardNo , SessionManager.getInstance().getToken(), oneStepType);
			}
			this.submitting = false;
		}

	}

	@Override
	public void onBalanceChanged(AccountInfo accountInfo, boolean infoModify, int statusCode, String messageCode) {
		balance = accountInfo.balance;
		// Same rule as initData: any nonzero balance enables submit.
		submitButton.setEnabled(Double.valueOf(balance) != 0);
		updateBalance();
	}

	@Override
	public void onRetry() {
		// Reached through the LoadingHelper callback set in initData, so a retry runs the same
		// user-config check as submitting.
		checkUserConfig();
	}
}
