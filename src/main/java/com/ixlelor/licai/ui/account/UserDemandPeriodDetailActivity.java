/*
 * Shows a read-only breakdown of the demand account: balance, locked amount, total asset and total
 * interest, each formatted with formatMoney and followed by 元. The values are read once from the
 * AccountInfo singleton in onCreate, after the views are bound, and are not updated while the
 * screen stays open. The return icon closes the screen and two links open the demand period and
 * service protocol pages.
 */
package com.ixlelor.licai.ui.account;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixlelor.base.BaseActivity;
import com.ixlelor.net.PageConstants;
import com.ixlelor.licai.util.CommonUtils;
import com.ixlelor.licai.R;
import com.ixlelor.licai.account.AccountInfo;

public class UserDemandPeriodDetailActivity extends BaseActivity {
    private TextView amountView;  //爱活期金额
    private TextView lockAmountView;  //锁定金额
    private TextView interestView;  //待收收益
    private TextView totalView;  //总计

    private void bindViews() {
        amountView = (TextView) findViewById(R.id.mTvUserDemandPeriodDetailAmount);
        lockAmountView = (TextView) findViewById(R.id.mTvUserDemandPeriodDetailLockAmount);
        interestView = (TextView) findViewById(R.id.mTvUserFixedPeriodDetailInterestToEarn);
        totalView = (TextView) findViewById(R.id.mTvUserFixedPeriodDetailTotal);
    }

    private void initData() {
        // A single snapshot with no observer, so later account changes appear only when the screen
        // is opened again.
        AccountInfo info = AccountInfo.getInstance();
        amountView.setText(CommonUtils.formatMoney(info.totalAmount) + "元");
        lockAmountView.setText(CommonUtils.formatMoney(info.lockAmount) + "元");
        // The total is read from totalAsset as given, not added up from the fields shown above it.
        totalView.setText(CommonUtils.formatMoney(info.totalAsset) + "元");
        interestView.setText(CommonUtils.formatMoney(info.totalInterest) + "元");
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvReturn:
                finish();
                break;
            case R.id.mTvUserDemandPeriodDetailProtocol:
                openWebPage(PageConstants.DEMAND_PERIOD_PROTOCOL, true);
                break;
            case R.id.mTvUserDemandPeriodDetailServiceProtocol:
                openWebPage(PageConstants.SERVICE_PROTOCOL, true);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_user_demand_period_detail);
        bindViews();
        initData();
    }
}
