/*
 * Lets the user pick a withdrawal channel before the amount form, common "1" or quick "2", while
 * showing the bank card withdrawals will use. onCreate binds the views, and the binding method
 * ends by calling initData, which selects the common channel and starts the LoadingHelper.
 * shouldReturnHome sends the card list request only until cardsLoaded is set, and onDataLoaded
 * fills in the card. The next button opens WithDrawActivity and passes the chosen type as
 * "mStrWithDrawOneStepType". This screen stays open underneath it.
 */
package com.ixlelor.licai.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.ixlelor.licai.R;
import com.ixlelor.licai.ui.pay.CheckUserConfigActivity;
import com.ixlelor.licai.ui.view.BankCardSelectListener;
import com.ixlelor.licai.ui.view.LoadingHelper;
import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;

import java.util.ArrayList;

public class WithDrawOneStepActivity extends CheckUserConfigActivity implements RequestCallback, BankCardSelectListener {
    /**
     * 返回按钮
     */
    private ImageView returnView;
    /** 设置银行卡 */
    private RelativeLayout setBankCardLayout;
    /**
     * 银行Icon
     */
    private ImageView bankIconView;
    /**
     * 银行卡信息
     */
    private TextView cardInfoText;
    /**
     * 一般快捷通道
     */
    private LinearLayout quickChannelLayout;
    /**
     * 一般快捷通道说明
     */
    private LinearLayout quickChannelInstructions;
    /**
     * 普通通道
     */
    private LinearLayout commonChannelLayout;
    /**
     * 普通通道说明
     */
    private LinearLayout commonChannelInstructions;
    /**
     * 提交按钮
     */
    private Button submitButton;
    /**
     * 银行列表加载状态框
     */
    private LoadingHelper loadingHelper;

    /**
     * Used only for display here; the card actually used for withdrawal is chosen again by
     * WithDrawActivity.
     */
    private BankCard cardItem;

    private Intent intent;

    /**
     * 银行卡列表是否已经加载
     */
    private boolean cardsLoaded = false;

    /**
     * 选择的通道 1--普通，2--快捷
     */
    private String selectedType = "1";


    /** 选择通道 */
    private final void selectChannel(boolean isQuickSelected) {
        // Keeps the two channel rows mutually exclusive and the type string in step with them:
        // true gives "2", false gives "1".
        quickChannelLayout.setSelected(isQuickSelected);
        commonChannelLayout.setSelected(!isQuickSelected);
        selectedType = isQuickSelected ? "2" : "1";
    }


    /**
     * 初始化控件
     */
    private void applyMiuiStatusBarMode() {
        loadingHelper = (LoadingHelper) findViewById(R.id.mLhWithDrawOneStep);
        returnView = (ImageView) findViewById(R.id.mIvReturn);
        setBankCardLayout = (RelativeLayout) findViewById(R.id.mRlWithDrawOneStepSetBankCard);
        bankIconView = (ImageView) findViewById(R.id.mIvWithDrawOneStepSetBankIco);
        cardInfoText = (TextView) findViewById(R.id.mTvWithDrawOneStepCardInfo);
        quickChannelLayout = (LinearLayout) findViewById(R.id.mLlWithDrawOneStepPayByQuickChannel);
        quickChannelInstructions = (LinearLayout) findViewById(R.id.mLlWithDrawOneStepPayByQuickChannelInstructions);
        commonChannelLayout = (LinearLayout) findViewById(R.id.mLlWithDrawOneStepPayByCommonChannel);
        commonChannelInstructions = (LinearLayout) findViewById(R.id.mLlWithDrawOneStepPayByCommonChannelInstructions);
        submitButton = (Button) findViewById(R.id.mBtWithdrawOneStep);

           // initData reads the views bound above, so it must stay after every findViewById.
           initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        bankIconView.setImageResource(R.drawable.ico_bank_card);
        cardInfoText.setText(R.string.select_bank_card);
        // The initial state matches the default common channel: its instructions are shown and the
        // quick ones hidden.
        quickChannelInstructions.setVisibility(View.GONE);
        commonChannelInstructions.setVisibility(View.VISIBLE);
        selectChannel(false);
        loadingHelper.setCallback(this);
        loadingHelper.retry();
    }

