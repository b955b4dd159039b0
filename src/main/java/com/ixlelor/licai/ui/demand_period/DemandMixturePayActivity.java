/*
 * Runs the checkout screen for a demand-deposit purchase, where the account balance, one coupon
 * from a loaded list and either WeChat Pay or a bank card can be combined to cover the amount.
 * Start-up checks the login, shows the amount, then asks the loading helper to retry, which loads
 * bank cards and then the coupon list. Each change to the balance or coupon checkbox goes through
 * refreshPayAmount, which recomputes payAmount and switches balance-only mode. Submitting
 * validates the password and the protocol box, then sends a PayRequest. The request either goes
 * straight to the result screen or hands off to the returned pay entity, whose result comes back
 * through onPayResult.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlelor.licai.session.SessionManager;
import com.ixlelor.anim.AnimatorUtils;
import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.PageConstants;
import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;
import com.ixlelor.licai.util.CommonUtils;
import com.ixlelor.licai.R;
import com.ixlelor.licai.account.AccountInfo;
import com.ixlelor.licai.ui.account.BankCard;
import com.ixlelor.licai.ui.home.HomeContentItem;
import com.ixlelor.licai.ui.pay.AbsPayActivity;
import com.ixlelor.licai.ui.pay.BindBankCardActivity;
import com.ixlelor.licai.ui.pay.DeductionItem;
import com.ixlelor.licai.ui.pay.DeductionListRequest;
import com.ixlelor.licai.ui.pay.DeductionListResponse;
import com.ixlelor.licai.ui.pay.DeductionPopup;
import com.ixlelor.licai.ui.pay.PayManager;
import com.ixlelor.licai.ui.pay.PayRequest;
import com.ixlelor.licai.ui.pay.PayResultActivity;
import com.ixlelor.licai.ui.view.AlphaTextView;
import com.ixlelor.licai.ui.view.LoadingHelper;
import com.ixlelor.licai.ui.view.BankCardSelectListener;
import com.ixlelor.licai.wxapi.PayResponse;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class DemandMixturePayActivity extends AbsPayActivity implements View.OnClickListener, RequestCallback,BankCardSelectListener
{
    /**
     * Launch intent; its "input" extra is the purchase amount as a string.
     */
    private Intent intent ;
    DeductionPopup deductionPopup ;
    View deductionCheck ;
    /**
     * amount is the full purchase amount and is what gets sent with the order. payAmount is the
     * remainder derived in refreshPayAmount and is only displayed. tradePassword is filled in by
     * applyMiuiStatusBarMode just before startPay reads it.
     */
    private String amount,payAmount,tradePassword ;

    private HomeContentItem homeItem ;
    /**
     * Coupons from the DeductionListResponse; null until that response arrives, and possibly
     * empty.
     */
    private ArrayList<DeductionItem> deductionList ;

    // Views ******************************************************************/
    private LoadingHelper loadingHelper ;
    private ImageView returnButton ;
    private TextView flowAmountText ;
    private TextView balanceText ;
    private View balanceCheck ;
    private AlphaTextView needPayText ;

    private LinearLayout wxPayLayout,bankPayLayout ;

    private TextView bankNameText,bankInfoText,bankLimitText ;
    private EditText passwordInput ;
    private View protocolCheck ;
    private TextView protocolText ;

    private Button submitButton ;
    private TextView bindNoticeText,deductionText ;
    private View deductionSlot ;
    private TextView wxLimitText,needPayHint ;
    // Views end **************************************************************/


    private boolean bankBound = false,balanceOnly = false ;
    /**
     * Available balance as a string from AccountInfo, parsed with Double.valueOf on every
     * recalculation.
     */
    private String balance ;
    private BankCard bankCard ;
    /**
     * Coupon shown in the deduction row; it is applied only while deductionCheck is selected.
     */
    private DeductionItem selectedDeduction ;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_demand_mixture_pay);
        intent = getIntent();
        // Every later calculation parses this with Double.valueOf, so it must hold a plain number.
        amount = intent.getStringExtra("input");
        initViews();
    }

    private void initViews()
    {
        loadingHelper = (LoadingHelper) findViewById(R.id.mLhSubmitPayHelper);
        returnButton = (ImageView) findViewById(R.id.mIvReturn);
        flowAmountText = (TextView) findViewById(R.id.mTvSubmitPayFlowAmount);
        balanceText = (TextView) findViewById(R.id.mTvSubmitPayUserBalance);
        balanceCheck = findViewById(R.id.mVSubmitPayByBalance);
        needPayText = (AlphaTextView) findViewById(R.id.mTvSubmitPayNeededPay);
        wxPayLayout = (LinearLayout) findViewById(R.id.mVSubmitPayByWx);
        bankPayLayout = (LinearLayout) findViewById(R.id.mVSubmitPayByLL);
        protocolCheck = findViewById(R.id.mVSubmitPayProtocol);
        protocolText = (TextView) findViewById(R.id.mTvSubmitPayProtocol);
        bankNameText = (TextView)findViewById(R.id.mTvSubmitPayByBank);
        bankInfoText = (TextView)findViewById(R.id.mTvSubmitPayByBankInfo);
        bankLimitText = (TextView)findViewById(R.id.mTvSubmitPayBankLimit);
        passwordInput = (EditText)findViewById(R.id.mEtSubmitPayInputPsd);
        submitButton = (Button)findViewById(R.id.mBtSubmitPay);
        bindNoticeText = (TextView)findViewById(R.id.mTvSubmitPayBindNotice);
        deductionSlot = findViewById(R.id.mVSubmitPayDeductionSlt);
        deductionCheck = findViewById(R.id.mVSubmitPayDeduction);
        deductionText = (TextView) findViewById(R.id.mTvSubmitPayPayDeductionText) ;
        wxLimitText = (TextView) findViewById(R.id.mTvSubmitPayWxLimit) ;
        needPayHint = (TextView) findViewById(R.id.tv_need_pay) ;
        initData();
    }
    /**
     * Wires listeners, shows the initial amount and starts loading through the loading helper; the
     * card and coupon loads that follow depend on the retry at the end.
     */
    private void initData() {
        if(!SessionManager.getInstance().isLogin())
        {
            // finish() does not stop this method, so the return below is what keeps the rest from
            // running without a session.
            finish();
            showShortToast("请先登录");
            return ;
        }

        returnButton.setOnClickListener(this);

        balance = AccountInfo.getInstance().balance ;
        flowAmountText.setText(CommonUtils.formatMoney(amount) + "元");
        balanceText.setText("当前可用余额" + CommonUtils.formatMoney(balance) + "元");
        double amountDouble = Double.valueOf(amount) ;
        double balanceDouble = Double.valueOf(balance) ;
        NumberFormat nf = NumberFormat.getInstance(Locale.US) ;
        nf.setGroupingUsed(false) ;
        // The initial remainder ignores coupons because none are loaded yet. For example, amount
        // "1000" and balance "300" give "700". A US locale with grouping off keeps the text
        // parseable by Double.valueOf.
        payAmount = nf.format(amountDouble - balanceDouble) ;
        needPayText.setText("需要支付" + CommonUtils.formatMoney(Double.valueOf(payAmount)) + "元");
        // Starts with the balance, WeChat Pay and the protocol all checked, so a user who changes
        // nothing pays the rest by WeChat after using the balance.
        balanceCheck.setSelected(true);
        wxPayLayout.setSelected(true);
        protocolCheck.setSelected(true);

        wxPayLayout.setOnClickListener(this);
        bankPayLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        homeItem = (HomeContentItem) getIntent().getSerializableExtra("HOME_CONTENT_ITEM");
        // Without a serialized item, the item is rebuilt from string extras; the numeric ones are
        // parsed with Integer.valueOf, so each must be present and numeric.
        if (homeItem == null) {
            homeItem = new HomeContentItem();
            homeItem.productId = getStringExtra2("PRODUCT_ID");
            homeItem.productType = Integer.valueOf(getStringExtra2("PRODUCT_TYPE"));
            homeItem.monthNum = Integer.valueOf(getStringExtra2("MON_NUM"));
            homeItem.incomeType = Integer.valueOf(getStringExtra2("INCOME_TYPE"));
        }

        loadingHelper.setCallback(this) ;
        // Triggers onRetry, which calls loadBankCards; the card result arrives in onCardsLoaded,
        // which then starts the coupon request.
        loadingHelper.retry();
    }

    /**
     * Recomputes payAmount and the labels from the two checkboxes, and decides balance-only mode.
     * It reads selectedDeduction whenever the coupon box is checked, so a coupon must have been
     * picked first.
     */
    final void refreshPayAmount()
    {
        if(balanceCheck.isSelected())
        {
            passwordInput.setVisibility(View.VISIBLE);
            double amountDouble = Double.valueOf(amount) ;
            double balanceDouble = Double.valueOf(balance) ;
            NumberFormat nf = NumberFormat.getInstance(Locale.US) ;
            nf.setGroupingUsed(false) ;

            if(deductionCheck.isSelected())
            {
                double deductionDouble = Double.valueOf(selectedDeduction.amount) ;
                // Remainder after both the balance and the coupon. Example: amount 1000, balance
                // 1200, coupon 50 gives -250, so the balance alone covers it.
                double diff = amountDouble - balanceDouble - deductionDouble ;
                if(diff < 0)
                {
                    needPayHint.setVisibility(View.VISIBLE);
                    // When the balance over-covers, the hint shows what the balance will be
                    // charged, the amount minus the coupon; in the example above that is 950.
                    // payAmount still becomes the negative diff.
                    String amountString = CommonUtils.formatMoney(amountDouble - deductionDouble) ;
                    needPayHint.setText("还需支付" + amountString + "元");
                    // Balance-only mode hides the needPay label and both pay rows and makes
                    // startPay send the balance-only request.
                    setBalanceOnlyMode(true);
                }
                else if(diff == 0.0f)
                {
                    needPayHint.setVisibility(View.GONE);
                    setBalanceOnlyMode(true);
                }
                else
                {
                    // A smaller coupon no longer covers the rest, so the pay rows come back.
                    needPayHint.setVisibility(View.GONE);
                    setBalanceOnlyMode(false);
                }
                payAmount = nf.format(diff) ;
            }
            else
            {
                // With the coupon unchecked the remainder is simply amount minus balance, and the
                // pay rows always come back even if the balance exceeds the amount.
                payAmount = nf.format(amountDouble - balanceDouble) ;
                needPayHint.setVisibility(View.GONE);
                setBalanceOnlyMode(false);
            }

            needPayText.setText("需要支付" + CommonUtils.formatMoney(Double.valueOf(payAmount)) + "元");
        }
        else
        {
            // With the balance unchecked, the password field is hidden and the whole amount less
            // any coupon goes to WeChat or the card. Example: 1000 with a 20 coupon gives 980.
            double amountDouble = Double.valueOf(amount) ;
            NumberFormat nf = NumberFormat.getInstance(Locale.US) ;
            nf.setGroupingUsed(false) ;

            if(deductionCheck.isSelected())
            {
                payAmount = nf.format(amountDouble - Double.valueOf(selectedDeduction.amount)) ;
            }
            else
            {
                payAmount = nf.format(amountDouble) ;
            }

            String amountString = CommonUtils.formatMoney(Double.valueOf(payAmount)) ;
            passwordInput.setVisibility(View.GONE);
            needPayText.setText("还需支付" + amountString + "元");
            setBalanceOnlyMode(false);
            needPayHint.setVisibility(View.GONE);
        }

        // The contact notice about changing a card applies only once a bound card exists.
        bindNoticeText.setVisibility(bankBound ? View.VISIBLE : View.GONE);
        bindNoticeText.setText(Html.fromHtml(String.format("快捷支付绑定银行卡后，如需更换，请联系示例金服客服（<font color = '#5EDD9E'>%s</font>）操作。", "400-000-0000")));
    }
    @Override
    public void onCardsLoaded(int i, String errmsg, ArrayList<BankCard> arrayList) {
        if(i == 0)
        {
            loadingHelper.hide();
            DeductionListRequest request = new DeductionListRequest() ;
            request.send(this, amount) ;

            protocolText.setText(Html.fromHtml(String.format("同意<font color = '#FFA74D'>《示例金服爱活期服务协议》</font>")));

            int index = -1 ;
            if(arrayList != null)
            {
                // Stops at the first bound card, so a later bound card in the list is never
                // chosen.
                for(int size = arrayList.size(), i2 = 0 ;i2 < size ;i2++)
                {
                    if(arrayList.get(i2).bindFlag.equals("1"))
                    {
                        index = i2 ;
                        bankBound = true ;
                        break;
                    }
                }
                if(arrayList.size() > 0)
                {
                    // 默认绑定的卡
                    if(index >= 0) bankCard = arrayList.get(index) ;
                    // Without a bound card the row keeps its default text, and bankCard stays null
                    // until the user picks one.
                    if(bankBound)
                        updateBankCard(false);
                }
            }

        }
        else
        {
            loadingHelper.showState(errmsg,i);
        }

    }

    @Override
    public void onDataLoaded(ApiResponse result, RequestResult request) {
        // Coupon responses and pay responses both arrive here; they are told apart by the request
        // type.
        super.onDataLoaded(result, request);
        if(request instanceof DeductionListRequest)
        {
            hideProgressDialog();
            loadingHelper.hide();
            DeductionListResponse response = (DeductionListResponse) result ;
            deductionList = response.list ;
            // With no coupons the row is hidden and deductionCheck stays unselected, so
            // refreshPayAmount never reads the null selectedDeduction.
            if(deductionList == null || deductionList.size() == 0)
            {
                deductionSlot.setVisibility(View.GONE);
            }
            else
            {
                deductionSlot.setVisibility(View.VISIBLE);
                deductionCheck.setVisibility(View.VISIBLE);

                // Preselects and checks the first coupon, then refreshPayAmount applies it at
                // once.
                selectDeductionItem(0);
                deductionCheck.setSelected(true);
            }
            refreshPayAmount();
        }
        if(request instanceof PayRequest)
        {
            // 检查是否只用余额支付
            hideProgressDialog();
            // The button was disabled on submit; it is re-enabled here, in onPayResult and in
            // onRequestError.
            submitButton.setEnabled(true);
            if(balanceOnly)
            {
                PayResponse response = (PayResponse) result ;
                // A balance-only payment needs no second step, so the plan id from the response
                // goes straight to the result screen.
                goToPayResult(response.planId);
            }
            else
            {
                PayResponse response = (PayResponse) result ;
                // Otherwise the returned pay entity runs the WeChat or card payment, and its
                // outcome comes back through onPayResult.
                response.payEntity.doPay(this);
            }
        }
    }

    /**
     * Sets the coupon and its label without recomputing; the caller refreshes the amounts if
     * needed.
     */
    private void selectDeductionItem(int index)
    {
        selectedDeduction = deductionList.get(index) ;
        deductionText.setText("可抵扣" + selectedDeduction.amount + "元" + "  " +selectedDeduction.name + "红包") ;
    }

    // 抵扣弹窗中选中某项时调用
    void onDeductionItemSelected(int index)
    {
        selectedDeduction = deductionList.get(index) ;
        deductionText.setText("可抵扣" + selectedDeduction.amount + "元" + "  " +selectedDeduction.name + "红包") ;
    }

    @Override
    public void onCardSelected(BankCard bankCard, int position) {
        if(this.bankCard == null || bankCard == null || !(this.bankCard.cardIndex.equals(bankCard.cardIndex) && this.bankCard.cardNo.equals(bankCard.cardNo)) )
        {
            Intent intent = new Intent(DemandMixturePayActivity.this , BindBankCardActivity.class) ;
            intent.putExtra("CARD_ITEM" , bankCard) ;
            startActivityForResult(intent , 197) ;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 197)
        {
            if(resultCode == android.app.Activity.RESULT_OK)
            {
                // A successful bind replaces both this screen's card and the inherited
                // selectedCard. Any other result from that screen clears the card.
                bankCard = (BankCard) data.getSerializableExtra("CARD_ITEM");
                selectedCard = bankCard ;
                updateBankCard(false);
            }
            else
            {
                updateBankCard(true);
            }
        }

        // With result code -99 the card list has changed. A missing or empty CARD_INDEX_LIST
        // clears the card. If the current card's index is no longer listed, it is cleared too. A
        // current card still listed is kept.
        if(requestCode == 177 && resultCode == -99)
        {
            if(!data.hasExtra("CARD_INDEX_LIST") && bankCard == null)
                updateBankCard(true);

            ArrayList<String> indexList = data.getStringArrayListExtra("CARD_INDEX_LIST") ;
            if(indexList == null || indexList.size() == 0)
            {
                updateBankCard(true);
                return ;
            }

            // When there is no card at all, WeChat Pay is reselected so that some pay row stays
            // selected.
            if(bankCard == null || indexList.contains(bankCard.cardIndex))
            {
                if(bankCard == null)
                {
                    // 微信支付默认选中
                    wxPayLayout.setSelected(true);
                    bankPayLayout.setSelected(false);
                }
            }
            else
            {
                updateBankCard(true);
            }
        }
        // A cancelled card pick leaves an existing card alone but falls back to WeChat Pay when
        // there is none.
        if(requestCode == 177 && resultCode == RESULT_CANCELED)
        {
            // 用户取消
            if(bankCard == null)
            {
                wxPayLayout.setSelected(true);
                bankPayLayout.setSelected(false);
            }
        }
    }

    /**
     * Passing true resets the row to its default text and drops the card here and in the inherited
     * selection fields. Passing false shows bankCard, which must then be non-null with a cardNo of
     * at least four characters.
     */
    private final void updateBankCard(boolean clearBank)
    {
        if(clearBank)
        {
            bankNameText.setText("快捷支付");
            bankInfoText.setText("");
            bankLimitText.setText("");
            selectedCardPosition = -1;
            selectedCard = null;
            bankCard = null ;
        }
        else
        {
            bankNameText.setText(bankCard.bankName);
            // Shows only the last four digits; cardNo "12345678" becomes "尾号5678".
            String info = "尾号"+bankCard.cardNo.substring(bankCard.cardNo.length() - 4, bankCard.cardNo.length()) ;
            if(bankBound) info += "  " +"已绑定" ;

            bankInfoText.setText(info);
            bankLimitText.setText(String.format("单笔限额%s元，单日限额%s元", CommonUtils.formatMoney(bankCard.singleLimit), CommonUtils.formatMoney(bankCard.dailyLimit)));
        }
    }

    // 以下仅用户行为
    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.mIvReturn:
                finish();
                break;
            case R.id.mVSubmitPayByWx:
                wxPayLayout.setSelected(true);
                bankPayLayout.setSelected(false);
                break;
            case R.id.mVSubmitPayByLL:
                // Without a bound card, tapping the row opens card selection when no card is
                // chosen or the row is already selected, so a second tap lets the user pick again.
                // Either way the bank row ends up selected by the two lines after this block.
                if(!bankBound && (bankCard == null || bankPayLayout.isSelected()))
                {
                    openSelectCard();
                }
                else
                {
                    setWxPaySelected(false);
                }
                wxPayLayout.setSelected(false);
                bankPayLayout.setSelected(true);
                break ;
            case R.id.mVSubmitPayDeductionSlt:

                // The popup is built once with the list as it stood then; later taps only show or
                // dismiss it.
                if(deductionPopup == null)
                {
                    deductionPopup = new DeductionPopup(this) ;
                    deductionPopup.setData(deductionList);
                    deductionPopup.setOnItemSelectedListener(new DeductionSelectListener(this)) ;
                }
                if(deductionPopup.isShowing())
                {
                    deductionPopup.dismiss();
                    return ;
                }

                deductionPopup.showAsDropDown(deductionSlot, (int) CommonUtils.dpToPx(this,49f), 10);
                break;
            case R.id.mVSubmitPayDeduction:
                // Toggling the coupon or balance box must be followed by refreshPayAmount, since
                // balance-only mode and payAmount depend on both.
                boolean select = !deductionCheck.isSelected() ;
                deductionCheck.setSelected(select);
                refreshPayAmount();
                break;
            case R.id.mVSubmitPayByBalance:
                balanceCheck.setSelected(!balanceCheck.isSelected());
                refreshPayAmount();
                break;
            case R.id.mVSubmitPayProtocol:
                protocolCheck.setSelected(!protocolCheck.isSelected());
                break;
            case R.id.mTvSubmitPayProtocol:
                openWebPage(PageConstants.DEMAND_PROTOCOL_URL,true) ;
                break;
            case R.id.mBtSubmitPay:
                // Validation also stores the password in tradePassword, which startPay sends, so
                // it must run first. The button stays disabled until a response, a pay result or
                // an error arrives.
                if(applyMiuiStatusBarMode())
                {
                    showLoadingDialog();
                    startPay();
                    submitButton.setEnabled(false);
                }
                break;
        }
    }

    /**
     * Builds and sends the order. The coupon id and type stay empty unless a coupon is both
     * checked and chosen. The full amount is sent, not payAmount, with payByBalance marking
     * whether the balance is used.
     */
    private void startPay()
    {
        String deductionId = "" ;
        String deductionType = "" ;
        if(deductionCheck.isSelected() && selectedDeduction != null)
        {
            deductionId = selectedDeduction.id ;
            deductionType = selectedDeduction.number ;
        }

        String accountId = SessionManager.getInstance().getAccountId() ;
        if(balanceOnly)
        {
            PayManager.instance.reset();
            // Balance-only orders use type "0", set the balance flag to "1" and send no card
            // index.
            PayRequest request = new PayRequest("0") ;
            String amount = this.amount ;
            request.send(this,accountId,amount,tradePassword,"0","1","",deductionId,deductionType);
        }
        else
        {

            PayManager.instance.reset();
            // Any state other than WeChat selected is sent as card payment, with an empty card
            // index if no card is set.
            String payType = wxPayLayout.isSelected() ? "115" : "119" ; // 微信支付 ；快捷支付
            String payByBalance = balanceCheck.isSelected() ? "1" : "0" ;
            PayRequest request = new PayRequest(payType) ;
            request.send(this,accountId,amount,tradePassword,payType,payByBalance,
                    bankCard == null ? "" : bankCard.cardIndex,deductionId,deductionType);
        }

    }

    @Override
    public void onPayResult(int resultCode, String otherInfo) {
        submitButton.setEnabled(true);
        // Result code 0 is success. An empty plan id makes goToPayResult fall back to
        // PayResponse.defaultPlanId.
        if(resultCode == 0)
        {
            goToPayResult("");
        }
        else
        {
            showShortToast(otherInfo);
        }
    }
    @Override
    public void onRequestError(int state, String errmsg, RequestResult request) {
        super.onRequestError(state, errmsg, request);
        submitButton.setEnabled(true);
    }

    /**
     * Passes the product type, the purchase amount and the plan id to the result screen. It then
     * reports RESULT_OK to this screen's caller and finishes, so the result screen is not returned
     * to here.
     */
    private void goToPayResult(String planId)
    {
        Intent intent1 = new Intent(this, PayResultActivity.class);
        intent1.putExtra("MANAGE_MONEY_TYPE", homeItem.productType);
        intent1.putExtra("FLOW_AMOUNT", amount);
        intent1.putExtra("PLAN_ID", TextUtils.isEmpty(planId) ? PayResponse.defaultPlanId : planId);
        startActivityForResult(intent1, 27);
        setResult(RESULT_OK);
        finish();
    }
    private void setWxPaySelected(boolean paySelected)
    {
        wxPayLayout.setSelected(paySelected);
        bankPayLayout.setSelected(!paySelected);
    }
    /**
     * Only this method changes balanceOnly, which keeps the flag in step with whether the pay rows
     * are visible.
     */
    private void setBalanceOnlyMode(boolean onlyOfBalance) {
        if (onlyOfBalance) {
            balanceOnly = true ;
            needPayText.setVisibility(View.GONE);
            wxPayLayout.setVisibility(View.GONE);
            wxLimitText.setVisibility(View.GONE);
            bankPayLayout.setVisibility(View.GONE);
            bankLimitText.setVisibility(View.GONE);
        } else {
            balanceOnly = false ;
            needPayText.setVisibility(View.VISIBLE);
            wxPayLayout.setVisibility(View.VISIBLE);
            wxLimitText.setVisibility(View.VISIBLE);
            bankPayLayout.setVisibility(View.VISIBLE);
            bankLimitText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true only when the inputs allow submitting. While the balance box is visible and
     * checked, an empty password is refused with focus, a toast and a colour animation. The
     * protocol box must always be checked.
     */
    public boolean applyMiuiStatusBarMode()
    {
        tradePassword = passwordInput.getText().toString();
        if(balanceCheck.getVisibility() == View.VISIBLE &&
                balanceCheck.isSelected() &&
                TextUtils.isEmpty(tradePassword))
        {
            passwordInput.requestFocus();
            goLoginDelayed();
            showShortToast("请输入交易密码");
            AnimatorUtils.getInstance().argbGradual(passwordInput);
            return false ;
        }
        else if(!protocolCheck.isSelected())
        {
            showShortToast("您尚未勾选服务协议");
            return false ;
        }
        return true ;
    }

    @Override
    public void onRetry() {
        loadBankCards();
    }

    @Override
    protected void shouldReturnHome() {

    }
}
