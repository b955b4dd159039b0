/*
 * Shows the user's trade records as a paged list. PageListView calls back into this activity for a
 * TradeRecodePageAdapter loader. Each loaded TradeRecodeResult sets the total page count and
 * appends its records to TradeRecodeAdapter. LoadingHelper starts the first load, hides on data
 * and shows the error state on failure.
 */
package com.ixlelor.licai.ui.account;

import com.ixlelor.c.ResourceReleaser;
import android.os.Bundle;
import android.view.View;

import com.ixlelor.base.BaseActivity;
import com.ixlelor.licai.R;
import com.ixlelor.licai.ui.view.LoadingHelper;
import com.ixlelor.pageListview.PageCallback;
import com.ixlelor.pageListview.PageListView;
import com.ixlelor.pageListview.PageLoader;

/**
 * 交易记录
 * 
 */
public class AllTradeRecodeActivity extends BaseActivity implements
		PageCallback {

	private TradeRecodeAdapter tradeRecodeAdapter;
	private PageListView listView;
	private LoadingHelper loadingHelper;

	private void applyMiuiStatusBarMode() {
		listView = (PageListView) findViewById(R.id.mLvTradeRecode);
		loadingHelper = (LoadingHelper) findViewById(R.id.mLhAllTradeRecodeHelper);
	}

	/**
	 * The callback and adapter are set before bindListView and retry, so the first load has
	 * somewhere to deliver.
	 */
	private void initList() {
		tradeRecodeAdapter = new TradeRecodeAdapter(this);
		listView.setCallBack(this);
		listView.setAdapter(tradeRecodeAdapter);
		loadingHelper.bindListView(listView);
		loadingHelper.retry();
	}

	@Override
	public PageLoader createPageLoader() {
		return new TradeRecodePageAdapter();
	}

	/**
	 * Returns the number of records in this page to the list view, after appending them.
	 */
	@Override
	public int onPageLoaded(Object data) {
		loadingHelper.hide();
		listView.setTotalPages(((TradeRecodeResult) data).totalPages);
		int size = ((TradeRecodeResult) data).records.size();
		tradeRecodeAdapter.addData(((TradeRecodeResult) data).records);
		return size;
	}

	@Override
	public void onPageChanged(int pageCount, Object error) {

	}

	/**
	 * Errors go to LoadingHelper, which shows the message and code in place of the list.
	 */
	@Override
	public void onLoadError(String msg, int errorCode) {
		loadingHelper.showState(msg, errorCode);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mIvReturn:
			finish();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_all_trade_recode);
		applyMiuiStatusBarMode();
		initList();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ResourceReleaser.release();
	}
}
