/*
 * Pays the amount from the "input" extra for a product, either through wxPayLayout's channel or by
 * bank card, with an optional deduction. initData checks the session, shows the amount and the
 * balance, and starts loadingHelper, whose callback onRetry loads the bank cards. onCardsLoaded
 * selects the first bound card and requests the deduction list, which onDataLoaded displays while
 * updating the amount due. Submitting needs the protocol box checked. submitRecharge sends a
 * PayRequest, the response starts payEntity.doPay, and a successful onPayResult opens
 * PayResultActivity and finishes with RESULT_OK.
 */
package com.ixlelor.licai.ui.demand_period;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlelor.licai.session.SessionManager;
import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.PageConstants;
import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;
import com.ixlelor.licai.util.CommonUtils;
import com.ixlelor.licai.R;
import com.ixlelor.licai.account.AccountInfo;
import com.ixlelor.licai.ui.account.BankCard;
import com.ixlelor.licai.ui.home.ProductItem;
import com.ixlelor.licai.ui.pay.AbsPayActivity;
import com.ixlelor.licai.ui.pay.BindBankCardActivity;
import com.ixlelor.licai.ui.pay.DeductionItem;
import com.ixlelor.licai.ui.pay.DeductionListRequest;
import com.ixlelor.licai.ui.pay.DeductionListResponse;
import com.ixlelor.licai.ui.pay.DeductionPopup;
import com.ixlelor.licai.ui.pay.PayManager;
import com.ixlelor.licai.ui.pay.PayRequest;
import com.ixlelor.licai.ui.pay.PayResultActivity;
import com.ixlelor.licai.ui.view.BankCardSelectListener;
import com.ixlelor.licai.ui.view.LoadingHelper;
import com.ixlelor.licai.wxapi.PayResponse;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class DemandRechargePayActivity extends AbsPayActivity implements View.OnClickListener, RequestCallback,
		BankCardSelectListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_demand_recharge_pay);
		launchIntent = getIntent();
		flowAmount = launchIntent.getStringExtra("input");
		initViews();
	}

	private void initViews() {
		loadingHelper = (LoadingHelper) this.findViewById(R.id.mLhSubmitPayHelper);
		returnButton = (ImageView) findViewById(R.id.mIvReturn);
		flowAmountText = (TextView) findViewById(R.id.mTvSubmitPayFlowAmount);
		userBalanceText = (TextView) findViewById(R.id.mTvSubmitPayUserBalance);
		neededPayText = (TextView) findViewById(R.id.mTvSubmitPayNeededPay);
		wxPayLayout = (LinearLayout) findViewById(R.id.mVSubmitPayByWx);
		llPayLayout = (LinearLayout) findViewById(R.id.mVSubmitPayByLL);
		protocolCheckbox = findViewById(R.id.mVSubmitPayProtocol);
		protocolText = (TextView) findViewById(R.id.mTvSubmitPayProtocol);
		submitButton = (Button) findViewById(R.id.mBtSubmitPay);
		bankNameText = (TextView) findViewById(R.id.mTvSubmitPayByBank);
		bankInfoText = (TextView) findViewById(R.id.mTvSubmitPayByBankInfo);
		bankLimitText = (TextView) findViewById(R.id.mTvSubmitPayBankLimit);
		deductionSelector = findViewById(R.id.mVSubmitPayDeductionSlt);
		deductionCheckbox = findViewById(R.id.mVSubmitPayDeduction);
		deductionText = (TextView) findViewById(R.id.mTvSubmitPayPayDeductionText);
		initData();
	}

	private void initData() {
		// Without a session the screen finishes, and no listener or loading is set up.
		if (!SessionManager.getInstance().isLogin()) {
			finish();
			showShortToast("请先登录");
		} else {

			returnButton.setOnClickListener(this);

			userBalance = AccountInfo.getInstance().balance;

			flowAmountText.setText(new StringBuilder().append(CommonUtils.formatMoney(flowAmount)).append("元").toString());

			userBalanceText.setText(new StringBuilder().append("当前可用余额").append(CommonUtils.formatMoney(userBalance))
					.append("元，").toString());

			neededPayText.setText(new StringBuilder().append("需要支付").append(CommonUtils.formatMoney(flowAmount)).append("元")
					.toString());

			wxPayLayout.setSelected(true);
			protocolCheckbox.setSelected(true);

			wxPayLayout.setOnClickListener(this);
			llPayLayout.setOnClickListener(this);

			submitButton.setOnClickListener(this);

			// If the serialized product extra is absent, the product is rebuilt from string
			// extras, and Integer.valueOf throws for any of the three that isn't an integer.
			homeItem = (ProductItem) getIntent().getSerializableExtra("HOME_CONTENT_ITEM");
			if (homeItem == null) {
				homeItem = new ProductItem();
				homeItem.productId = getStringExtra2("PRODUCT_ID");
				homeItem.productType = Integer.valueOf(getStringExtra2("PRODUCT_TYPE"));
				homeItem.monthNum = Integer.valueOf(getStringExtra2("MON_NUM"));
				homeItem.incomeType = Integer.valueOf(getStringExtra2("INCOME_TYPE"));
			}

			// This activity is the helper's callback: onRetry reloads the cards, and onCardsLoaded
			// either hides the helper or shows the error state on it.
			loadingHelper.setCallback(this);
			loadingHelper.retry();
		}

	}

	private LinearLayout llPayLayout;
	private Intent launchIntent;

	private TextView bankNameText;

	private TextView bankInfoText;
	private TextView protocolText;

	private LoadingHelper loadingHelper;
	private ImageView returnButton;
	private TextView flowAmountText;
	private TextView userBalanceText;
	private View protocolCheckbox;
	private Button submitButton;
	private BankCard selectedBankCard;
	private ArrayList<DeductionItem> deductionList;
	private TextView deductionText;
	View deductionCheckbox;
	private View deductionSelector;
	private ProductItem homeItem;
	private boolean bankBound = false;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mIvReturn:
			finish();
			break;
		case R.id.mVSubmitPayByWx:
			// 点击了微信支付的布局
			wxPayLayout.setSelected(true);
			llPayLayout.setSelected(false);
			break;
		case R.id.mVSubmitPayByLL:// 点击了银行卡支付的布局
			// The channel just switches when a bound card exists, or when a card is chosen and the
			// row wasn't selected yet. Otherwise openSelectCard runs, for example when there is no
			// card at all, or on a second tap of the selected row while it holds an unbound card.
			// Either way the row ends up selected.
			if (bankBound || (selectedBankCard != null && !llPayLayout.isSelected())) {
				setPayChannelSelected(false);
			} else {
				openSelectCard();
			}
			wxPayLayout.setSelected(false);
			llPayLayout.setSelected(true);
			break;
		case R.id.mVSubmitPayDeductionSlt:// 红包下拉小三角
			// The popup is built on the first tap from the list as it is at that moment; later
			// taps show or dismiss it.
			if (deductionPopup == null) {
				deductionPopup = new DeductionPopup(this);
				deductionPopup.setData(deductionList);
				deductionPopup.setOnItemSelectedListener(new DeductionSelectListener2(this));
			}
			if (deductionPopup.isShowing()) {
				deductionPopup.dismiss();
			} else {
				deductionPopup.showAsDropDown(deductionSelector, (int) CommonUtils.dpToPx(this, 49), 10);
			}
			break;
		case R.id.mVSubmitPayDeduction:// 红包选中状态的背景
			boolean selected = !deductionCheckbox.isSelected();
			deductionCheckbox.setSelected(selected);
			refreshNeededPay();
			break;
		case R.id.mVSubmitPayProtocol:
			protocolCheckbox.setSelected(!protocolCheckbox.isSelected());
			break;
		case R.id.mTvSubmitPayProtocol:// 查看协议
			openWebPage(PageConstants.demandProtocolUrl, true);
			break;
		case R.id.mBtSubmitPay:// 充值(提现)
			if (applyMiuiStatusBarMode()) {
				showLoadingDialog();
				submitRecharge();
				// The button is disabled to block repeat submits. onRequestError, the PayRequest result
				// and onPayResult enable it again.
				submitButton.setEnabled(false);
			}
			break;
		}

	}

	DeductionPopup deductionPopup;

	/**
	 * 选中的抵扣券
	 */
	private DeductionItem selectedDeduction;

	/**
	 * 充值金额
	 */
	private String flowAmount;

	/**
	 * 账户余额
	 */
	private String userBalance;

	/**
	 * 需要支付
	 */
	private TextView neededPayText;

	/**
	 * 微信支付
	 */
	private LinearLayout wxPayLayout;

	/**
	 * 银行卡限额
	 */
	private TextView bankLimitText;

	/**
	 * The submit goes ahead only when protocolCheckbox is selected; otherwise a toast is shown and
	 * onClick stops.
	 */
	public boolean applyMiuiStatusBarMode() {
		boolean check = false;
		if (!protocolCheckbox.isSelected()) {
			check = false;
			showShortToast("您尚未勾选服务协议");
			return check;
		}
		check = true;
		return check;
	}

	/**
	 * With the deduction checked, the amount due is flowAmount minus selectedDeduction.amount, so
	 * selectedDeduction must be set: 1000 and 20 give 980. A US-locale NumberFormat without
	 * grouping gives a dot decimal and no separators, so Double.valueOf can parse its output. Its
	 * default of three fraction digits also rounds away floating-point residue.
	 */
	final void refreshNeededPay() {
		if (deductionCheckbox.isSelected()) {
			double amount = Double.valueOf(flowAmount);
			double deduction = Double.valueOf(selectedDeduction.amount);
			NumberFormat nf = NumberFormat.getInstance(Locale.US);
			nf.setGroupingUsed(false);
			String payAmount = CommonUtils.formatMoney(Double.valueOf(nf.format(amount - deduction)));
			neededPayText.setText(new StringBuilder().append("需要支付").append(payAmount).append("元").toString());
		} else {
			neededPayText.setText(new StringBuilder().append("需要支付")
					.append(CommonUtils.formatMoney(flowAmount)).append("元").toString());
		}
	}

	private void selectDeduction(int index) {
		selectedDeduction = deductionList.get(index);
		deductionText.setText(new StringBuilder().append("可抵扣").append(selectedDeduction.amount).append("元  ")
				.append(selectedDeduction.name).append("红包").toString());
	}

	private void setPayChannelSelected(boolean isWxPay) {
		wxPayLayout.setSelected(isWxPay);
		llPayLayout.setSelected(!isWxPay);
	}

	/**
	 * Sets the deduction and its label the same way selectDeduction does, but doesn't recompute
	 * the amount due; refreshNeededPay has to follow.
	 */
	void applyDeduction(int position) {
		selectedDeduction = deductionList.get(position);
		deductionText.setText(new StringBuilder().append("可抵扣").append(selectedDeduction.amount).append("元  ")
				.append(selectedDeduction.name).append("红包").toString());
	}

	@Override
	public void onRetry() {
		loadBankCards();
	}

	@Override
	public void onCardsLoaded(int errno, String errMsg, ArrayList<BankCard> cardList) {
		// On success the deduction list is requested for this amount. The first card whose
		// bindFlag is "1" becomes selectedBankCard and sets bankBound, and only then is the card
		// row filled. With no bound card, nothing is selected.
		if (errno == 0) {
			loadingHelper.hide();
			new DeductionListRequest().request(this, flowAmount);

			protocolText.setText(Html.fromHtml(String.format("同意<font color = '#FFA74D'>《蓝鲸钱包活期服务协议》</font>")));

			int index = -1;
			if (cardList != null) {
				for (int i = 0, len = cardList.size(); i < len; i++) {
					if (cardList.get(i).bindFlag.equals("1")) {
						index = i;
						bankBound = true;
						break;
					}
				}
				if (cardList.size() > 0) {
					if (index >= 0) {
						selectedBankCard = cardList.get(index);
					}
					if (bankBound) {
						updateBankCard(false);
					}
				}
			}
		} else {
			loadingHelper.showState(errMsg, errno);
		}
	}

	@Override
	public void onDataLoaded(ApiResponse response, RequestResult result) {
		super.onDataLoaded(response, result);
		if (result instanceof DeductionListRequest) {
			hideProgressDialog();
			loadingHelper.hide();
			// A null or empty list hides the selector; otherwise the first deduction is chosen and
			// checked. Either way refreshNeededPay brings the amount due up to date.
			deductionList = ((DeductionListResponse) response).list;
			if (deductionList == null || deductionList.size() == 0) {
				deductionSelector.setVisibility(View.GONE);
			} else {
				deductionSelector.setVisibility(View.VISIBLE);
				deductionCheckbox.setVisibility(View.VISIBLE);
				selectDeduction(0);
				deductionCheckbox.setSelected(true);
			}
			refreshNeededPay();
		}
		if (result instanceof PayRequest) {
			hideProgressDialog();
			submitButton.setEnabled(true);
			((PayResponse) response).payEntity.doPay(DemandRechargePayActivity.this);
		}
	}

	@Override
	public void onRequestError(int errno, String errMsg, RequestResult result) {
		hideProgressDialog();
		showShortToast(errMsg);
		submitButton.setEnabled(true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 197 comes from BindBankCardActivity, started in onCardSelected. On RESULT_OK the
		// returned CARD_ITEM becomes both selectedBankCard and selectedCard; any other result
		// clears the card.
		if (requestCode == 197) {
			if (resultCode == RESULT_OK) {
				selectedBankCard = (BankCard) data.getSerializableExtra("CARD_ITEM");
				selectedCard = selectedBankCard;
				updateBankCard(false);
			} else {
				updateBankCard(true);
			}
		}

		// For 177 with -99, CARD_INDEX_LIST holds the remaining card indexes. An empty or missing
		// list clears the card and switches to wxPayLayout, and a chosen card whose cardIndex
		// isn't in the list is cleared. With no chosen card the channel also falls back to
		// wxPayLayout.
		if (requestCode == 177 && resultCode == -99) {
			if (!data.hasExtra("CARD_INDEX_LIST") && selectedBankCard == null) {
				updateBankCard(true);
			}
			ArrayList<String> cards = data.getStringArrayListExtra("CARD_INDEX_LIST");
			if (cards == null || cards.size() == 0) {
				updateBankCard(true);
				setPayChannelSelected(true);
			} else if (selectedBankCard != null && !cards.contains(selectedBankCard.cardIndex)) {
				updateBankCard(true);
			} else if (selectedBankCard == null) {
				wxPayLayout.setSelected(true);
				llPayLayout.setSelected(false);
			}
		}

		// When the card step is cancelled (0) and no card is chosen, wxPayLayout is selected
		// again, so the card row isn't left selected without a card.
		if (requestCode == 177 && resultCode == 0) {
			// 没有绑卡
			if (selectedBankCard == null) {
				wxPayLayout.setSelected(true);
				llPayLayout.setSelected(false);
			}
		}
	}

	@Override
	public void onCardSelected(BankCard card, int position) {
		// Only a null card, no current selection, or a card differing by cardIndex or cardNo opens
		// binding under 197; picking the current card does nothing.
		if (selectedBankCard == null || card == null || !selectedBankCard.cardIndex.equals(card.cardIndex)
				|| !selectedBankCard.cardNo.equals(card.cardNo)) {
			Intent intent;
			intent = new Intent(this, BindBankCardActivity.class);
			intent.putExtra("CARD_ITEM", card);
			startActivityForResult(intent, 197);
		}
	}

	private void submitRecharge() {
		String deductionAmount = "";
		String deductionId = "";

		// Without a checked, chosen deduction, both the id and the amount are sent as empty
		// strings.
		if (deductionCheckbox.isSelected() && selectedDeduction != null) {
			deductionId = selectedDeduction.id;
			deductionAmount = selectedDeduction.amount;
		}

		String userId = SessionManager.getInstance().getUid();
		String account;
		// "115" is used when wxPayLayout is selected and "119" otherwise. The same code goes to
		// the PayRequest constructor and as an argument, and PayManager is reset before each
		// request.
		if (wxPayLayout.isSelected()) {
			account = "115";
		} else {
			account = "119";
		}
		PayManager.instance.reset();

		new PayRequest(account).request(this, userId, flowAmount, "", account, "0",
				selectedBankCard == null ? "" : selectedBankCard.cardIndex, deductionAmount, deductionId);
	}

	/**
	 * true shows the plain label and clears selectedBankCard, selectedCard and
	 * selectedCardPosition. false needs selectedBankCard with a card number of at least four
	 * characters: "123456789012" shows "尾号9012", with "  已绑定" appended when bankBound.
	 */
	private final void updateBankCard(boolean hide) {
		// hide 为 true 时不显示银行卡信息
		if (hide) {
			bankNameText.setText("快捷支付");
			bankInfoText.setText("");
			bankLimitText.setText("");
			// 清除已选的银行卡
			selectedCardPosition = -1;
			selectedCard = null;
			selectedBankCard = null;
		} else {
			bankNameText.setText(selectedBankCard.bankName);

			String cardNo = "尾号" + selectedBankCard.cardNo.substring(selectedBankCard.cardNo.length() - 4, selectedBankCard.cardNo.length());
			if (bankBound) {
				cardNo += "  已绑定";
			}
			bankInfoText.setText(cardNo);
			bankLimitText.setText(String.format("单笔限额%s元，单日限额%s元", CommonUtils.formatMoney(selectedBankCard.singleLimit),
					CommonUtils.formatMoney(selectedBankCard.dailyLimit)));
		}
	}

	/**
	 * Finishing with RESULT_OK makes DemandPeriodActivity's request 139 close that screen as well.
	 */
	private void openPayResult(String nid) {
		Intent intent = new Intent(this, PayResultActivity.class);
		intent.putExtra("MANAGE_MONEY_TYPE", homeItem.productType);
		intent.putExtra("FLOW_AMOUNT", flowAmount);
		// onPayResult always passes "", so in that path PLAN_ID comes from PayResponse.defaultPlanId.
		intent.putExtra("PLAN_ID", TextUtils.isEmpty(nid) ? PayResponse.defaultPlanId : nid);
		startActivityForResult(intent, 27);
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onPayResult(int errno, String errMsg) {
		// Submit is re-enabled for both outcomes; only errno 0 opens the result screen.
		submitButton.setEnabled(true);
		if (errno == 0) {
			openPayResult("");
		} else {
			showShortToast(errMsg);
		}
	}

	@Override
	protected void shouldReturnHome() {
		// 什么都不干
	}
}