    /**
     * 显示银行卡信息
     */
    private void showCardInfo() {
        String cardNum = cardItem.cardNo;
        try{
            cardInfoText.setText(Html.fromHtml(String.format("<font color = '#3a3a3a'>%s</font>  尾号%s", cardItem.bankName, cardNum.substring(cardNum.length() - 4, cardNum.length()))));
        }catch (Exception e){
            cardInfoText.setText(Html.fromHtml(String.format("<font color = '#3a3a3a'>%s</font>  尾号%s", cardItem.bankName, cardNum)));
        }

        // 加载银行图标，默认使用银行卡图标
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ico_bank_card).build();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(BankCard.iconBaseUrl + cardItem.iconPath, bankIconView, options);
    }

    @Override
    public void onRequestError(int messageCode, String message,
                               RequestResult result) {
        super.onRequestError(messageCode, message, result);
        // A failed card-list load shows its message in the LoadingHelper, which offers retry
        // through onRetry; other failures just close the progress dialog.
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
        if (reqResult instanceof CardListRequest) {
            loadingHelper.hide();
            ArrayList<BankCard> bankList = ((CardListResponse) response).cards;
            if (bankList != null) {

                BankCard item;
                int bankIndex = 0;
                // Stops at the first card whose bindFlag is "1"; with none, index 0 stays.
                for (int i = 0, count = bankList.size(); i < count; i++) {
                    item = bankList.get(i);
                    if (item.bindFlag.equals("1")) {
                        bankIndex = i;
                        break;
                    }
                }
                // The bound card (the one withdrawals go to), else the first, is displayed. An empty
                // list keeps the placeholder icon and the select-card text.
                if (bankList.size() > 0) {
                    cardItem = bankList.get(bankIndex);
                    showCardInfo();
                }
            }
           // Set even when the response has no list, so shouldReturnHome will not request cards
           // again.
           cardsLoaded = true;

        }
    }


    /******************************* View点击事件回调 *********************************/
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mIvReturn://返回键
                finish();
                break;
            case R.id.mLlWithDrawOneStepPayByQuickChannel://快捷通道
                if (quickChannelLayout.isSelected()) {
                    // Either way the quick channel ends up selected, so clicking an already
                    // selected row keeps it selected.
                    selectChannel(true);
                } else {
                    selectChannel(true);
                }
                // The instruction panels are toggled by hand to match the selection, since
                // selectChannel only changes the selected state and the type.
                quickChannelInstructions.setVisibility(View.VISIBLE);
                commonChannelInstructions.setVisibility(View.GONE);
                break;
            case R.id.mLlWithDrawOneStepPayByCommonChannel://普通通道
                if (commonChannelLayout.isSelected()) {
                    selectChannel(false);
                } else {
                    selectChannel(false);
                }
                quickChannelInstructions.setVisibility(View.GONE);
                commonChannelInstructions.setVisibility(View.VISIBLE);
                break;
            case R.id.mBtWithdrawOneStep://下一步
                intent = new Intent(this, WithDrawActivity.class);
                // WithDrawActivity reads this key in onCreate into its oneStepType and sends it
                // with the withdrawal.
                intent.putExtra("mStrWithDrawOneStepType", selectedType);
                startActivity(intent);
                break;
            default:
                break;
        }
    }



    /******************************* Activity生命周期 *********************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawonestep);
        applyMiuiStatusBarMode();
    }

    @Override
    protected void shouldReturnHome() {
        // Once cards are loaded this does nothing, so later config checks cause no reload.
        if (!this.cardsLoaded) { //如果当前的bankcardloaded没有加载，则必须加载
            CardListRequest request = new CardListRequest();
            request.send(this);
        }

    }


    @Override
    public void onRetry() {
        // Goes through the base class's user-config check, which is also how the card list gets
        // requested again after an error.
        checkUserConfig();
    }
}
