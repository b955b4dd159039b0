/*
 * Shows one fixed-period product and lets the user enter an amount and go on to payment. initData
 * picks the product from a list cached in SharedPreferences, fills the rate, balance and progress
 * views, and registers this activity with AccountInfo. Both the AccountInfo balance callbacks and
 * DemandPeriodRequest results lead to applyMiuiStatusBarMode, which refreshes the user's balance
 * and join button. Typing an amount goes through text watchers and a delayed task, and
 * InterestRequest results end in setInterestText. Pressing join validates the amount and runs
 * checkUserConfig, and shouldReturnHome then starts SubmitPayActivity with request code 17, whose
 * success result closes this screen.
 */
package com.ixlelor.licai.ui.fixed_period;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixlelor.anim.AnimatorUtils;
import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.PageConstants;
import com.ixlelor.net.RequestResult;
import com.ixlelor.licai.util.CommonUtils;
import com.ixlelor.util.ProductParser;
import com.ixlelor.licai.R;
import com.ixlelor.licai.account.AccountInfo;
import com.ixlelor.licai.account.AccountObserver;
import com.ixlelor.licai.account.DemandPeriodRequest;
import com.ixlelor.licai.ui.home.ProductItem;
import com.ixlelor.licai.ui.pay.CheckUserConfigActivity;
import com.ixlelor.licai.ui.pay.SubmitPayActivity;
import com.ixlelor.licai.ui.view.AlphaTextView;
import com.ixlelor.licai.ui.view.RectangleProgressView;

import java.util.List;

/*定期理财*/
public class FixedPeriodActivity extends CheckUserConfigActivity implements AccountObserver{
    // 选择期一
    private RadioButton periodOneRadio;
    // 利率，月数，剩余金额
    private TextView rateText, monthText, balanceText;
    // 投资上限，剩余比率
    private TextView limitText, balanceRateText;
    // 输入金额，剩余进度
    EditText amountEdit; 
	private RectangleProgressView balanceProgress;
    // 可用余额，预计收益
    private AlphaTextView userBalanceText, userInterestText;
    // 收益方式
    private RadioGroup incomeTypeGroup;
     private Button joinButton;

    private Intent intent;
     AlertDialog dialog;
    private TextView dialogContentText;
    private TextView dialogButton;
    /**
     * Amount still purchasable, MAX_AMOUNT minus SOLD_AMOUNT, set only when AccountInfo's
     * canBuyFlag is "1".
     */
    int canBuyAmount;
     /**
      * Value copied onto the product in shouldReturnHome before payment; starts at 1.
      */
     int  payType=1;
    ProductItem product;
    /**
     * available and joinNowTag come from the launching intent and give the join button its enabled
     * state and label.
     */
    private boolean available;
    private String joinNowTag;
	private AccountInfo periodStatus;
	/**
	 * Text of the amount field, captured only when join is pressed; validateAmount checks it and
	 * shouldReturnHome passes it on as FLOW_AMOUNT.
	 */
	private String amountInput;
	StringBuilder interestBuilder;

