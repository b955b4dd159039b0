/*
 * Pays a demand-product purchase amount from the user's account balance, optionally lowered by a
 * bonus deduction, and opens the pay result screen when it succeeds. onCreate reads the amount and
 * binds the views, then initData checks the login, fills in the texts and starts the first load
 * through LoadingHelper. onCardsLoaded sends a BonusListRequest, and its answer in onDataLoaded
 * fills mBonusList, selects the first bonus and updates the remaining amount. On submit,
 * checkInput gates submitPay, and the DemandPayRequest answer leads to toPayResult.
 */
package com.ixlelor.licai.ui.demand_period;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlelor.anim.AnimatorUtils;
import com.ixlelor.licai.R;
import com.ixlelor.licai.account.AccountInfo;
import com.ixlelor.licai.ui.account.BankCard;
import com.ixlelor.licai.ui.home.HomeContentItem;
import com.ixlelor.licai.ui.pay.AbsPayActivity;
import com.ixlelor.licai.ui.pay.Bonus;
import com.ixlelor.licai.ui.pay.BonusListRequest;
import com.ixlelor.licai.ui.pay.BonusListResult;
import com.ixlelor.licai.ui.pay.BonusPopupWindow;
import com.ixlelor.licai.ui.pay.DemandPayRequest;
import com.ixlelor.licai.ui.pay.PayFlow;
import com.ixlelor.licai.ui.pay.PayResultActivity;
import com.ixlelor.licai.ui.view.LoadingHelper;
import com.ixlelor.licai.ui.view.BankCardSelectListener;
import com.ixlelor.licai.wxapi.PayResult;
import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.PageConstants;
import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;
import com.ixlelor.licai.session.SessionManager;
import com.ixlelor.licai.util.CommonUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class DemandBalancePayActivity extends AbsPayActivity implements View.OnClickListener, RequestCallback, BankCardSelectListener {
    BonusPopupWindow mBonusPopup;
    private LoadingHelper mLoadingHelper;
    private ImageView mIvReturn;
    private TextView mTvFlowAmount;
    private TextView mTvUserBalance;
    private View mVPayByBalance;
    private View mVPayByBalanceIco;
    private TextView mTvProtocol;
    private View mVProtocol;
    private EditText mEtPassword;
    private TextView mTvNeedPay;
    private Button mBtSubmitPay;
    private String mUserBalance;
    private String mInputAmount;
    private String mPassword;
    private Intent mIntent;
    private HomeContentItem mHomeItem;
    private View mVDeductionSelect;
    private TextView mTvDeductionText;
    /**
     * Set only by showBonus and onBonusSelected, and read by submitPay and refreshNeedPay; it
     * stays null until a non-empty bonus list has arrived.
     */
    private Bonus mSelectedBonus;
    View mVDeduction;
    /**
     * Null until the BonusListRequest answer arrives. The popup gets this list only when it is
     * first created, so a list loaded later does not reach an existing popup.
     */
    private ArrayList<Bonus> mBonusList;

    @Override
    protected void shouldReturnHome() {
    }

    /** Balance payments finish with the DemandPayRequest answer; no pay channel reports here. */
    @Override
    public void onPayResult(int code, String msg) {
    }

    @Override
    protected void initPayType() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvReturn:
                finish();
                break;
            case R.id.mBtSubmitPay:
                if (checkInput()) {
                    showLoadingDialog();
                    submitPay();
                    // The button stays disabled while the pay request is in flight. onRequestError for
                    // a DemandPayRequest and onDataLoaded turn it back on, which keeps the user from
                    // sending the same payment twice.
                    mBtSubmitPay.setEnabled(false);
                }
                break;
            case R.id.mVSubmitPayByBalance:
                mVPayByBalance.setSelected(!mVPayByBalance.isSelected());
                break;
            case R.id.mTvSubmitPayProtocol:
                openWebPage(PageConstants.DEMAND_PROTOCOL_URL, true);
                break;
            case R.id.mVSubmitPayProtocol:
                mVProtocol.setSelected(!mVProtocol.isSelected());
                break;
            case R.id.mVSubmitPayDeduction:
                // Turning the deduction on or off changes what is still owed, so the "还需支付" line
                // is recomputed at once.
                boolean tag = !mVDeduction.isSelected();
                mVDeduction.setSelected(tag);
                refreshNeedPay();
                break;
            case R.id.mVSubmitPayDeductionSlt:
                // The popup is built on the first tap only, and its data and select listener are
                // bound then; later taps just show or dismiss it.
                if (mBonusPopup == null) {
                    mBonusPopup = new BonusPopupWindow(this);
                    mBonusPopup.setData(mBonusList);
                    mBonusPopup.setOnSelectListener(new BonusSelectListener(this));
                }
                if (mBonusPopup.isShowing()) {
                    mBonusPopup.dismiss();
                } else {
                    // The 49dp horizontal offset is converted to pixels for the device, while the
                    // vertical offset of 10 is passed as raw pixels.
                    mBonusPopup.showAsDropDown(mVDeductionSelect, (int) CommonUtils.dpToPx(this, 49.0F), 10);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demand_balance_pay);
        //获取传递过来的金额
        mIntent = getIntent();
        // The amount stays a string: refreshNeedPay parses it with Double.valueOf, and submitPay
        // sends it unchanged. It is null if the extra is absent.
        mInputAmount = mIntent.getStringExtra("input");
        initViews();
    }

    private void initViews() {
        mLoadingHelper = (LoadingHelper) findViewById(R.id.mLhSubmitPayHelper);
        mIvReturn = (ImageView) findViewById(R.id.mIvReturn);
        mTvFlowAmount = (TextView) findViewById(R.id.mTvSubmitPayFlowAmount);
        mTvUserBalance = (TextView) findViewById(R.id.mTvSubmitPayUserBalance);
        mVPayByBalanceIco = findViewById(R.id.mVSubmitPayByBalanceIco);
        mVPayByBalance = findViewById(R.id.mVSubmitPayByBalance);
        mTvProtocol = (TextView) findViewById(R.id.mTvSubmitPayProtocol);
        mVProtocol = findViewById(R.id.mVSubmitPayProtocol);
        mEtPassword = (EditText) findViewById(R.id.mEtSubmitPayInputPsd);
        mBtSubmitPay = (Button) findViewById(R.id.mBtSubmitPay);
        mTvNeedPay = (TextView) findViewById(R.id.tv_need_pay);

        mVDeductionSelect = findViewById(R.id.mVSubmitPayDeductionSlt);
        mVDeduction = findViewById(R.id.mVSubmitPayDeduction);
        mTvDeductionText = (TextView) findViewById(R.id.mTvSubmitPayPayDeductionText);
        // initData must run after every findViewById above, because it writes to those views at
        // once.
        initData();

    }

    private void initData() {
        // The early return skips all listener setup and loading, so a logged-out user never
        // reaches a request.
        if (!SessionManager.getInstance().isLogin()) {
            finish();
            showShortToast("请先登录");
            return;
        }
        mIvReturn.setOnClickListener(this);
        mUserBalance = AccountInfo.getInstance().balance;
        mTvFlowAmount.setText(CommonUtils.formatMoney(mInputAmount) + "元");
        mTvUserBalance.setText("当前可用余额" + CommonUtils.formatMoney(mUserBalance) + "元");
        // Balance is the only payment method here: it is preselected and made unclickable, so
        // checkInput asks for a password whenever this view is visible.
        mVPayByBalance.setSelected(true);
        mVPayByBalanceIco.setBackgroundResource(R.drawable.selector_radio_button_check);
        mVPayByBalance.setClickable(false);
        mVProtocol.setSelected(true);
        mBtSubmitPay.setOnClickListener(this);
        // Without a serialized item, the item is rebuilt from string extras. Each numeric extra
        // must hold an integer string, because Integer.valueOf throws on null or on other text.
        mHomeItem = (HomeContentItem) getIntent().getSerializableExtra("HOME_CONTENT_ITEM");
        if (mHomeItem == null) {
            mHomeItem = new HomeContentItem();
            mHomeItem.productId = getStringExtra2("PRODUCT_ID");
            mHomeItem.productType = Integer.valueOf(getStringExtra2("PRODUCT_TYPE"));
            mHomeItem.monthNum = Integer.valueOf(getStringExtra2("MON_NUM"));
            mHomeItem.incomeType = Integer.valueOf(getStringExtra2("INCOME_TYPE"));
        }
        // The callback is registered before retry() starts the load; its onRetry hands off to the
        // inherited reloadData.
        this.mLoadingHelper.setCallback(this);
        mLoadingHelper.retry();
    }

    /**
     * Checks run in order and stop at the first failure, so each tap shows one toast. For example,
     * with an empty password and an unticked protocol, only the password prompt appears.
     */
    public boolean checkInput() {
        boolean submitOK = true;
        mPassword = mEtPassword.getText().toString();
        if (mVPayByBalance.getVisibility() == View.VISIBLE && mVPayByBalance.isSelected()
                && TextUtils.isEmpty(mPassword)) {
            mEtPassword.requestFocus();
            showSoftInput();
            showShortToast("请输入交易密码");
            AnimatorUtils.getInstance().argbGradual(mEtPassword);
            submitOK = false;
        } else if (!mVProtocol.isSelected()) {
            submitOK = false;
            showShortToast("您尚未勾选服务协议");
        }
        return submitOK;
    }

    private void submitPay() {
        // Empty strings are sent when no bonus applies, either because the deduction is off or
        // because none was ever chosen.
        String bonus_amount = "";
        String bonus_id = "";
        if (mVDeduction.isSelected() && mSelectedBonus != null) {
            bonus_id = mSelectedBonus.bonusId;
            bonus_amount = mSelectedBonus.bonusAmount;

        }
        String token = SessionManager.getInstance().getToken();
        // The shared PayFlow state is cleared before each new payment, so values from an earlier
        // attempt are not carried over.
        PayFlow.state.reset();
        new DemandPayRequest("0").send(this, token, mInputAmount, mPassword, "0", "1", "", bonus_amount, bonus_id);
    }

    @Override
    public void onRetry() {
        reloadData();
    }

    @Override
    public void onLoadFailed(int code, String content) {
    }

    @Override
    public void onRequestError(int code, String content, RequestResult abstractBaseRequest) {
        // The parent handles the error first. Then the dialog is hidden and the server's text is
        // shown; only a failed payment re-enables the submit button.
        super.onRequestError(code, content, abstractBaseRequest);
        hideProgressDialog();
        showShortToast(content);
        //重置支付按钮
        if (abstractBaseRequest instanceof DemandPayRequest) {
            mBtSubmitPay.setEnabled(true);
        }
    }

    @Override
    public void onCardsLoaded(int total, String error, ArrayList<BankCard> list) {
        // The bonus list is requested no matter how many cards came back. With zero cards, the
        // helper is hidden and the protocol text is set; otherwise the helper shows the error
        // state.
        new BonusListRequest().send(this, mInputAmount);
        if (total == 0) {
            mLoadingHelper.hide();
            mTvProtocol.setText(Html.fromHtml(String.format("同意<font color = '#FFA74D'>《示例金融活期服务协议》</font>")));
        } else {
            mLoadingHelper.showState(error, total);
        }
    }

    @Override
    public void onCardSelected(BankCard retObj, int querenOK) {
    }

    @Override
    public void onDataLoaded(ApiResponse requestType, RequestResult abstractBaseRequest) {
        super.onDataLoaded(requestType, abstractBaseRequest);
        // One callback serves both requests, so the request object's type decides how the response
        // is cast and handled.
        if (abstractBaseRequest instanceof BonusListRequest) {
            hideProgressDialog();
            mLoadingHelper.hide();
            BonusListResult requestObj = (BonusListResult) requestType;
            mBonusList = requestObj.bonusList;
            // An empty or missing list hides the bonus selector. A non-empty list selects its
            // first entry and turns the deduction on, so by default the payment uses that bonus.
            if (mBonusList == null || mBonusList.size() == 0) {
                mVDeductionSelect.setVisibility(View.GONE);
            } else {
                mVDeductionSelect.setVisibility(View.VISIBLE);
                mVDeduction.setVisibility(View.VISIBLE);
                showBonus(0);
                mVDeduction.setSelected(true);
            }
            // This runs in both branches; with the deduction off it just hides the
            // remaining-amount line.
            refreshNeedPay();
        }
        if (abstractBaseRequest instanceof DemandPayRequest) {
            hideProgressDialog();
            mBtSubmitPay.setEnabled(true);
            toPayResult(((PayResult) requestType).planId);
        }
    }

    /**
     * Whenever the deduction is selected, this reads mSelectedBonus.deductAmount, so a bonus must
     * already be chosen. Formatting with Locale.US and no grouping keeps the result parseable by
     * Double.valueOf, because it avoids comma separators. The formatter's default of at most three
     * fraction digits also rounds off float noise. For example, input "1000" with deductAmount "5"
     * gives 995.0, which is formatted as "995", parsed back and shown through formatMoney.
     */
    final void refreshNeedPay() {
        if (mVDeduction.isSelected()) {
            mTvNeedPay.setVisibility(View.VISIBLE);
            Double inputfgine = Double.valueOf(mInputAmount);
            NumberFormat formatter = NumberFormat.getInstance(Locale.US);
            formatter.setGroupingUsed(false);
            double discount = 0;
            if (mVDeduction.isSelected()) {
                discount = Double.valueOf(formatter.format(Double.valueOf(inputfgine) - Double.valueOf(mSelectedBonus.deductAmount)));
            }
            Double ret = Double.valueOf(discount);
            String value = CommonUtils.formatMoney(ret);
            mTvNeedPay.setText("还需支付" + value + "元");

        } else {
            mTvNeedPay.setVisibility(View.GONE);
        }


    }

    private void showBonus(int position) {
        // position indexes mBonusList; a value outside the list throws.
        mSelectedBonus = mBonusList.get(position);
        mTvDeductionText.setText("可抵扣" + mSelectedBonus.deductAmount + "元" + "  " + mSelectedBonus.bonusName + "红包");
    }

    /**
     * Does the same work as showBonus but is visible to the package, and it does not recompute the
     * remaining amount.
     */
    void onBonusSelected(int position) {
        mSelectedBonus = mBonusList.get(position);
        mTvDeductionText.setText("可抵扣" + mSelectedBonus.deductAmount + "元" + "  " + mSelectedBonus.bonusName + "红包");
    }

    private void toPayResult(String planId) {
        Intent packageAmontInt = new Intent(DemandBalancePayActivity.this, PayResultActivity.class);
        packageAmontInt.putExtra("MANAGE_MONEY_TYPE", mHomeItem.productType);
        packageAmontInt.putExtra("FLOW_AMOUNT", mInputAmount);
        // A null or empty plan id from the server falls back to PayResult.defaultPlanId, so the
        // result screen always gets a value.
        packageAmontInt.putExtra("PLAN_ID", TextUtils.isEmpty(planId) ? PayResult.defaultPlanId : planId);
        // Request code 27 is what onActivityResult matches. RESULT_OK is set and this screen
        // finishes right after the result screen starts.
        startActivityForResult(packageAmontInt, 27);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK answer from the pay-result screen is passed back to this screen's
        // caller.
        if (requestCode == 27) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
