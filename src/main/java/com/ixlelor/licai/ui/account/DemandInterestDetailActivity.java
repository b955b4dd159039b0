/*
 * Shows the total demand interest from the shared AccountInfo and puts a DemandRecordFragment into
 * the content frame. onCreate first binds the total view in applyMiuiStatusBarMode, then
 * shouldReturnHome fills it and adds the fragment, so the two calls must stay in that order.
 */
package com.ixlelor.licai.ui.account;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.ixlelor.base.BaseActivity;
import com.ixlelor.licai.R;
import com.ixlelor.licai.account.AccountInfo;

public class DemandInterestDetailActivity extends BaseActivity
{

	private TextView totalText;

	// -------------------------------------------------
	// 基本Activity生命周期：执行顺序:onCreate----onStart----onResume
	// -------------------------------------------------

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_demand_interest_detail);

		applyMiuiStatusBarMode();
		shouldReturnHome();
	}

	// -------------------------------------------------
	// 基本Activity函数
	// -------------------------------------------------

	public void onClick(View v)
	{

		switch (v.getId())
		{
		case R.id.mIvReturn:
			finish();
			break;
		default:
			break;
		}
	}

	// -------------------------------------------------
	// 本页面独有的处理
	// -------------------------------------------------

	/**
	 * 获取View
	 */
	private void applyMiuiStatusBarMode()
	{

		totalText = (TextView) findViewById(R.id.mTvDemandInterestDetailTotal);
	}

	/**
	 * 初始化数据
	 */
	private void shouldReturnHome()
	{

		totalText.setText(AccountInfo.getInstance().demandInterestTotal);

		DemandRecordFragment recordFragment = new DemandRecordFragment();
		Bundle args = new Bundle();
		args.putInt("FIXED_PERIOD_TYPE", 2);
		// Arguments are set before the fragment is committed, so they are in place when the
		// fragment is created.
		recordFragment.setArguments(args);
		FragmentManager fragmentManager = getSupportFragmentManager();
		// replace swaps out any fragment already in the content frame instead of stacking another
		// one on top.
		fragmentManager.beginTransaction().replace(R.id.mFlDemandInterestDetailContent, recordFragment).commit();
	}

}
