/*
 * Shows the details of one fixed-period plan the user holds. onCreate binds the views, then
 * shouldReturnHome reads the plan item and a FIXED_PERIOD_TYPE number from the intent and fills
 * the views. The type decides whether the interest row shows the interest range, a redeemable
 * amount or a redeemed amount. onClick opens the protection plan page, the plan protocol page, or
 * FixedLendListActivity for this plan's lends, passing item.planId where needed.
 */
package com.ixlelor.licai.ui.fixed_period;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixlelor.base.BaseActivity;
import com.ixlelor.net.PageConstants;
import com.ixlelor.licai.util.CommonUtils;
import com.ixlelor.licai.R;
import com.ixlelor.licai.ui.account.UserFixedPeriodItem;
import com.ixlelor.licai.ui.safety.PrincipalAndInterestActivity;

import org.json.JSONArray;
import org.json.JSONException;

/*我的定期*/
public class UserFixedPeriodDetailActivity extends BaseActivity {
    /* 月数，利息标题，编号，金额，利息，待赚利息，时间，收益方式，剩余月数等文字*/
    private TextView monthText, interestLabelText, idText, amountText, interestText, interestToEarnText, 
    		addTimeText, incomeTypeText, startTimeText, endTimeText, leftMonthText, interestMonthText; 
    // 剩余月数行，待赚利息行及其分隔线
    private View leftMonthView, toEarnView, toEarnDividerView; 

    /**
     * Set from the FIXED_PERIOD_ITEM extra and read again in onClick for its planId.
     */
    private UserFixedPeriodItem item;

    private int periodType;
  private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_fixed_period_detail);
        applyMiuiStatusBarMode();
        shouldReturnHome();
    }

    /**
     * Only looks up views; it must run first because shouldReturnHome writes into them.
     */
    private void applyMiuiStatusBarMode() {

        monthText = (TextView) findViewById(R.id.mTvUserFixedPeriodDetailMonth);
        interestLabelText = (TextView) findViewById(R.id.mTvFixedPeriodDetailInterestText);
        idText = (TextView) findViewById(R.id.mTvUserFixedPeriodDetailId);
        amountText = (TextView) findViewById(R.id.mTvUserFixedPeriodDetailAmount);
        interestText = (TextView) findViewById(R.id.mTvUserFixedPeriodDetailInterest);
        interestToEarnText = (TextView) findViewById(R.id.mTvUserFixedPeriodDetailInterestToEarn);
        idText = (TextView) findViewById(R.id.mTvUserFixedPeriodDetailId);
        idText = (TextView) findViewById(R.id.mTvUserFixedPeriodDetailId);
        idText = (TextView) findViewById(R.id.mTvUserFixedPeriodDetailId);
        idText = (TextView) findViewById(R.id.mTvUserFixedPeriodDetailId);
        addTimeText = (TextView) findViewById(R.id.mTvUserFixedDetailAddTime);
        incomeTypeText = (TextView) findViewById(R.id.mTvUserFixedDetailIncomeType);
        startTimeText = (TextView) findViewById(R.id.mTvUserFixedDetailStartTime);
        endTimeText = (TextView) findViewById(R.id.mTvUserFixedDetailEndTime);
        leftMonthText = (TextView) findViewById(R.id.mTvUserFixedDetailLeftMonth);
        interestMonthText = (TextView) findViewById(R.id.mTvUserFixedPeriodDetailInterestMonth);
        leftMonthView = findViewById(R.id.mVUserFixedPeriodLeftMonth);
        toEarnView = findViewById(R.id.mVUserFixedDetailToEarn);
        toEarnDividerView = findViewById(R.id.mVUserFixedPeriodToEarnDivider);
    }

    private void shouldReturnHome() {
        periodType = getIntExtra2("FIXED_PERIOD_TYPE");
        item = (UserFixedPeriodItem) getIntent().getSerializableExtra("FIXED_PERIOD_ITEM");
        // Types above 1 hide the to-earn row and its divider. Types 2 and 3 relabel the row, while
        // any higher type keeps the layout's own label and text.
        if (periodType>1) {
            toEarnView.setVisibility(View.GONE);
            toEarnDividerView.setVisibility(View.GONE);
            if (periodType==2) {
                interestLabelText.setText("可退出金额");
                interestMonthText.setText(CommonUtils.formatMoney(item.redeemableAmount) + "元");
            } else if(periodType==3){
                interestLabelText.setText("已退出金额");    
                interestMonthText.setText(CommonUtils.formatMoney(item.redeemedAmount) + "元");
            }
        } else {
            try {
                // interestJson is read as a JSON array: ["8.5"] shows 8.5元 and ["8.5","12"] shows
                // 8.5元 至 12元. From three values on, only the first is shown, and text that does
                // not parse as an array leaves the row empty.
                JSONArray interests = new JSONArray(item.interestJson);
                StringBuilder builder = new StringBuilder(interests.optString(0));
                builder.append("元");
                if (interests.length() == 2) {
                    builder.append(" 至 ").append(interests.optString(1)).append("元");
                } 
                interestMonthText.setText(builder.toString());
            } catch (JSONException e) { 
                e.printStackTrace();
                interestMonthText.setText("");
            }
        }
        monthText.setText(" | " + item.totalMonths + "个月");
        idText.setText(item.planId);
        amountText.setText(CommonUtils.formatMoney(item.amount) + "元");
        interestText.setText(CommonUtils.formatMoney(item.interest) + "元");
        interestToEarnText.setText(CommonUtils.formatMoney(item.interestToEarn) + "元");
        // substring(0, 10) keeps the first ten characters of each date string and throws
        // StringIndexOutOfBoundsException if the string is shorter.
        addTimeText.setText(item.startDate.substring(0, 10));
        // An incomeType ending in 1 reads 收益再投资; anything else reads 按月结算收益.
        incomeTypeText.setText(item.incomeType.endsWith("1") ? "收益再投资" : "按月结算收益");
        endTimeText.setText(item.endDate.substring(0, 10));
        startTimeText.setText(item.startDate.substring(0, 10));
        // An empty or null leftMonths hides the whole row.
        if (TextUtils.isEmpty(item.leftMonths)) {
            leftMonthView.setVisibility(View.GONE);
        } else {
            leftMonthText.setText(item.leftMonths + "个月");
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvReturn:
                finish();
                break;
            case R.id.mTvUserFixedDetailProtectPlan:
            // The intent field is reused by each branch that starts an activity; this one passes
            // PRINCIPAL_INTEREST_URL under the key principalandinterest.
            intent=new Intent(this, PrincipalAndInterestActivity.class);
                intent.putExtra("principalandinterest",PageConstants.PRINCIPAL_INTEREST_URL);
                startActivity(intent);
                break;
            case R.id.mTvFixedPeriodDetailProtocol:
                openWebPage(PageConstants.PLAN_PROTOCOL_URL + "&plan_id=" + item.planId, true);
                break;
            case R.id.mTvFixedPeriodDetailLendList:
                // PLAN_ID is the key FixedLendListActivity reads for its PlanLendListRequest.
                intent = new Intent(this, FixedLendListActivity.class);
                intent.putExtra("PLAN_ID", item.planId);
                startActivity(intent);
                break;
        }
    }
}