	  volatile String response="";
	TextView canBuyShareText;
     @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fixed_period);
		// AccountInfo is a shared instance; bindViews must run before initData, which writes to
		// the views it finds.
		periodStatus = AccountInfo.getInstance();
        bindViews();
        initData();
    }

	@Override
    protected void onResume() {
        super.onResume();
        hideProgressDialog();//隐藏网络请求时显示进度条的dialog
    }
	@Override
    protected void onDestroy() {
        super.onDestroy();
		// Pairs with the AccountInfo.register call in initData.
		AccountInfo.unregister(this);
    }

    private void bindViews() {
        periodOneRadio = (RadioButton) findViewById(R.id.mRbFixedPeriod1);
        rateText = (TextView) findViewById(R.id.mTvFixedPeriodRate);
        monthText = (TextView) findViewById(R.id.mTvFixedPeriodMonth);
        balanceText = (TextView) findViewById(R.id.mTvFixedPeriodBalance);
        limitText = (TextView) findViewById(R.id.mTvFixedPeriodLimit);
       canBuyShareText = (TextView) findViewById(R.id.mTvFixedPeriodUserCanBuyShare);
        balanceRateText = (TextView) findViewById(R.id.mTvFixedPeriodBalanceRate);
        amountEdit = (EditText) findViewById(R.id.mEtFixedPeriodAmount);
        balanceProgress = (RectangleProgressView) findViewById(R.id.mRpvFixedPeriodBalance);
		 
         userBalanceText = (AlphaTextView) findViewById(R.id.mTvFixedPeriodUserBalance);
        incomeTypeGroup = (RadioGroup) findViewById(R.id.mRgFixedPeriodIncomeType);
        joinButton = (Button) findViewById(R.id.mBtFixedPeriodJoin);
        userInterestText = (AlphaTextView) findViewById(R.id.mTvFixedPeriodUserInterest);
    }

   private void initData() {
			userBalanceText.setVisibility(View.GONE);//需要登陆后才显示，否则隐藏
        amountEdit.addTextChangedListener(new AmountInputWatcher(this));
        // Shows 预计收益 ￥0 until an interest response arrives.
        setInterestText("0");
        amountEdit.addTextChangedListener(amountWatcher);        
		// The product list is parsed from the cached "data" string, and the product is chosen by
		// HOME_CONTENT_INDEX, which defaults to 0.
		SharedPreferences preferences = getSharedPreferences("productitem", MODE_PRIVATE);
		String data = preferences.getString("data", "");
        List products = new ProductParser().parse(data);
         product = (ProductItem) products.get(getIntent().getIntExtra("HOME_CONTENT_INDEX", 0));
         intent = getIntent();
         joinNowTag = intent.getStringExtra("joinnow");
		  available = intent.getBooleanExtra("available", false);
        periodOneRadio.setChecked(true);      
        monthText.setText(product.getTitle());
        rateText.setText(product.rate);
        balanceText.setText("剩余 ￥" + CommonUtils.formatMoney(product.balance));

        float balance = Float.valueOf(product.balance);
        float total = Float.valueOf(product.total);
        // Sold share in percent. For example, total 10000 and balance 2500 give
        // (10000-2500)/10000*100 = 75, shown as 75%, while balance 9990 gives 0.1, shown as 0.10%.
        double rate = (total - balance) / total * 100;
        if (rate < 1/** 不满1%，按百分比显示，如0.21% */
                ) {
            balanceRateText.setText(String.format("%.02f%%", rate));
        } else {
            balanceRateText.setText((int) rate + "%");/**满1%，按百分比显示，去小数点保留整数，如23%*/
        }

       // Visible when incomeType ends in 1; the incomeType branch further down sets this
       // visibility again.
       limitText.setVisibility(String.valueOf(product.incomeType).endsWith("1") ? View.VISIBLE : View.INVISIBLE);

		// If canBuyFlag is null, equals throws, and the catch leaves canBuyShareText unchanged.
		try {
			if (periodStatus.canBuyFlag.equals("1")) {
				canBuyAmount = ProductItem.MAX_AMOUNT-ProductItem.SOLD_AMOUNT;
				interestBuilder= new StringBuilder(String.format("可购买<font color = '#FFA74D'>￥%s</font>", CommonUtils.formatMoney(canBuyAmount)));
				canBuyShareText.setText(Html.fromHtml(interestBuilder.toString()));
			}else {
				canBuyShareText.setText("不符合购买条件");
			}
		} catch (Exception ignore) {
		}		
        limitText.setText("仅限未投资过（爱活期、爱定存）的用户投资\n投资上限为" + CommonUtils.formatMoney(ProductItem.MAX_AMOUNT) + "元");

        // The progress bar gets the truncated percent, so 0.1 shows as 0.
        balanceProgress.setProgress((int) rate);

		/*设置收益计算方式*/
		incomeTypeGroup.setOnCheckedChangeListener(new IncomeTypeCheckListener(this));
		
        // incomeType 1 hides the income type choice and shows the can-buy and limit texts; any
        // other value does the reverse.
        if (product.incomeType == 1) {
                incomeTypeGroup.setVisibility(View.GONE);
                canBuyShareText.setVisibility(View.VISIBLE);
				limitText.setVisibility(View.VISIBLE);
            } else {
                incomeTypeGroup.setVisibility(View.VISIBLE);
                canBuyShareText.setVisibility(View.GONE);
                limitText.setVisibility(View.GONE);
            }
        // The enabled state comes from the intent; applyMiuiStatusBarMode may change it later for
        // incomeType 1.
        joinButton.setEnabled(available);
        joinButton.setText(joinNowTag);
        if(joinNowTag.equals(getString(R.string.coming_soon))){
                joinButton.setBackgroundResource(R.drawable.selector_join_now_btn_bg_green_rect);
            }

			// Registers before calling refresh so that onBalanceChanged can receive the refreshed
			// balance.
			AccountInfo.register(this);
			AccountInfo.refresh();
    }

	/**
	 * Returns true only for a non-empty amount of at most eight digits that is above zero, entered
	 * by a logged-in user. Each input failure shows a toast, focuses the field, animates it and
	 * returns false at once. For example, "0" passes the digit check but fails the zero check, and
	 * "123456789" fails the digit check.
	 */
	private boolean validateAmount() {
		boolean canGo=true;
		if (TextUtils.isEmpty(amountInput)){
			canGo=false;
			showShortToast("请输入转入份额");
			goLoginDelayed();
			amountEdit.requestFocus();
			AnimatorUtils.getInstance().argbGradual(amountEdit);
			return canGo;
		}
		if (!amountInput.matches("[0-9]{0,8}")){
			showShortToast("请输入正整数");
			amountEdit.requestFocus();
			goLoginDelayed();
			canGo=false;
			AnimatorUtils.getInstance().argbGradual(amountEdit);
			return canGo;
		}
		   try {
			double dInputAmount = Double.valueOf(amountInput);
			if (dInputAmount <= 0) {
				showShortToast("输入不能为0");
				amountEdit.requestFocus();
				goLoginDelayed();
				AnimatorUtils.getInstance().argbGradual(amountEdit); 

				canGo = false;
				return canGo;
			}
			}catch (NumberFormatException e) {
				showShortToast("输入格式不正确");
				amountEdit.requestFocus();
				goLoginDelayed();
				AnimatorUtils.getInstance().argbGradual(amountEdit);
				canGo = false;
				return canGo;
			}
			// A valid amount without login starts the login screen for result instead of showing a
			// toast.
			if (!isLoggedIn()) {
				goLoginForResult();
				canGo=false;
				return canGo;
			}

		return canGo;
	}
	public TextWatcher amountWatcher=new AmountTextWatcher(this);
     /**
     * 延迟计算收益，当两次停留时间超过
     * 800毫秒后，才去请求网络，计算收益
     */
     long lastClickTime=-1;
    /**
     * Each call stamps lastClickTime and posts a new DelayedLoadTask with the typed amount after
     * 800 ms, so several quick keystrokes each leave a pending task.
     */
    final void scheduleInterestUpdate(String newInputAmount){
        lastClickTime=System.currentTimeMillis();
        new Handler().postDelayed(new DelayedLoadTask(this,newInputAmount),800);
    }
    
	@Override
	public void onDataLoaded(ApiResponse apiResponse,RequestResult requestResult) {
        super.onDataLoaded(apiResponse,requestResult);

		// A DemandPeriodRequest result refreshes the balance view; an InterestRequest result shows
		// its interest string.
		if(requestResult instanceof DemandPeriodRequest){
            applyMiuiStatusBarMode();
        }else if(requestResult instanceof InterestRequest){
            InterestResponse interestResponse=(InterestResponse) apiResponse;
            setInterestText(interestResponse.interest);
        }
	}

	@Override
	public void onRequestError(int requestId,String message,RequestResult requestResult) {
        super.onRequestError(requestId,message,requestResult);
		hideProgressDialog();
	}

    @Override
    public void onBalanceChanged(AccountInfo status, boolean success, int type, String message) {
        hideProgressDialog();
		if(success){
            applyMiuiStatusBarMode();
        }else {
            showShortToast(message);
         }
   }

	/**
	 * Builds a new dialog on each call and keeps it in the dialog field; tapping outside does not
	 * dismiss it.
	 */
	public void showDialog(String content, String show){
	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    View layout = getLayoutInflater().inflate(R.layout.layout_show_dialog, null);
    builder.setView(layout);
        dialogContentText = (TextView) layout.findViewById(R.id.mTvDialogContent);
        dialogButton = (TextView) layout.findViewById(R.id.mTvDialog);
		dialogContentText.setText(content);
        dialogButton.setText(show);
		dialogButton.setTextColor(Color.parseColor("#5EDD9E"));
		dialogButton.setOnClickListener(new DialogButtonClickListener(this));
    dialog = builder.create();    
	dialog.setCanceledOnTouchOutside(false);
	dialog.show();
	}

	@Override
	public void onUserConfigReady() {
		showLoadingDialog();
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
		hideProgressDialog();
        // Only RESULT_OK is handled. 17 is the code used when starting SubmitPayActivity, so a
        // finished payment also returns RESULT_OK to this screen's caller and closes it. 7
        // refreshes the balance view, and 87 and 97 rerun checkUserConfig.
        if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 7:
					applyMiuiStatusBarMode();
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
				}
        }
    }
	
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mIvReturn:
                finish();
                break;

            case R.id.mVFixedPeriodAQ1:

				// The tip texts are format strings from ProductItem.TIPS, filled with the period
				// name for monthNum or with the rate.
				showDialog(String.format(ProductItem.TIPS[0],ProductItem.PERIOD_NAMES.get(product.monthNum)),"确定");
                break;
            case R.id.mVFixedPeriodAQ2:
				showDialog(String.format(ProductItem.TIPS[1],product.rate),"确定");
                break;
            case R.id.mVFixedPeriodIntro://项目介绍
                openWebPage(PageConstants.INTRO_URL + "&id=" + product.productId, true);
                break;
            case R.id.mVFixedPeriodAudit://审核信息
                openWebPage(PageConstants.AUDIT_URL, true);
                break;
            case R.id.mVFixedPeriodInvestRecord://投资记录
                openWebPage(PageConstants.INVEST_RECORD_URL + "&id=" + product.productId, true);
                break;

            case R.id.mBtFixedPeriodJoin:
                // A product balance of exactly 0 blocks joining before the amount is even read.
                double can = Double.valueOf(product.balance);
                if (can == 0) {
                    showShortToast("剩余不足");
                } else {
					amountInput = amountEdit.getText().toString();
					boolean canGo=validateAmount();
					if (canGo) {
						// checkUserConfig comes from CheckUserConfigActivity. The loading dialog
						// is hidden again in onResume, onRequestError, onBalanceChanged,
						// onActivityResult and shouldReturnHome.
						checkUserConfig();
						showLoadingDialog();
					}
                }
        }
    }
	/**
	 * Updates only the balance line and the join button, and does nothing unless the user is
	 * logged in. The balance text is set only when hasBalance is true. For incomeType 1 the join
	 * button follows canBuyFlag == "1", replacing the value that came from the intent.
	 */
	public void applyMiuiStatusBarMode() {
        if(isLoggedIn()){
            userBalanceText.setVisibility(View.VISIBLE);
            if( periodStatus.hasBalance){
                StringBuilder builder= new StringBuilder(String.format("可用余额<font color = '#FFA74D'>￥%s</font>", CommonUtils.formatMoney(periodStatus.balance)));
                if(product.incomeType == 1){
                    boolean canBuy=periodStatus.canBuyFlag.equals("1");
                    joinButton.setEnabled(canBuy);
                }
                userBalanceText.setText(Html.fromHtml(builder.toString()));
            }
        }
    }
     
	
	@Override
    protected void shouldReturnHome() {
		hideProgressDialog();
		final Intent checkoutIntent = new Intent(FixedPeriodActivity.this,
				SubmitPayActivity.class);
			checkoutIntent.putExtra("FLOW_AMOUNT", amountInput);
			product.payType = payType;
			checkoutIntent.putExtra("HOME_CONTENT_ITEM", product);
			startActivityForResult(checkoutIntent,
			17);
    }
	/**
	 * Wraps the interest in HTML so it shows in orange after 预计收益; the string is shown as given,
	 * without formatMoney.
	 */
	final void  setInterestText(String interest){
			userInterestText.setText( Html.fromHtml(String.format("预计收益<font color = '#FFA74D'>￥%s</font>", interest)));
	}
}
