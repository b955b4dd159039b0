/*
 * Shows the demand account summary from the AccountInfo singleton: yesterday's interest, total
 * amount, total interest and yesterday's rate. The activity registers as an AccountObserver,
 * refreshes the account on each resume, and redraws in onBalanceChanged, while onLoadStart and
 * onBalanceChanged show and hide the loading dialog. The rate comes from the last item of
 * BaseApp's product list, loaded with ProductIndexRequest when it is missing, after which
 * onSuccess reruns initData. Clicks open tip dialogs, an intro page, detail and record screens,
 * and the invest and transfer-out screens for a result, which is passed on to this screen's
 * caller.
 */
package com.ixlelor.licai.ui.account;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlelor.base.BaseActivity;
import com.ixlelor.base.BaseApp;
import com.ixlelor.net.PageConstants;
import com.ixlelor.licai.util.CommonUtils;
import com.ixlelor.licai.R;
import com.ixlelor.licai.account.AccountInfo;
import com.ixlelor.licai.account.AccountObserver;
import com.ixlelor.licai.finance.model.FinanceHomeInfo;
import com.ixlelor.licai.finance.request.ProductIndexRequest;
import com.ixlelor.licai.net.ResponseCallback;
import com.ixlelor.licai.ui.demand_period.DemandPeriodActivity;
import com.ixlelor.licai.ui.home.ProductItem;
import com.ixlelor.licai.ui.view.AutoSizeTextView;

import java.util.ArrayList;

/**
 * 爱活期
 *
 */
public class UserDemandPeriodActivity extends BaseActivity implements View.OnClickListener, AccountObserver, ResponseCallback<FinanceHomeInfo> {
    private AutoSizeTextView lastDayInterestView;  //昨日收益
    private ImageView totalAmountTipsIcon;  //问号
    private AutoSizeTextView totalAmountView;  //总金额
    private RelativeLayout amountLayout;  //累计收益
    private TextView totalInterestView;  //累计收益
    private TextView rateView;  //昨日年化收益
    /**
     * Refetched from AccountInfo.getInstance in refreshInfo, so the click handlers read the latest
     * values.
     */
    private AccountInfo demandInfo;   //账户详情

    private void bindViews() {
        lastDayInterestView = (AutoSizeTextView) findViewById(R.id.mCetUserDemandPeriodLastDayInterest);
        totalAmountTipsIcon = (ImageView) findViewById(R.id.mVUserDemandPeriodTotalAmountTips);
        totalAmountView = (AutoSizeTextView) findViewById(R.id.mCetUserDemandPeriodTotalAmount);
        amountLayout = (RelativeLayout) findViewById(R.id.mVUserDemandPeriodAmount);
        totalInterestView = (TextView) findViewById(R.id.mTvUserDemandPeriodTotalInterest);
        rateView = (TextView) findViewById(R.id.mTvUserDemandPeriodRate);
    }

    private void initData() {
        totalAmountTipsIcon.setOnClickListener(this);
        amountLayout.setOnClickListener(this);
        // Paired with removeObserver in onDestroy. Each load is reported through
        // onBalanceChanged.
        AccountInfo.addObserver(this);
        demandInfo = AccountInfo.getInstance();
        //昨日收益率
        ArrayList<ProductItem> productInfos = BaseApp.getInstance().getItems();
        if(productInfos != null) {
            // Uses the rate of the last product; the list must hold at least one item here,
            // because an empty list gives index -1.
            ProductItem lastProduct = productInfos.get(productInfos.size() - 1);
            rateView.setText(lastProduct.rate + "%");
        } else { // only the finance list's load fills the list: load it, then show the rate (onSuccess)
            new ProductIndexRequest().requestIndex(this);
        }
        // If the account data is already loaded, show it now; otherwise wait for
        // onBalanceChanged.
        if(demandInfo.loaded) {
            refreshInfo();
        }
    }

    private void refreshInfo() {
        // Each refresh reads the singleton again instead of trusting the reference kept from
        // initData.
        demandInfo = AccountInfo.getInstance();
        // A plain string compare: only the exact text "0" hides the tips icon, so "0.00" would
        // still show it.
        if (demandInfo.buyingAmount.equals("0")) {
            totalAmountTipsIcon.setVisibility(View.GONE);
        }else{
            totalAmountTipsIcon.setVisibility(View.VISIBLE);
        }
        lastDayInterestView.setText(demandInfo.lastDayInterest);
        // Only the total amount goes through formatMoney; yesterday's interest and the total
        // interest are shown as given.
        totalAmountView.setText(CommonUtils.formatMoney(demandInfo.totalAmount));
        totalInterestView.setText("累计收益 ￥" + demandInfo.totalInterest);
    }

