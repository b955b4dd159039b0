/*
 * Moves money out of the demand balance: it shows how much can be moved out, checks the entered
 * amount and trade password, and sends a WithdrawRequest. On success it sets RESULT_OK, refreshes
 * AccountInfo, finishes and opens OutResultActivity; on any error it shows the server message. The
 * submit button is disabled while the request is pending, and either callback enables it again.
 */
package com.ixlelor.licai.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlelor.base.BaseActivity;
import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;
import com.ixlelor.licai.util.CommonUtils;
import com.ixlelor.licai.R;
import com.ixlelor.licai.account.AccountInfo;

/**
 *		活期转出页面
 * */
public class DemandPeriodOutActivity extends BaseActivity implements RequestCallback
{
	private Button submitButton;
	EditText amountInput;
	private EditText passwordInput;
	private TextView balanceText;
	TextView submitTitleText;
	
	private String amountValue;
	private String passwordValue;
	
	double availableBalance;

	// -------------------------------------------------
	// 基本Activity生命周期
	// -------------------------------------------------
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_demand_out);
		
		applyMiuiStatusBarMode();
		shouldReturnHome();
	}
	
	// -------------------------------------------------
	// 基本Activity函数
	// -------------------------------------------------
	
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.mIvReturn:
			finish();
			break;
		case R.id.mBtDemandOutSubmit:
			// 交互验证
			if (!validateInput()){
				return;
			}
			// After valid input, the progress dialog shows and submit stays disabled until a
			// callback answers. This case has no break and falls into default, which only breaks.
			showProgress(getString(R.string.loading));
			new WithdrawRequest().send(DemandPeriodOutActivity.this, amountValue, passwordValue);
			submitButton.setEnabled(false);
		default:
			break;
		}
	}


	// -------------------------------------------------
	// 本页面独有的处理
	// -------------------------------------------------
	
	private void applyMiuiStatusBarMode() {
		// 转出容器
		submitButton = (Button) findViewById(R.id.mBtDemandOutSubmit);
		// 输入框容器
		amountInput = (EditText) findViewById(R.id.mEtWithDrawAmount);
		passwordInput = (EditText) findViewById(R.id.mEtDemandOutPsd);
		// 可用余额节点
		balanceText = (TextView) findViewById(R.id.mTvWithDrawBalance);
		// 转出
		submitTitleText = (TextView) findViewById(R.id.mBtDemandOutSubmitTitle);
	}

	private void shouldReturnHome() {
		
		// 计算可转出金额
		availableBalance = Double.valueOf(AccountInfo.getInstance().demandBalance) - Double.valueOf(AccountInfo.getInstance().demandLockedAmount);
		
		amountInput.addTextChangedListener(new AmountTextWatcher(this,amountInput));
		balanceText.setText(Html.fromHtml(String.format("可转出金额<font color = '#FFA74D'>￥%s</font>",  CommonUtils.formatMoney(availableBalance))));

	}
	/**
	 * Checks run in order and stop at the first failure: empty amount, negative amount (toast),
	 * zero (focus only, no toast), text that does not parse (toast), then an empty password.
	 * amountValue and passwordValue are kept for the request that onClick sends.
	 */
	private boolean validateInput() {
		amountValue = amountInput.getText().toString();

		if (TextUtils.isEmpty(amountValue)) {
			amountInput.requestFocus();
			showShortToast("请输入金额");
			return false;
		}// 判断输入金额是否小于0
		try {
			double amount = Double.valueOf(amountValue);
			if (amount < (double) 0) {
				amountInput.requestFocus();
				showShortToast("输入格式不正确");
				return false;
			}
			if (amount == (double)0) {
				amountInput.requestFocus();
				return false;
			}
		} catch (Exception e) {
			showShortToast("输入格式不正确");
			return false;
		}

		passwordValue = passwordInput.getText().toString();
		if (TextUtils.isEmpty(passwordValue)) {
			passwordInput.requestFocus();
			showShortToast("请输入交易密码");
			return false;
		}
		return true;
	}
	

	@Override
	public void onDataLoaded(ApiResponse response, RequestResult request) {
		if(request instanceof WithdrawRequest){
			hideProgressDialog();
			showShortToast("成功转出");
			submitButton.setEnabled(true);
			// setResult comes before finish so the caller receives RESULT_OK. The result screen is
			// started afterwards with IS_DEMAND_OUT set to true.
			setResult(Activity.RESULT_OK);
			AccountInfo.refresh();
			finish();
			Intent intent = new Intent(this,OutResultActivity.class);
			intent.putExtra("IS_DEMAND_OUT", true);
			startActivity(intent);
		}
	}


	@Override
	public void onRequestError(int code, String msg, RequestResult request) {
		// Any failure, whichever request it came from, closes the dialog, shows msg and re-enables
		// submit.
		hideProgressDialog();
		showShortToast(msg);
		submitButton.setEnabled(true);
	}
}
