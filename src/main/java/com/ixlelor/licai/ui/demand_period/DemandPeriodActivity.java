/*
 * Shows the last product of the app-wide product list on a demand-deposit page and starts a
 * purchase of it. onCreate binds the views and calls refreshView. When BaseApp has no list yet,
 * refreshView requests the product index and redraws from onSuccess. Otherwise it fills in the
 * rate, the remaining amount and the progress, and for a logged-in user it requests the account
 * data that onDataLoaded uses to show the balance. Tapping join checks the amount and calls
 * checkUserConfig; shouldReturnHome then picks a pay screen, and a RESULT_OK from that screen
 * under request 139 closes this one with RESULT_OK too.
 */
package com.ixlelor.licai.ui.demand_period;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlelor.anim.AnimatorUtils;
import com.ixlelor.base.BaseApp;
import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.PageConstants;
import com.ixlelor.net.RequestResult;
import com.ixlelor.licai.util.CommonUtils;
import com.ixlelor.licai.R;
import com.ixlelor.licai.account.AccountInfo;
import com.ixlelor.licai.account.DemandPeriodRequest;
import com.ixlelor.licai.finance.model.FinanceHomeInfo;
import com.ixlelor.licai.finance.request.ProductIndexRequest;
import com.ixlelor.licai.net.ResponseCallback;
import com.ixlelor.licai.ui.home.ProductItem;
import com.ixlelor.licai.ui.pay.CheckUserConfigActivity;
import com.ixlelor.licai.ui.view.AlphaTextView;
import com.ixlelor.licai.ui.view.RectangleProgressView;

import java.util.ArrayList;

