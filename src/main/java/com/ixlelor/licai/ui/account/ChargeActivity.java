/*
 * Runs the recharge flow: the user enters an amount, chooses WeChat (payChannel "115", selected at
 * start) or LL quick pay ("119") and, for LL, a bank card. initView prefills the amount and starts
 * the card load through loadingHelper, and onCardsLoaded preselects the first bound card and
 * switches to LL. Submit validates through applyMiuiStatusBarMode, which stores amountText, then
 * either opens card selection or calls checkUserConfig. shouldReturnHome sends a
 * ValidationRequest, and the entity in its PayResponse performs the payment. onPayResult finishes
 * the screen on code 0, and card picks come back through onActivityResult to update selectedCard2
 * and the card views.
 */
package com.ixlelor.licai.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlelor.anim.AnimatorUtils;
import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.RequestResult;
import com.ixlelor.licai.util.CommonUtils;
import com.ixlelor.licai.R;
import com.ixlelor.licai.account.AccountInfo;
import com.ixlelor.licai.input.MoneyInputWatcher;
import com.ixlelor.licai.ui.pay.AbsPayActivity;
import com.ixlelor.licai.ui.pay.BindBankCardActivity;
import com.ixlelor.licai.ui.view.BankCardSelectListener;
import com.ixlelor.licai.ui.view.LoadingHelper;
import com.ixlelor.licai.ui.view.SupportedBankDialog;
import com.ixlelor.licai.wxapi.PayResponse;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值页面
 */
public class ChargeActivity extends AbsPayActivity implements BankCardSelectListener{
		
	/** 为-1时充值成功后打开交易记录 */
	private int tradeRecordFlag = 0;
	
	/** 支付类型 119 = 联联支付 115 = 微信支付 */
	private String payChannel = "115";

	/** 加载框 */
	private LoadingHelper loadingHelper;
	/** 微信支付按钮容器 */
	private View wxPayView;
	/** 联联支付按钮容器 */
	private View llPayView;
	/** 发送支付按钮 */
	private Button submitButton;
	/** 充值金额编辑框*/
	private EditText amountInput;
	
	/**
	 * 可用余额
	 */
	private TextView balanceText;
	
	/** 银行卡名称 */
	private TextView bankNameText;
	/** 银行卡信息 */
	private TextView bankInfoText;
	/** 银行卡限额 */
	private TextView bankLimitText;
	
	/** 快捷支付绑定提示 */
	private TextView bindNoticeText;
	/** 微信支付限额 */
	private TextView weixinLimitText;
	/** 更多银行 */
	private TextView checkOtherBankText;
	
	/** 用户输入的金额*/
	private String amountText;
	/**
     * 当前选中的银行卡
     */
    private BankCard selectedCard2;
    /**
     * 用户已绑定快捷支付银行卡，此标志为true
     */
    private boolean cardBound = false;

