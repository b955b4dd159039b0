/*
 * Drives the order confirmation screen for a fixed-term or demand product. It reads the amount and
 * product from the launching Intent, loads bank cards and then a red-packet or deduction list,
 * decides how the amount splits between account balance, a red packet and an outside channel, and
 * submits the order through PayRequest. initData starts the work, and onCardsLoaded and
 * onDataLoaded continue it as responses arrive. updatePayMode, refreshPayText and setPayChannel
 * keep the views in step with the shared fields payChannel, balancePayFlag and needPayAmount. A
 * submit tap passes through applyMiuiStatusBarMode, which validates the input, before submitOrder
 * sends the request.
 */
package com.ixlelor.licai.ui.pay;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlelor.anim.AnimatorUtils;
import com.ixlelor.licai.R;
import com.ixlelor.licai.account.AccountInfo;
import com.ixlelor.licai.ui.account.BankCard;
import com.ixlelor.licai.ui.home.ProductItem;
import com.ixlelor.licai.ui.view.AlphaTextView;
import com.ixlelor.licai.ui.view.BankCardSelectListener;
import com.ixlelor.licai.ui.view.LoadingHelper;
import com.ixlelor.licai.wxapi.PayResponse;
import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.PageConstants;
import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;
import com.ixlelor.licai.session.SessionManager;
import com.ixlelor.licai.util.CommonUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class SubmitPayActivity extends AbsPayActivity implements RequestCallback, BankCardSelectListener {

    /**
     * Created on the first tap of the deduction selector and reused afterwards; it holds the
     * deductionList that existed at that moment.
     */
    DeductionPopup deductionPopup;
    int position;

    private LoadingHelper loadingHelper;
    private View wxPayView;
    View deductionView;
    private TextView payTypeView;
    private TextView periodView;

    /**
     * Set once in initData from the product type; it chooses the protocol URL and the branch taken
     * in onCardsLoaded.
     */
    private boolean isFixedProduct;
    private TextView flowAmountView;
    private TextView userBalanceView;
    private TextView deductionTextView;
    private AlphaTextView neededPayView;
    private EditText psdInput;
    private TextView bankNameView;
    private TextView bankInfoView;
    private TextView bankLimitView;
    private TextView wxLimitView;
    private TextView bindNoticeView;
    private TextView protocolView;

    private Button submitButton;
    private BankCard selectedBankCard;
    /**
     * Set to true in onCardsLoaded when any loaded card has bindFlag "1". Once true, the bank row
     * just selects the bank channel, selectPartialPay prefers the bank channel and the bind notice
     * can show.
     */
    private boolean hasBankCardBound = false;
    private DeductionItem selectedRedPacket;

    private View llPayView;
    private View protocolCheckView;
    private View balancePayView;
    private View balanceCheckIcon;
    private View deductionSelectView;

    private ProductItem homeItem;
    /**
     * "0" means balance only, "115" the wx row and "119" a bank card. It is null until first set,
     * and several methods call equals on it, so it must be set before they run.
     */
    private String payChannel;
    private String password;
    /**
     * "1" when the balance contributes to the payment, "0" otherwise; it is sent with fixed-term
     * orders.
     */
    private String balancePayFlag;
    /**
     * Amount string from the Intent; getStringExtra2 turns a missing extra into "0", so
     * Double.valueOf gets a number.
     */
    private String flowAmount;
    private String userBalance;
    /**
     * Amount left after the balance, written by selectPartialPay or setDirectPay and read by
     * refreshPayText whenever payChannel is not "0".
     */
    private String needPayAmount;
    private ArrayList<DeductionItem> deductionList;

    /**
     * Dispatches taps by view id. Each branch changes selection state and then recomputes the
     * dependent text or pay mode.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvReturn:
                onBackPressed();
                break;
            case R.id.mVSubmitPayByWx:
                setPayChannel(true);
                break;
            case R.id.mVSubmitPayByLL:
                // With no bound card, the bank row opens card selection when no card is chosen yet
                // or the row is already selected, so a second tap lets the user change card. In
                // every other case it only switches the channel to the bank card.
                if (!hasBankCardBound && (selectedBankCard == null || llPayView.isSelected())) {
                    openSelectCard();
                } else {
                    setPayChannel(false);
                }
                break;
            case R.id.mVSubmitPayDeductionSlt:
                if (deductionPopup == null) {
                    deductionPopup = new DeductionPopup(this);
                    deductionPopup.setItems(deductionList);
                    deductionPopup.setListener(new DeductionSelectListener(this));
                }
                if (deductionPopup.isShowing()) {
                    deductionPopup.dismiss();
                } else {
                    // Drops the popup below the selector, offset 49dp (converted to pixels)
                    // horizontally and 10px vertically.
                    deductionPopup.showAsDropDown(deductionSelectView, (int) CommonUtils.dpToPx(this, 49.0F), 10);
                }
                break;
            case R.id.mVSubmitPayDeduction:
                // Toggling the red packet changes how much the balance must cover, so the whole
                // pay mode is recomputed, not just the text.
                boolean selected = !deductionView.isSelected();
                deductionView.setSelected(selected);
                updatePayMode();
                break;
            case R.id.mVSubmitPayByBalance:
                // refreshPayText recomputes the remaining amount and rewrites balancePayFlag from
                // the new selection.
                balancePayView.setSelected(!balancePayView.isSelected());
                refreshPayText();
                break;
            case R.id.mVSubmitPayProtocol:
                protocolCheckView.setSelected(!protocolCheckView.isSelected());
                break;
            case R.id.mTvSubmitPayProtocol:
                // Fixed-term protocols need the product id as a plan_id query parameter; demand
                // products use one fixed URL.
                String url = isFixedProduct ? PageConstants.FIXED_PROTOCOL_URL + "&plan_id=" + homeItem.productId : PageConstants.DEMAND_PROTOCOL_URL;
                openWebPage(url, true);
                break;
            case R.id.mBtSubmitPay:
                // Only when validation passes does it show the dialog, send the order and disable
                // the button; the button is enabled again in onRequestError or onDataLoaded for
                // the PayRequest.
                if (applyMiuiStatusBarMode()) {
                    showLoadingDialog();
                    submitOrder();
                    submitButton.setEnabled(false);
                }
                break;
            case R.id.mTvSubmitPayBindNotice:
                //调拨打电话界面
                Uri uri = Uri.parse("tel:" + "4000000000");
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself. This case has no break and falls into default, which only breaks.
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The layout must be set before bindViews can find views, and bindViews must run before
        // initData, which writes to them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_pay);
        bindViews();
        initData();
    }

    @Override
    public void onRetry() {
        // Reloads the cards; the outcome arrives in onCardsLoaded.
        loadBankCards();
    }

    /**
     * A red packet is sent only while the deduction row is selected and a packet is chosen;
     * otherwise both fields go out as empty strings. Product types other than the two below send
     * nothing.
     */
    private void submitOrder() {
        String redPacketNo = "";
        String redPacketId = "";
        if (deductionView.isSelected() && selectedRedPacket != null) {
            redPacketNo = selectedRedPacket.number;
            redPacketId = selectedRedPacket.id;
        }
        // Fixed-term orders carry the channel, balance flag, password and card index. Demand
        // orders carry only the amount, password and red packet.
        if (homeItem.productType == ProductType.FIXED_PERIOD) {
            new PayRequest(payChannel)
                    .submitFixed(this, flowAmount, homeItem.productId,
                       homeItem.payType + "",
                       payChannel,
                       balancePayFlag,
                       password,
                       selectedBankCard == null ? "" : selectedBankCard.cardIndex,
                       redPacketId, redPacketNo);
        } else if (homeItem.productType == ProductType.DEMAND_PERIOD) {
            new PayRequest(payChannel).submitDemand(this, flowAmount, password, redPacketId, redPacketNo);
        }
    }

    /**
     * Validates the form before submitting and caches the password field, returning true only when
     * every check passes. The order is: password when the balance is used, then a channel, then a
     * card for the bank channel, then the protocol tick.
     */
    public boolean applyMiuiStatusBarMode() {
        password = psdInput.getText().toString();

        if ((balancePayView.getVisibility() == View.VISIBLE && balancePayView.isSelected())
                && TextUtils.isEmpty(password)) {
            psdInput.requestFocus();
            hideSoftKeyboard(getWindow().getDecorView());
            showShortToast("请输入交易密码");
            AnimatorUtils.getInstance().argbGradual(psdInput);
            return false;
        }

        // Without a chosen channel, one is derived from the wx row's selection, so the equals call
        // below never sees null.
        if (payChannel == null) {
            setPayChannel(wxPayView.isSelected());
        }

        // A bank-card payment without a card opens card selection instead of submitting.
        if (payChannel.equals("119") && selectedBankCard == null) {
            openSelectCard();
            return false;
        }

        if (!protocolCheckView.isSelected()) {
            showShortToast("您尚未勾选服务协议");
            return false;
        }

        return true;
    }

    @Override
    public void onRequestError(int errorCode, String error, RequestResult requestResult) {
        // Only a PayRequest disabled the button, so only its failure enables it again; list
        // requests just report the error.
        hideProgressDialog();
        showShortToast(error);
        if (requestResult instanceof PayRequest) {
            submitButton.setEnabled(true);
        }
    }

    @Override
    public void onDataLoaded(ApiResponse response, RequestResult requestResult) {
        // A pay response for any channel other than "0" hands off to its payEntity. A balance-only
        // order goes straight to the result page with the returned plan id.
        super.onDataLoaded(response, requestResult);
        if (requestResult instanceof PayRequest) {
            hideProgressDialog();
            submitButton.setEnabled(true);
            if (!payChannel.equals("0")) {
                ((PayResponse) response).payEntity.doPay(this);
            } else {
                String planId = ((PayResponse) response).planId;
                gotoPayResult(planId);
            }
        }
        else if (requestResult instanceof RedPacketListRequest) {
            hideProgressDialog();
            loadingHelper.hide();
            // For fixed-term products, a non-empty list shows the selector, picks the first packet
            // and ticks the deduction row. updatePayMode runs either way, so the pay mode is
            // decided even without packets.
            deductionList = ((RedPacketListResponse) response).list;
            if (deductionList != null && deductionList.size() != 0) {
                deductionSelectView.setVisibility(View.VISIBLE);
                deductionView.setVisibility(View.VISIBLE);
                selectRedPacket(0);
                deductionView.setSelected(true);
            } else {//无红包
                deductionSelectView.setVisibility(View.GONE);
            }
            updatePayMode();
        }

        else if (requestResult instanceof DeductionListRequest) {
            hideProgressDialog();
            loadingHelper.hide();
            // Demand products already pay by balance only, so this only shows the first item's
            // text and does not recompute the pay mode.
            deductionList = ((DeductionListResponse) response).list;
            if (deductionList != null && deductionList.size() != 0) {
                deductionSelectView.setVisibility(View.VISIBLE);
                deductionView.setVisibility(View.VISIBLE);
                showRedPacketInfo(0);
                deductionView.setSelected(true);
            } else {//无红包
                deductionSelectView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Picks one of three modes; it does nothing while userBalance is empty. Example: amount 1000,
     * balance 900 and packet 100 give 1000 >= 1000, so balance only. Balance 0 with no packet
     * gives direct pay. Balance 500 with packet 100 gives a partial payment, with needPayAmount
     * 500 and 400 shown. Because the first test comes first, a zero balance still pays by balance
     * alone when the packet covers the full amount.
     */
    void updatePayMode() {
        double needPay = Double.valueOf(flowAmount);
        if (!TextUtils.isEmpty(userBalance)) {
            double userBlc = Double.valueOf(userBalance);
            double redPacket = 0;
            if (selectedRedPacket != null && deductionView.isSelected()) {
                redPacket = Double.valueOf(selectedRedPacket.amount);
            }
            if (userBlc + redPacket >= needPay) {//余额加红包大于等于支付金额
                selectBalanceOnly();
            } else if (userBlc <= 0) {
                setDirectPay(flowAmount);
            } else if (userBlc + redPacket < needPay) {
                selectPartialPay(needPay, userBlc);
            }
        }
    }

    /**
     * Hides the wx and bank rows and their limit texts. It shows the radio icon and locks the
     * balance row as selected by making it unclickable, so the user cannot untick it.
     */
    private void selectBalanceOnly() {
        payChannel = "0";//余额支付
        setPayRowsVisible(false);
        balanceCheckIcon.setBackgroundResource(R.drawable.selector_radio_button_check);
        balancePayView.setSelected(true);
        balancePayView.setClickable(false);
        balancePayFlag = "1";
        refreshPayText();
    }

    /**
     * Needs a non-null selectedRedPacket whenever the deduction row is selected, since it reads
     * its amount. With the balance ticked, the remaining amount is needPayAmount minus the packet;
     * without it, the remaining amount is the full amount minus the packet. Example: amount 1000,
     * needPayAmount 500 and packet 100 show 400 with the balance ticked and 900 without.
     */
    private void refreshPayText() {
        double redPacket = 0;
        if (deductionView.isSelected()) { //考虑红包抵扣的情况
            redPacket = Double.valueOf(selectedRedPacket.amount);
        }
        if (balancePayView.isSelected()) {
            psdInput.setVisibility(View.VISIBLE);

            if (payChannel.equals("0")) {
                neededPayView.setVisibility(View.GONE);
            } else {
                double needPayBalance = Double.valueOf(needPayAmount) - redPacket;

                String needPay = CommonUtils.formatMoney(needPayBalance);//还需
                // With a zero or negative balance, the amount still due moves into the balance
                // line and the separate line is hidden.
                if (Double.valueOf(userBalance) <= 0) {//余额为0
                    neededPayView.setVisibility(View.GONE);
                    userBalanceView.setText("当前可用余额" + CommonUtils.formatMoney(userBalance) + "元,需要支付" + needPay + "元");
                } else {
                    neededPayView.setVisibility(View.VISIBLE);
                    neededPayView.setText("还需支付" + needPay + "元");
                }
            }
        } else {
            psdInput.setVisibility(View.GONE);

            double needPayBalance = Double.valueOf(flowAmount) - redPacket;

            String needPay = CommonUtils.formatMoney(needPayBalance);
            neededPayView.setText("还需支付" + needPay + "元");
        }
        // The flag always mirrors the balance row, so callers that want a different flag must set
        // it after this call.
        balancePayFlag = balancePayView.isSelected() ? "1" : "0";

        // The notice is shown only when a card is bound and an outside channel is in use; its
        // phone number is drawn in green through Html.fromHtml.
        bindNoticeView.setVisibility(hasBankCardBound && !(payChannel.equals("0")) ? View.VISIBLE : View.GONE);
        bindNoticeView.setText(Html.fromHtml(String.format(
                "快捷支付绑定银行卡后，如需更换，请联系示例金融客服（<font color = '#5EDD9E'>%s</font>）操作。",
                "400-000-0000")));
    }

    /**
     * Runs when the balance plus any packet falls short of the amount; the balance is used and the
     * rest goes through wx or the bank card.
     */
    private void selectPartialPay(double needPay, double userBlc) {
        //选择余额支付加其他支付
        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        // US locale with no grouping keeps a "." decimal point and no separators, so
        // Double.valueOf in refreshPayText can parse the result. Example: 1000.5 minus 200.25
        // gives "800.25".
        nf.setGroupingUsed(false);
        needPayAmount = nf.format(needPay - userBlc);//需要支付的是流水减去余额

        // A wx or bank choice the user already made is kept. Otherwise the bank channel is chosen
        // when a card is bound and wx when none is.
        if (payChannel == null || payChannel.equals("0")) {
            setPayChannel(!hasBankCardBound);
        }

        // A checkbox icon with a clickable row lets the user drop the balance, unlike the locked
        // radio in balance-only mode.
        balanceCheckIcon.setBackgroundResource(R.drawable.selector_check);

        balancePayFlag = "1";

        balancePayView.setClickable(true);

        setPayRowsVisible(true);

        refreshPayText();
    }

    /**
     * Used for fixed-term products. It shows the packet and the amount left after it. Example:
     * amount 1000 and packet 50 show 950, placed in the balance line when the balance is zero or
     * negative.
     */
    void selectRedPacket(int position) {
        selectedRedPacket = deductionList.get(position);
        deductionTextView.setText("可抵扣" + selectedRedPacket.amount + "元  " +
                                          selectedRedPacket.name + "红包");

        double redPacket = Double.valueOf(selectedRedPacket.amount);
        double needPayBalance = Double.valueOf(flowAmount) - redPacket;

        String needPay = CommonUtils.formatMoney(needPayBalance);
        if (!TextUtils.isEmpty(userBalance) && Double.valueOf(userBalance) <= 0) {//余额为0
            neededPayView.setVisibility(View.GONE);
            userBalanceView.setText("当前可用余额" + CommonUtils.formatMoney(userBalance) + "元,需要支付" + needPay + "元");
        } else {
            neededPayView.setVisibility(View.VISIBLE);
            neededPayView.setText("还需支付" + needPay + "元");
        }
    }

    /**
     * Used for demand products; it only records the packet and shows its text, with no amount
     * math.
     */
    private void showRedPacketInfo(int position) {
        //活期产品时的处理
        selectedRedPacket = deductionList.get(position);
        deductionTextView.setText("可抵扣" + selectedRedPacket.amount + "元  " +
                                          selectedRedPacket.name + "红包");
    }

    /**
     * Keeps the wx and bank rows mutually exclusive and overwrites any earlier "0". The password
     * field is shown only while the balance row is both visible and ticked.
     */
    private void setPayChannel(boolean isWx) {
        wxPayView.setSelected(isWx);
        llPayView.setSelected(!isWx);
        payChannel = isWx ? "115" : "119";//wx or 银行卡

        if (balancePayView.getVisibility() == View.VISIBLE && balancePayView.isSelected()) {
            if (psdInput.getVisibility() != View.VISIBLE) {
                psdInput.setVisibility(View.VISIBLE);
            }
        } else {
            if (psdInput.getVisibility() == View.VISIBLE) {
                psdInput.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCardsLoaded(int statusCode, String statusMessage, ArrayList<BankCard> cards) {
        // Status 0 means the cards loaded; any other status is passed to the loading helper along
        // with its message. For fixed-term products the helper stays up until the red packet list
        // answers, while demand products hide it at once.
        if (statusCode == 0) {
            if (isFixedProduct) {
                payTypeView.setText(getString(R.string.fixed_period));

                periodView.setText(" | " + homeItem.monthNum + "个月");

                new RedPacketListRequest().load(this, homeItem.productId, flowAmount);

                protocolView.setText(Html.fromHtml(String.format(
                        "同意<font color = '#FFA74D'>《示例金融爱定存服务协议》</font>")));
            } else {
                loadingHelper.hide();
                // Demand products pay by balance only. payChannel is set before selectBalanceOnly
                // and before the card loop below, which skips the bank click while it is "0".
                payChannel = "0"; //隐藏红包
                deductionView.setVisibility(View.GONE);
                payTypeView.setText(getString(R.string.demand_period));

                periodView.setText(" | 随存随取");

                new DeductionListRequest().load(this, flowAmount);

                selectBalanceOnly();

                protocolView.setText(Html.fromHtml(String.format(
                        "同意<font color = '#FFA74D'>《示例金融爱活期服务协议》</font>")));
            }

            // index stays -1 when no card is bound; the loop stops at the first card with bindFlag
            // "1", so later bound cards are ignored.
            int index = -1;
            if (cards != null) {
                for (int i = 0, N = cards.size(); i < N; i++) {
                    if (cards.get(i).bindFlag.equals("1")) {
                        hasBankCardBound = true;
                        index = i;
                        break;
                    }
                }


                // Only a bound card becomes the selection; a list of unbound cards leaves
                // selectedBankCard as it was.
                if (cards.size() > 0) {
                    if (index >= 0) {
                        selectedBankCard = cards.get(index);
                    }
                    if (hasBankCardBound) {
                        setBankCardState(false);

                        // Clicking the bank row runs the bank branch of onClick, which with a
                        // bound card switches the channel to "119". This is skipped while
                        // payChannel is null or "0", or while the row is hidden.
                        if (payChannel != null && !payChannel.equals("0")
                                && llPayView.getVisibility() == View.VISIBLE) {
                            llPayView.performClick();
                        }
                    }
                }
            }
        } else {
            loadingHelper.showState(statusMessage, statusCode);
        }
    }

    @Override
    protected String getStringExtra2(String name) {
        String name2 = super.getStringExtra2(name);
        if (TextUtils.isEmpty(name2)) {
            return "0";
        }
        return name2;
    }

    @Override
    protected void shouldReturnHome() {

    }

    /**
     * Logged-out users leave at once. Otherwise the protocol, wx and balance rows start selected,
     * the amount and product are read, and loading begins.
     */
    private void initData() {
        if (!SessionManager.getInstance().isLoggedIn()) {
            finish();
            showShortToast("请先登录");
            return;
        }

        protocolCheckView.setSelected(true);
        wxPayView.setSelected(true);
        balancePayView.setSelected(true);

        flowAmount = getStringExtra2("FLOW_AMOUNT");
        flowAmountView.setText(CommonUtils.formatMoney(flowAmount) + "元");
        homeItem = (ProductItem) getIntent().getSerializableExtra("HOME_CONTENT_ITEM");

        userBalance = AccountInfo.getInstance().balance;
        userBalanceView.setText("当前可用余额" + CommonUtils.formatMoney(userBalance) + "元");
        // Without a serialized item, the product is rebuilt from separate string extras; a
        // non-numeric value would still make Integer.valueOf throw.
        if (homeItem == null) {
            homeItem = new ProductItem();
            homeItem.productId = getStringExtra2("PRODUCT_ID");
            homeItem.productType = Integer.valueOf(getStringExtra2("PRODUCT_TYPE"));
            homeItem.monthNum = Integer.valueOf(getStringExtra2("MON_NUM"));
            homeItem.payType = Integer.valueOf(getStringExtra2("INCOME_TYPE"));
        }
        isFixedProduct = (homeItem.productType == ProductType.FIXED_PERIOD);

        // Registers this activity as the helper's callback before starting it, so retries reach
        // onRetry.
        loadingHelper.setCallback(this);
        loadingHelper.retry();
    }

    /**
     * Caches every view used later; it must run after setContentView.
     */
    private void bindViews() {
        loadingHelper = (LoadingHelper) findViewById(R.id.mLhSubmitPayHelper);
        wxPayView = findViewById(R.id.mVSubmitPayByWx);
        balancePayView = findViewById(R.id.mVSubmitPayByBalance);
        deductionView = findViewById(R.id.mVSubmitPayDeduction);
        payTypeView = (TextView) findViewById(R.id.mTvSubmitPayType);
        periodView = (TextView) findViewById(R.id.mTvSubmitPayPeriod);
        flowAmountView = (TextView) findViewById(R.id.mTvSubmitPayFlowAmount);
        userBalanceView = (TextView) findViewById(R.id.mTvSubmitPayUserBalance);
        deductionTextView = (TextView) findViewById(R.id.mTvSubmitPayPayDeductionText);
        neededPayView = (AlphaTextView) findViewById(R.id.mTvSubmitPayNeededPay);
        protocolView = (TextView) findViewById(R.id.mTvSubmitPayProtocol);
        psdInput = (EditText) findViewById(R.id.mEtSubmitPayInputPsd);

        llPayView = findViewById(R.id.mVSubmitPayByLL);
        protocolCheckView = findViewById(R.id.mVSubmitPayProtocol);
        submitButton = (Button) findViewById(R.id.mBtSubmitPay);
        bankNameView = (TextView) findViewById(R.id.mTvSubmitPayByBank);
        bankLimitView = (TextView) findViewById(R.id.mTvSubmitPayBankLimit);
        bankInfoView = (TextView) findViewById(R.id.mTvSubmitPayByBankInfo);
        bindNoticeView = (TextView) findViewById(R.id.mTvSubmitPayBindNotice);

        wxLimitView = (TextView) findViewById(R.id.mTvSubmitPayWxLimit);
        balanceCheckIcon = findViewById(R.id.mVSubmitPayByBalanceIco);
        deductionSelectView = findViewById(R.id.mVSubmitPayDeductionSlt);
    }

    /**
     * Passing true clears the card text and resets both this class's selection and the inherited
     * selectedCardPosition and selectedCard. Passing false needs a non-null selectedBankCard whose
     * cardNo has at least four characters. Example: cardNo "12345678" shows "尾号5678".
     */
    private void setBankCardState(boolean isSetNull) {
        if (isSetNull) {
            bankNameView.setText("快捷支付");
            bankInfoView.setText("");
            bankLimitView.setText("");
            selectedCardPosition = -1;
            selectedCard = null;
            selectedBankCard = null;
            return;
        }

        bankNameView.setText(selectedBankCard.bankName);
        String cardNo = "尾号" + selectedBankCard.cardNo.substring(selectedBankCard.cardNo.length() - 4, selectedBankCard.cardNo.length());
        if (hasBankCardBound) {
            cardNo += "  已绑定";
        }
        bankInfoView.setText(cardNo);

        bankLimitView.setText(String.format("单笔限额%s元，单日限额%s元",
                CommonUtils.formatMoney(selectedBankCard.singleLimit), CommonUtils.formatMoney(selectedBankCard.dailyLimit)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 27 && resultCode == RESULT_OK) {
            this.setResult(Activity.RESULT_OK);
            finish();
        } else if (requestCode == 197) {
            if (resultCode == Activity.RESULT_OK) {
                // An OK result without a card switches back to wx and clears the card; with a
                // card, it switches to the bank channel and selects that card.
                BankCard card = (BankCard) data.getSerializableExtra("CARD_ITEM");
                if (card == null) {
                    setPayChannel(true);
                    selectedBankCard = null;
                    setBankCardState(true);
                } else {
                    setPayChannel(false);
                    selectedBankCard = card;
                    // Keeps the inherited selectedCard in step with this class's selection.
                    selectedCard = selectedBankCard;
                    setBankCardState(false);
                }
            } else {
                // A cancelled bind clears the card display but leaves the channel unchanged.
                setBankCardState(true);
            }
        } else if (requestCode == 177 && resultCode == -99) {
            if (!data.hasExtra("CARD_INDEX_LIST") && selectedBankCard == null) {
                setBankCardState(true);
            }
            // An empty or missing list clears the display, as does a selected card whose index is
            // no longer in the list.
            ArrayList<String> list = data.getStringArrayListExtra("CARD_INDEX_LIST");
            if (list == null || list.size() == 0) {
                //清空显示
                setBankCardState(true);
            } else {
                //所选择卡不在列表中，清空显示
                if (selectedBankCard != null && !list.contains(selectedBankCard.cardIndex)) {
                    setBankCardState(true);
                }
            }
        }
    }

    /**
     * Used when the balance is zero or negative: the whole amount goes through the wx channel and
     * the balance row and password are hidden.
     */
    private void setDirectPay(String needPayAmount1) {
        payChannel = "115";
        needPayAmount = needPayAmount1;

        refreshPayText();
        setBankRowVisible(false);
        // refreshPayText has just copied the balance row's selection into balancePayFlag, so "0"
        // must be written after it to stick.
        balancePayFlag = "0";
        setPayRowsVisible(true);
    }

    /**
     * Shows or hides the balance row and the password input together.
     */
    private final void setBankRowVisible(boolean isVisible) {
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        balancePayView.setVisibility(visibility);
        psdInput.setVisibility(visibility);
    }

    /**
     * Shows or hides the wx and bank rows together with their limit texts.
     */
    private final void setPayRowsVisible(boolean isVisible) {
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        wxPayView.setVisibility(visibility);
        llPayView.setVisibility(visibility);

        wxLimitView.setVisibility(visibility);
        bankLimitView.setVisibility(visibility);
    }

    /**
     * An empty plan id is replaced with PayResponse.defaultPlanId. After launching the result
     * page, this screen reports OK and finishes straight away.
     */
    private void gotoPayResult(String planId) {
        Intent intent2 = new Intent(this, PayResultActivity.class);
        intent2.putExtra("MANAGE_MONEY_TYPE", homeItem.productType);
        intent2.putExtra("FLOW_AMOUNT", flowAmount);
        if (TextUtils.isEmpty(planId)) {
            planId = PayResponse.defaultPlanId;
        }
        intent2.putExtra("PLAN_ID", planId);
        startActivityForResult(intent2, 27);
        this.setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onPayResult(int code, String message) {
        if (code == 0) {
            gotoPayResult("");
        } else {
            showShortToast(message);
        }
    }

    @Override
    public void onCardSelected(BankCard bankCard, int position) {
        if (selectedBankCard == null || bankCard == null || !selectedBankCard.cardIndex.equals(bankCard.cardIndex)
                || !selectedBankCard.cardNo.equals(bankCard.cardNo)) {
            Intent intent = new Intent(this, BindBankCardActivity.class);
            intent.putExtra("CARD_ITEM", bankCard);
            startActivityForResult(intent, 197);
        }
    }
}