    @Override
    public void onBalanceChanged(AccountInfo accountInfo, boolean result, int errorCode, String errorMsg) {
        // Runs on success and on failure alike, closing the dialog opened in onLoadStart.
        hideProgressDialog();
        if(result) {
            refreshInfo();
        }
        else {
            showShortToast(errorMsg);
        }
    }

    @Override
    public void onSuccess(FinanceHomeInfo result) {
        // initData is rerun only once the product list exists, and this time it takes the branch
        // that shows the rate.
        if (BaseApp.getInstance().getItems() != null) {
            initData();
        }
    }

    @Override
    public void onError(String errCode, String errMsg) {
        showShortToast(errMsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops AccountInfo from calling back into this destroyed screen.
        AccountInfo.removeObserver(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the account on every resume. onLoadStart shows the loading dialog, and
        // onBalanceChanged hides it.
        AccountInfo.refresh();
    }

    /**
     * 温馨提示,可弹窗
     * @param title 顶部标题
     * @param message 内容
     * @param buttonText 按钮文案
     * @param needTitle 是否显示顶部标题
     */
    AlertDialog tipsDialog;
    /**
     * These views are replaced on each showTipsDialog call and point at the latest dialog's
     * layout.
     */
    private TextView tvDialog, tvDialog1;
    private TextView dialogContent;
    /**
     * Each call inflates a new layout and builds a new dialog that replaces tipsDialog; needTitle
     * only hides the top title view, whose text is still set; a touch outside does not close it,
     * so the button handled by TipsDialogClickListener is the way out.
     */
    public void showTipsDialog(String title,String message,String buttonText,boolean needTitle){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.layout_show_dialog, null);
        builder.setView(view);
        tvDialog1=(TextView) view.findViewById(R.id.mTvDialogContentTop);
        tvDialog1.setVisibility(needTitle?View.VISIBLE : View.GONE);
        //获取内容
        dialogContent = (TextView) view.findViewById(R.id.mTvDialogContent);
        //获取按钮
        tvDialog = (TextView) view.findViewById(R.id.mTvDialog);
        //赋值文案
        tvDialog1.setText(title);
        dialogContent.setText(message);

        tvDialog.setText(buttonText);
        tvDialog.setOnClickListener(new TipsDialogClickListener(this));
        tipsDialog = builder.create();
        tipsDialog.setCanceledOnTouchOutside(false);
        tipsDialog.show();
    }

    @Override
    public void onLoadStart() {
        showLoadingDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 17 is the invest screen and 47 is the transfer-out screen; an OK from either sets
        // RESULT_OK for this screen's own caller, and other results change nothing.
        if((47 == requestCode || requestCode == 17) && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvReturn: //返回
                finish();
                break;
            case R.id.mVUserDemandPeriodTotalAmountTips: // 总资产金额情况显示（即问号处）
                // The title shows the buying amount, the same field that decides in refreshInfo
                // whether this icon is visible.
                showTipsDialog("购买中金额" + CommonUtils.formatMoney(demandInfo.buyingAmount)+"元",
                        "22:00至次日7:00转入的爱活期金额为购买中金额，次日7:00开盘后进入爱活期总金额并计算收益",
                        "确定", true);
                break;
            case R.id.mVUserDemandPeriodTips: //昨日收益率（即问号处）
                // needTitle is false, so only the message and the button show.
                showTipsDialog("","昨日年化收益是昨日所有用户的平均收益，个人收益会围绕昨日收益率有轻微的上下波动","确定", false);
                break;
            case R.id.mVUserDemandPeriodAmount: // 累计收益、爱活期文案显示
                openWebPage(PageConstants.DEMAND_PERIOD_INTRO,true);

                break;
            case R.id.mVUserDemandInterestDetail: //收益情况
                Intent toInterestDetail = new Intent(this, DemandInterestDetailActivity.class);
                startActivity(toInterestDetail);
                break;
            case R.id.mVDemandPeriodTradeRecode: //爱活期交易记录
                Intent tradeRecodeIntent = new Intent(this, DemandPeriodRecordActivity.class);
                startActivity(tradeRecodeIntent);
                break;
            case R.id.mBtUserDemandPeriodJoin: //投资
                startActivityForResult(new Intent(this, DemandPeriodActivity.class), 17);
                break;
            case R.id.mBtUserDemandPeriodOut: //转出
                startActivityForResult(new Intent(this, DemandPeriodOutActivity.class), 47);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before bindViews, and the views bound before initData uses them.
        setContentView(R.layout.activity_user_demand_period);
        bindViews();
        initData();
    }

}
