/*
 * Shows a read-only detail screen for one fixed-period lend record. onCreate inflates the layout,
 * binds the six text views, then fills them from the FixedLendItem passed under the
 * "FIXED_LEND_ITEM" extra, which FixedLendListActivity puts there when a row is tapped. The same
 * item's id later builds the protocol page address that onClick opens.
 */
package com.ixlelor.licai.ui.fixed_period;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixlelor.base.BaseActivity;
import com.ixlelor.net.PageConstants;
import com.ixlelor.licai.util.CommonUtils;
import com.ixlelor.licai.R;

public class FixedLendDetailActivity extends BaseActivity {
    private TextView nameText;
    private TextView amountText;
    private TextView lendForText;
    private TextView turnForText;
    private TextView timeText;
    private TextView statusText;

    private FixedLendItem lendItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activtiy_fixed_lend_detail);
        applyMiuiStatusBarMode();
        shouldReturnHome();
    }

    /**
     * Only looks up the six text views; it must run before shouldReturnHome, which writes into
     * every one of them.
     */
    private void applyMiuiStatusBarMode() {
        nameText = (TextView) findViewById(R.id.mTvFixedLendDetailName);
        amountText = (TextView) findViewById(R.id.mTvFixedLendDetailAmount);
        lendForText = (TextView) findViewById(R.id.mTvFixedLendDetailLendFor);
        turnForText = (TextView) findViewById(R.id.mTvFixedLendDetailTurnFor);
        timeText = (TextView) findViewById(R.id.mTvFixedLendDetailTime);
        statusText = (TextView) findViewById(R.id.mTvFixedLendDetailStatus);
    }

    private void shouldReturnHome() {
        // The item is kept in a field because onClick still needs its id after setup; the amount
        // goes through CommonUtils.formatMoney and gets 元 appended.
        lendItem = (FixedLendItem) getIntent().getSerializableExtra("FIXED_LEND_ITEM");
        amountText.setText(CommonUtils.formatMoney(lendItem.amount) + "元");
        turnForText.setText(lendItem.turnFor);
        lendForText.setText(lendItem.lendFor);
        timeText.setText(lendItem.time);
        nameText.setText(lendItem.name);
        statusText.setText(lendItem.getStatusText());
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvReturn:
                finish();
                break;
            // Opens the bond protocol page for this lend, whose address is built from the item id
            // followed by PageConstants.BOND_URL_SUFFIX.
            case R.id.mBtFixedLendDetailProtocol:
                openWebPage("https://m.finance.example/plan/bond/" + lendItem.id + ".html" + PageConstants.BOND_URL_SUFFIX, true);
                break;
        }
    }
}
