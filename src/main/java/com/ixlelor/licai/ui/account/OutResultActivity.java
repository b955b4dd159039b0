/*
 * Shows the result screen after money leaves the account, either as a demand-account transfer-out
 * or as a withdrawal, chosen by the boolean extra IS_DEMAND_OUT. onCreate sets the layout, binds
 * the text views and then fills them, so initData depends on bindViews having run first. The shown
 * time is the server time formatted to the minute, and the branch picks the title and the arrival
 * wording. The back key, the return icon and the result button all close the screen, but for a
 * withdrawal the back path first opens the trade record list.
 */
package com.ixlelor.licai.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ixlelor.base.BaseActivity;
import com.ixlelor.licai.net.ServerTimeHolder;
import com.ixlelor.licai.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OutResultActivity extends BaseActivity {

    /**
     * Set once in initData and read again in onBackPressed to decide where back leads.
     */
    private boolean isDemandOut = false;    //判断是否爱活期转出
    private TextView withdrawTimeView;  //提现时间
    private TextView withdrawComeTimeView;  //提现金额到账时间
    private TextView withdrawComeTimeView1;  //提现金额到账时间， 说明
    private TextView resultTitleView;  //标题
    private TextView payResultInfoView;  //到账说明

    private void bindViews() {
        withdrawTimeView = (TextView) findViewById(R.id.mTvWithdrawTime);
        withdrawComeTimeView = (TextView) findViewById(R.id.mTvWithdrawComeTime);
        withdrawComeTimeView1 = (TextView) findViewById(R.id.mTvWithdrawComeTime1);
        resultTitleView = (TextView) findViewById(R.id.mTvOutResultTitle);
        payResultInfoView = (TextView) findViewById(R.id.mTvPayResultInfo3);
    }

    private void initData() {
        // 获取提现时间
        isDemandOut = getBooleanExtra2("IS_DEMAND_OUT");
        // Minute precision, so the shown time drops seconds. The time comes from ServerTimeHolder, not
        // from the Date default.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        withdrawTimeView.setText(format.format(new Date(ServerTimeHolder.getServerTime())));

        // Only the demand branch shrinks both arrival lines to 13sp; the withdrawal branch keeps
        // the size from the layout.
        if(isDemandOut) {
            resultTitleView.setText("转出结果");
            payResultInfoView.setText("预计到账时间");
            withdrawComeTimeView.setText("9：00-17：00转出，2小时内到桔子理财总账户");
            withdrawComeTimeView1.setText("17：00后转出，次日9:00后到桔子理财总账户");
            withdrawComeTimeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            withdrawComeTimeView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        }
        else{
            resultTitleView.setText("提现结果");
            payResultInfoView.setText("T+1到账");
            withdrawComeTimeView.setText("17:00前提现，当天到");
            withdrawComeTimeView1.setText("17:00后提现，次日到");
        }
    }

    /**
     * 返回键
     *
     * @return boolean
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sending the back key into onBackPressed makes it act like the return icon; returning
        // true stops the default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // A demand transfer just closes and returns to the caller; a withdrawal opens the trade
        // record list and then closes, so this screen is not left beneath it.
        if(isDemandOut) {
            finish();
        }
        else {
            //返回交易记录 判断从哪里提现 爱活期 还是 定期
            Intent intent = new Intent(OutResultActivity.this, AllTradeRecodeActivity.class);
            startActivity(intent);
            finish();
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mIvReturn:
                onBackPressed();
                break;
            // Unlike the back path, this button closes without opening the trade record list,
            // whichever kind of transfer this was.
            case R.id.mBtWithDrawResult:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.out_result_activity);
        bindViews();
        initData();
    }
}