	// -------------------------------------------------
	// 基本Activity生命周期
	// -------------------------------------------------
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_charge);
			
		// bindViews must run before initView, because initView writes to the view fields that
		// bindViews fills in.
		bindViews();
		initView();
	}
	
	/**
	 * 绑定View
	 */
	private void bindViews() {
		loadingHelper = (LoadingHelper) findViewById(R.id.mLhChargeHelper);
		wxPayView = findViewById(R.id.mVSubmitPayByWx);
		llPayView = findViewById(R.id.mVSubmitPayByLL);
		submitButton = (Button) findViewById(R.id.mBtChargeSubmit);
		amountInput = (EditText) findViewById(R.id.mEtChargeAmount);
		balanceText = (TextView) findViewById(R.id.mTvChargeBalance);
		bankNameText = (TextView) findViewById(R.id.mTvChargeByBank);
		bankInfoText = (TextView) findViewById(R.id.mTvChargeByBankInfo);
		bankLimitText = (TextView) findViewById(R.id.mTvChargeByBankLimit);
		bindNoticeText = (TextView) findViewById(R.id.mTvChargeBindNotice);
		weixinLimitText = (TextView) findViewById(R.id.mTvWeiXinLimit);
		checkOtherBankText = (TextView) findViewById(R.id.mTvWeiXinCheckOtherBank);
	}
	
	/**
	 * 初始化View
	 */
	private void initView() {
		// FLOW_AMOUNT is cut to at most two decimals, without rounding, before it prefills the
		// input: "12.3456" splits into "12" and "3456" and becomes "12.34", while "12.3" or "12"
		// stay as they are. An empty extra splits into one empty part and skips the setText below.
		String flowAmount = getStringExtra2("FLOW_AMOUNT");
		// 截取小数点后两位
		String[] strings = flowAmount.split("\\.");
		// 判断是否有小数位
		if (strings.length > 1) {
			// 判断小数点后位数是否超过两位
			if (strings[1].length() > 2)
				flowAmount = strings[0] + "." + strings[1].substring(0, 2);
		}

		if (! TextUtils.isEmpty(flowAmount)) {
			amountInput.setText(flowAmount);
		}
		
		// 设置微信AppId
		IWXAPI api = WXAPIFactory.createWXAPI(this, null);
		api.registerApp("YOUR_WECHAT_APP_ID");
		
		// 设置默认选中微信
		wxPayView.setSelected(true);
		// 设置可用余额
		balanceText.setText(Html.fromHtml(String.format("可用余额￥<font color = '#FFA74D'>%s</font>", CommonUtils.formatMoney(AccountInfo.getInstance().availableBalance))));
		// 为充值金额输入框设置监听
		amountInput.addTextChangedListener(new MoneyInputWatcher(amountInput));
		bindFocusHideKeyboard(amountInput);
		// This activity is loadingHelper's callback (see onRetry, which loads the bank cards), and
		// retry() is called right away, before any card is shown.
		loadingHelper.setCallback(this);
		loadingHelper.retry();
		// The WeChat limit text is built from the fixed "50000", not from any server response.
		weixinLimitText.setText(String.format("单笔限额最高%s元，", CommonUtils.formatMoney("50000")));
		// 设置下划线
		checkOtherBankText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		// 设置字体颜色
		checkOtherBankText.setTextColor(getResources().getColor(R.color.limit_details));
	}
		
	// -------------------------------------------------
	// 请求回调
	// -------------------------------------------------
	
	@Override
	public void onDataLoaded(ApiResponse response, RequestResult request) {
		super.onDataLoaded(response, request);
		// Only a ValidationRequest reply is handled here. The progress dialog closes and submit is
		// re-enabled first, then the response is cast to PayResponse and its payEntity.doPay is
		// given this activity.
		if(request instanceof ValidationRequest){
			hideProgressDialog();
			submitButton.setEnabled(true);
			PayResponse payResponse = (PayResponse) response;
			payResponse.payEntity.doPay(this);
		}
	}
	
	/**
	 * 完成充值
	 */
	@Override
	public void onPayResult(int code,String msg) {
		submitButton.setEnabled(true);
		// Code 0 means success: the shared AccountInfo is refreshed, the trade record screen opens
		// first when tradeRecordFlag is -1, and then this screen finishes. Any other code keeps
		// the screen open and shows msg.
		if (code == 0) {
			AccountInfo.refresh();
			if (tradeRecordFlag==-1) {
				startActivity(new Intent(this,AllTradeRecodeActivity.class));
			}
			finish();
		}else{
			showShortToast(msg);
		}
	}

	@Override
	public void onRequestError(int code, String msg, RequestResult result) {
		super.onRequestError(code, msg, result);
		// After the superclass handling, a failure closes the progress dialog and re-enables
		// submit so the user can try again.
		hideProgressDialog();
		submitButton.setEnabled(true);
	}


	// -------------------------------------------------
	// 银行卡业务处理
	// -------------------------------------------------
	
	@Override
	public void onRetry() {
		// A retry from loadingHelper reloads the bank cards.
		loadBankCards();
	}
	
	@Override
	public void onCardsLoaded(int code, String msg, ArrayList<BankCard> cards) {
		// 0为正常
		if (code == 0) {
			loadingHelper.hide();
			// The first card whose bindFlag is "1" becomes the selection and sets cardBound, and
			// the scan stops there, so [unbound, bound, bound] picks index 1. A null list returns
			// right after the loader is hidden. An empty list leaves the selection and the notice
			// untouched. A non-zero code passes msg and code to loadingHelper instead.
			int boundCardIndex = -1;
			
			if (cards != null) {
				int cardCount = cards.size();
				for (int i = 0; i < cardCount; i++) {
					if (cards.get(i).bindFlag.equals("1")) {
						boundCardIndex = i;
						cardBound = true;
						break;
					}
				}
			} else
				return;

			// 查询到银行卡
			if (cards.size() > 0) {
				if (boundCardIndex >=0) {
					selectedCard2 = cards.get(boundCardIndex);
				}
				
				// 判断是否绑定快捷支付,如果已绑定则默认显示快捷支付
				if (cardBound) {
					refreshBankCardView(false);
					// Taps the LL option; because cardBound is already true, its click branch only
					// switches the channel and does not open card selection.
					llPayView.performClick();
				}
				// The customer-service notice appears only when a card is bound, because changing
				// a bound card goes through customer service.
				bindNoticeText.setVisibility(cardBound ? View.VISIBLE : View.GONE);
				if (cardBound) {
					bindNoticeText.setText(Html.fromHtml(String.format("快捷支付绑定银行卡后，如需更换，请联系示例平台客服（<font color = '#5EDD9E'>%s</font>）操作。", "400-000-0000")));
				}
			}
		} else {
			loadingHelper.showState(msg, code);
		}
	}

	
	// --------------------------------------------
	// 交互事件
	// --------------------------------------------
	
	@Override
	public void onCardSelected(BankCard cardItem,int flag) {
		// Choosing the card that is already selected, matched on both cardIndex and cardNo, does
		// nothing. Any other choice, including null, opens BindBankCardActivity with request code
		// 197, which onActivityResult handles.
		if (!((selectedCard2 != null)
				&& (cardItem != null)
				&& (selectedCard2.cardIndex.equals(cardItem.cardIndex))
				&& (selectedCard2.cardNo.equals(cardItem.cardNo)))) {
			startActivityForResult(new Intent(this, BindBankCardActivity.class).putExtra("CARD_ITEM", cardItem), 197);
		}
	}
	
	/**
	 * 初始化显示的银行卡
	 * @param isNull 是否没银行卡
	 */
	private void refreshBankCardView(boolean isNull){
		if (isNull) {
			// Clearing resets both the inherited selectedCard and selectedCard2, and puts the
			// plain 快捷支付 label back with empty info and limit lines.
			selectedCard = null;
			selectedCard2 = null;
			bankNameText.setText("快捷支付");
			bankInfoText.setText("");
			bankLimitText.setText("");
		}else{
			bankNameText.setText(selectedCard2.bankName);
			// Shows only the last four digits, e.g. cardNo "1234567890" gives "尾号7890", and
			// appends "  已绑定" when cardBound is set.
			String bankInfo = "尾号" + selectedCard2.cardNo.substring(selectedCard2.cardNo.length() - 4, selectedCard2.cardNo.length());
			if (cardBound) {
				bankInfo += "  已绑定";
			}
			bankInfoText.setText(bankInfo);
			bankLimitText.setText(String.format("单笔限额%s元，单日限额%s元", CommonUtils.formatMoney(selectedCard2.singleLimit),CommonUtils.formatMoney(selectedCard2.dailyLimit)));
		}
	}
		
	/**
	 * 处理绑卡结果，并根据CARD_INDEX_LIST找到已删除的银行卡
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        // Without braces, the else below binds to the inner if. So a 197 result that is not
        // RESULT_OK clears the card view, and other request codes skip this block. A successful
        // bind switches to LL and puts the returned CARD_ITEM into both card fields.
        if(requestCode == 197)
        if(resultCode == Activity.RESULT_OK){
        	switchPayChannel(true);
        	selectedCard2 = (BankCard)data.getSerializableExtra("CARD_ITEM");
        	selectedCard = selectedCard2;
        	refreshBankCardView(false);
        }
        else
        	refreshBankCardView(true);    
        
        // For request 177 with this exact result code, the returned CARD_INDEX_LIST is checked
        // against the current selection. A missing extra or an empty list clears the card.
        // Otherwise the card is cleared only if its cardIndex is absent: list ["a","b"] with
        // selected "c" clears, with "a" keeps.
        if(requestCode == 177 && resultCode == 0xffffff9d){
        	if(!data.hasExtra("CARD_INDEX_LIST")){
        		refreshBankCardView(true);
        	}
        	   List<String> boundList = data.getStringArrayListExtra("CARD_INDEX_LIST");
        	   if((boundList == null) || (boundList.size() == 0))
               {
        		   refreshBankCardView(true);
               }else
              // 找到已删除的银行卡则清空绑定的卡
              if((selectedCard2 != null) && (!boundList.contains(selectedCard2.cardIndex))){
            	  refreshBankCardView(true);
              }     	   
        }
	}
	
	// --------------------------------------------
	// 各种监听
	// --------------------------------------------
	
	public void onClick(View v) {
		 switch (v.getId()) {
		case R.id.mIvReturn:
			this.onBackPressed();
			break;
		case R.id.mVSubmitPayByWx:
			switchPayChannel(false);
			break;
		case R.id.mVSubmitPayByLL:
			// 未绑定快捷支付且没有选中的银行卡或已选中联联支付时，打开选卡界面
			if((!cardBound) && ((selectedCard2 == null) || llPayView.isSelected())){
				switchPayChannel(true);
				openSelectCard();
			}else{
				switchPayChannel(true);
			}
			break;
		case R.id.mBtChargeSubmit:
			// applyMiuiStatusBarMode validates the amount and stores it in amountText; a failed
			// check stops the submit here.
			if (!applyMiuiStatusBarMode()) {
				return;
			}
			// 如果支付方式为联联且没有选中的银行卡则跳转到选卡/绑卡的界面
			if((selectedCard2 == null) && (payChannel.equals("119"))){
				openSelectCard();
			}
			else{
				checkUserConfig();
			}
			break;
		case R.id.mTvChargeBindNotice:
			// The bind notice is tappable and opens the dialer with the service number filled in,
			// rather than calling directly.
			Uri uri = Uri.parse("tel:4000000000");
			startActivity(new Intent(Intent.ACTION_DIAL, uri));
			break;
		case R.id.mTvWeiXinCheckOtherBank:
			SupportedBankDialog.getInstance().open(this);
			break;

		default:
			break;
		}
	}
	
	/**
	 * 切换支付渠道
	 * @param isLL 是否是使用联联支付
	 */
	private void switchPayChannel(boolean isLL){
		// Keeps the two option views mutually exclusive and payChannel in step with them.
		// shouldReturnHome reads llPayView's selected state, and submit reads payChannel.
		llPayView.setSelected(isLL);
		wxPayView.setSelected(!isLL);
		// 119 = 联联支付 115 = 微信支付
		payChannel = isLL ? "119" : "115";
	}

	/**
	 * 校验充值金额
	 */
	public final boolean applyMiuiStatusBarMode() {
		// Validates the amount text and keeps it in amountText, which shouldReturnHome later
		// sends. Each failure focuses the input, shows a toast and animates the field.
		amountText = amountInput.getText().toString();
		if (TextUtils.isEmpty(amountText)) {
			amountInput.requestFocus();
			showShortToast("请输入充值金额");
			AnimatorUtils.getInstance().argbGradual(amountInput);
			goLoginDelayed();
			return false;
		}

		// The pattern caps the text at eight characters from its class. "123456789" fails here on
		// length, while text that passes but does not parse, such as "1.2.3", is caught below.
		if (!amountText.matches("[0-9//.]{0,8}")) {
			amountInput.requestFocus();
			showShortToast("金额格式不正确");
			AnimatorUtils.getInstance().argbGradual(amountInput);
			goLoginDelayed();
			return false;
		}

		// 判断输入金额是否小于等于0
		try {
			// Values at or below zero are rejected, e.g. "0" or "0.00" parse to 0.0 and stop here.
			if (Double.valueOf(amountText) <= 0) {
				amountInput.requestFocus();
				showShortToast("金额数必须大于0");
				AnimatorUtils.getInstance().argbGradual(amountInput);
				goLoginDelayed();
				return false;
			}
		} catch (Exception e) {
			amountInput.requestFocus();
			showShortToast("金额格式不正确");
			AnimatorUtils.getInstance().argbGradual(amountInput);
			return false;
		}
		return true;
	}

	// --------------------------------------------
	// 下单阶段
	// --------------------------------------------
	
	@Override
	protected void shouldReturnHome() {
		// Submit stays disabled until onDataLoaded, onRequestError or onPayResult re-enables
		// it. For LL the card's cardIndex is sent in the cardNo slot, so selectedCard2 must be set
		// whenever llPayView is selected; WeChat sends an empty string.
		String cardNo = "";
		showProgress(getString(R.string.loading));
		submitButton.setEnabled(false);
		if(llPayView.isSelected()){
			cardNo = selectedCard2.cardIndex;
		}
		// amountText is the value saved by the last applyMiuiStatusBarMode pass, not read again
		// from the input.
		new ValidationRequest().send(this,amountText,payChannel, cardNo);
	}
}