public class DemandPeriodActivity extends CheckUserConfigActivity implements ResponseCallback<FinanceHomeInfo> {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_demand_period);
		bindViews();
		refreshView();
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		hideProgressDialog();
	}

	/**
	 * 刷新界面
	 */
	private void refreshView() {
		accountInfo = AccountInfo.getInstance();

		if (accountInfo.cashBuyPrompt.equals("0")) {
			cashBuyPromptText.setVisibility(View.GONE);
		} else {
			cashBuyPromptText.setVisibility(View.VISIBLE);
			cashBuyPromptText.setText(accountInfo.cashBuyPrompt);
		}

		// The product shown is the list's last element, so a non-null list must also be non-empty.
		ArrayList<ProductItem> productList = BaseApp.getInstance().getItems();
		if (productList == null) { // only the finance list's load fills the list: load it, then draw (onSuccess)
			new ProductIndexRequest().requestIndex(this);
			return;
		}

		// 取全局产品列表中的最后一个产品
		product = productList.get(productList.size() - 1);

		// 年化利率
		rateText.setText(product.rate);

		// 剩余金额
		balanceText.setText("剩余 ￥" + CommonUtils.formatMoney(product.remainAmount));

		// 剩余比例
		float balance = Float.valueOf(product.remainAmount);
		// Progress is the share already sold: with a total of 1000 and 250 remaining, (1000 − 250)
		// / 1000 × 100 = 75, so the bar is set to 75.
		float totalAmount = Float.valueOf(product.totalAmount);

		// 算出进度
		int progress = (int) ((totalAmount - balance) / totalAmount * 100);

		// 显示的剩余比例
		double temp = (totalAmount - balance) / totalAmount * 100;

		// Below 1% the sold share keeps two decimals, so a small sale doesn't read as 0%: 995
		// remaining of 1000 gives 0.5 and shows "0.50%". From 1 up the value is truncated, so 75.9
		// shows "75%".
		if (temp < 1) {
			balanceRateText.setText(String.format("%.02f%%", temp));
		} else {
			balanceRateText.setText((int) temp + "%");
		}

		progressView2.setProgress(progress);

		amountEdit.addTextChangedListener(new AmountWatcher(this));

		// This runs only for a logged-in user; onDataLoaded receives the result, hides the
		// progress and fills in the balance line.
		requestDemandPeriod();

		// The income line starts from an amount of 0, and a product with nothing remaining keeps
		// the join button disabled.
		showDailyIncome("0");
		if (balance == 0) {
			joinButton.setEnabled(false);
		}

		if (product.buttonText == null) {
			joinButton.setText("立即加入");
		} else {
			joinButton.setText(product.buttonText);
		}
	}

	private void bindViews() {
		rateText = (TextView) findViewById(R.id.mTvDemandPeriodRate);
		balanceText = (TextView) findViewById(R.id.mTvDemandPeriodBalance);
		balanceRateText = (TextView) findViewById(R.id.mTvDemandPeriodBalanceRate);
		progressView2 = (RectangleProgressView) findViewById(R.id.mRpvDemandPeriodBalance);
		userBalanceText = (AlphaTextView) findViewById(R.id.mTvDemandPeriodUserBalance);
		userToEarnText = (AlphaTextView) findViewById(R.id.mTvDemandPeriodUserToEarn);
		userTitleText = (AlphaTextView) findViewById(R.id.mTvDemandPeriodUserTitle);
		cashBuyPromptText = (TextView) findViewById(R.id.mTvCashBuyPrompt);
		amountEdit = (EditText) findViewById(R.id.mEtDemandPeriodFlowAmount);
		joinButton = (Button) findViewById(R.id.mBtDemandPeriodJoin);
	}

	/**
	 * In the join case validateInput shows its own toast or starts login, so only a valid amount
	 * from a logged-in user reaches checkUserConfig.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mIvReturn:
			finish();
			break;
		case R.id.mVDemandPeriodInterest:
			openWebPage(PageConstants.demandIntroUrl + "#2", true);
			break;
		case R.id.mBtDemandPeriodJoin:
			if (validateInput()) {
				// The loading dialog is hidden again in onActivityResult, onPostResume or onRequestError.
				showLoadingDialog();
				checkUserConfig();
			}
			break;
		}
	}

	private String inputAmount;

	/**
	 * Returns true only for a non-empty string of up to eight digits whose value is above zero,
	 * entered by a logged-in user. The text is stored in inputAmount, which shouldReturnHome
	 * parses later. The regex admits leading zeros, so "000" passes it and is then rejected by the
	 * <= 0 check.
	 */
	private boolean validateInput() {
		boolean ok = false;

		inputAmount = amountEdit.getText().toString();

		if (TextUtils.isEmpty(inputAmount)) {
			showShortToast("请输入转入数额");
			amountEdit.requestFocus();
			AnimatorUtils.getInstance().argbGradual(amountEdit);
			goLoginDelayed();
		} else if (!inputAmount.matches("[0-9]{0,8}")) {
			// 只能为正整数
			showShortToast("请输入正整数");
			amountEdit.requestFocus();
			AnimatorUtils.getInstance().argbGradual(amountEdit);
			goLoginDelayed();
		} else {
			try {
				double number = Double.valueOf(inputAmount);
				if (number <= 0) {
					showShortToast("输入不能为0");
					ok = false;
					AnimatorUtils.getInstance().argbGradual(amountEdit);
					amountEdit.requestFocus();
					goLoginDelayed();
					return ok;
				}
			} catch (NumberFormatException e) {
				showShortToast("输入格式不正确");
				ok = false;
				AnimatorUtils.getInstance().argbGradual(amountEdit);
				amountEdit.requestFocus();
				goLoginDelayed();
				return ok;
			}

			// 判断是否登录
			if (!isLoggedIn()) {
				goLoginForResult();
				ok = false;
			} else {
				ok = true;
			}
		}
		return ok;
	}

	private void requestDemandPeriod() {
		if (isLoggedIn()) {
			new DemandPeriodRequest().request(this);
			showProgress(getResString(R.string.loading));
		}
	}

	AccountInfo accountInfo;

	@Override
	public void onSuccess(FinanceHomeInfo result) {
		if (BaseApp.getInstance().getItems() != null) {
			refreshView();
		}
	}

	@Override
	public void onError(String errCode, String errMsg) {
		showShortToast(errMsg);
	}

	@Override
	public void onRequestError(int errno, String errMsg, RequestResult result) {
		super.onRequestError(errno, errMsg, result);
		hideProgressDialog();
	}

	@Override
	public void onDataLoaded(ApiResponse response, RequestResult result) {
		super.onDataLoaded(response, result);
		if (result instanceof DemandPeriodRequest) {
			hideProgressDialog();
			applyMiuiStatusBarMode();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		hideProgressDialog();
		if (resultCode == RESULT_OK) {

			switch (requestCode) {
			case 7:
				requestDemandPeriod();
				break;
			case 17:
				setResult(RESULT_OK);
				finish();
				break;
			case 87:
				checkUserConfig();
				break;
			case 97:
				checkUserConfig();
				break;
			case 139:
				setResult(RESULT_OK);
				finish();
				break;
			default:
				break;
			}
		}
	}

	ProductItem product;

	private TextView rateText;
	/**
	 * 剩余金额
	 */
	private TextView balanceText;
	/**
	 * 剩余比例
	 */
	private TextView balanceRateText;
	/**
	 * 剩余进度
	 */
	private RectangleProgressView progressView2;
	/**
	 * 用户可用余额
	 */
	private AlphaTextView userBalanceText;
	/**
	 * 预计每日收益
	 */
	private AlphaTextView userToEarnText;
	AlphaTextView userTitleText;
	/**
	 * 现金购买提示，接口有返回
	 */
	private TextView cashBuyPromptText;

	/**
	 * 转入数目
	 */
	EditText amountEdit;
	/**
	 * 加入产品，文字由产品数据决定，默认“立即加入”
	 */
	private Button joinButton;

	/**
	 * Daily income is rate × amount / 36000: rate "7.2" and amount "10000" give 72000 / 36000 = 2.
	 * An empty amount counts as 0, and product must already be set.
	 */
	final void showDailyIncome(String amount) {
		if (TextUtils.isEmpty(amount)) {
			amount = "0";
		}
		userToEarnText.setText(Html.fromHtml(String.format("预计每日收益<font color = '#FFA74D'>￥%s</font>",
				CommonUtils.formatMoney(Double.valueOf(product.rate) * Double.valueOf(amount) / 36000))));
	}

	/**
	 * Writes the available-balance line from a freshly read AccountInfo, only for a logged-in
	 * user; onDataLoaded calls it once DemandPeriodRequest returns.
	 */
	public void applyMiuiStatusBarMode() {
		if (isLoggedIn()) {
			accountInfo = AccountInfo.getInstance();
			// 用户余额
			userBalanceText.setText(Html.fromHtml(String.format("可用余额<font color = '#FFA74D'>￥%s</font>",
					CommonUtils.formatMoney(accountInfo.balance))));
		}
	}

	@Override
	protected void shouldReturnHome() {
		hideProgressDialog();
		double inputPrice = Double.valueOf(inputAmount);
		double accountPrice = Double.valueOf(AccountInfo.getInstance().balance);

		if (accountPrice == 0) {// 余额不足
			Intent intent = new Intent(this, DemandRechargePayActivity.class);
			intent.putExtra("input", inputAmount);
			intent.putExtra("HOME_CONTENT_ITEM", product);
			startActivityForResult(intent, 139);
		} else if (inputPrice > accountPrice) {
			Intent intent = new Intent(this, DemandMixturePayActivity.class);
			intent.putExtra("input", inputAmount);
			intent.putExtra("HOME_CONTENT_ITEM", product);
			startActivityForResult(intent, 139);
		} else if (inputPrice <= accountPrice) {
			Intent intent = new Intent(this, DemandBalancePayActivity.class);
			intent.putExtra("input", inputAmount);
			intent.putExtra("HOME_CONTENT_ITEM", product);
			startActivityForResult(intent, 139);
		}
	}
}
