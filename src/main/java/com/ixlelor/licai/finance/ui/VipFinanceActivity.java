/*
 * Shows the list of products of one type passed in the launching intent. onCreate binds views and
 * listeners, then requests the list for that type through VipFinanceCallback; showFinanceData
 * binds the title buttons and sets a new ProductListAdapter. Pull-to-refresh calls requestList
 * with the same type, and row taps go to VipFinanceItemClickListener, which reads financeData.
 */
package com.ixlelor.licai.finance.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlelor.licai.R;
import com.ixlelor.licai.base.BaseTintActivity;
import com.ixlelor.licai.constants.CacheKeys;
import com.ixlelor.licai.finance.adapter.ProductListAdapter;
import com.ixlelor.licai.finance.model.FinanceHomeInfo;
import com.ixlelor.licai.finance.request.ProductIndexRequest;
import com.ixlelor.licai.model.UnReadMsgEntity;
import com.ixlelor.licai.net.ResponseCallback;
import com.ixlelor.licai.util.LoadingUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 尊享产品列表
 *
 */
public class VipFinanceActivity extends BaseTintActivity implements View.OnClickListener{

	/**
	 * ListView 控件
	 */
	PullToRefreshListView listView;
	
	private LinearLayout backLayout;
	private LinearLayout refreshLayout;
	private TextView titleBackView;
	private TextView tagView;
	private TextView rightFirstButton;
	private TextView leftFirstButton;
	private TextView leftSecondButton;
	/**
	 * Product type from the intent; requestList reuses it on every pull-to-refresh.
	 */
	private String fromType;
	
	 /** 理财数据的回调对象 */
    private ResponseCallback<FinanceHomeInfo> dataCallback = new VipFinanceCallback(this);
    
	/** 理财模块的数据对象 */
	FinanceHomeInfo financeData;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vip_finance_layout);
		
		applyTint(R.color.grey);
		
		// Views and listeners are bound before loadFromIntent sends the request, so the response
		// is shown into an existing list.
		initViews();
		loadFromIntent();
	}
	
	private void initViews() {
		backLayout = (LinearLayout)findViewById(R.id.title_back_layout);
		refreshLayout = (LinearLayout)findViewById(R.id.title_right_layout);
		titleBackView = (TextView)findViewById(R.id.title_back_view);
		tagView = (TextView)findViewById(R.id.tag_view_back);
		rightFirstButton = (TextView)findViewById(R.id.right_first_button);
		leftFirstButton = (TextView)findViewById(R.id.left_first_button);
		leftSecondButton = (TextView)findViewById(R.id.left_second_button);
		listView = (PullToRefreshListView)findViewById(R.id.vip_financelist_view);
	
		bindListeners();
	}
	
	
	
	private void bindListeners() {
		backLayout.setOnClickListener(VipFinanceActivity.this);
		refreshLayout.setOnClickListener(VipFinanceActivity.this);
		titleBackView.setOnClickListener(VipFinanceActivity.this);
		tagView.setOnClickListener(VipFinanceActivity.this);
		rightFirstButton.setOnClickListener(VipFinanceActivity.this);
		leftFirstButton.setOnClickListener(VipFinanceActivity.this);
		leftSecondButton.setOnClickListener(VipFinanceActivity.this);
		listView.setOnRefreshListener(new VipFinanceRefreshListener(this));
		listView.getRefreshableView().setOnItemClickListener(createItemClickListener());
	}

	/** 显示尊享产品列表 */
	void showFinanceData(boolean fromCache, FinanceHomeInfo page) {
		LoadingUtil.bindPageInfo(page.getPageInfo(), true, titleBackView, tagView, rightFirstButton, leftFirstButton, leftSecondButton);
		// The type string is fixed to "12" here, while FinanceFragment passes an empty string.
		ProductListAdapter adapter = new ProductListAdapter(this, fromCache, "12", page.getProductList(), page.getTitleInfo());
		listView.setAdapter(adapter);
	}

	/**
	 * Unread-message updates are ignored on this screen.
	 */
	@Override
	public void onUnReadMsgUpdated(UnReadMsgEntity unReadMsgEntity) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The back layout closes the screen at once; the back view first tries its tag URL and
		// closes only when there is none.
		case R.id.title_back_layout:
			this.finish();
			break;
		case R.id.title_back_view:
			// 返回
			if (!handleTagClick(titleBackView)) {
				this.finish();
			}
			break;
		case R.id.tag_view_back:
			if (!handleTagClick(tagView)) {
			}
			// 只处理标签按钮
			break;
		case R.id.right_first_button:
			// 右侧按钮
			if (!handleTagClick(rightFirstButton)) {
			}
			// 只处理右侧按钮
			break;
		case R.id.left_first_button:
			if (!handleTagClick(leftFirstButton)) {
			}
			break;
		case R.id.left_second_button:
			if (!handleTagClick(leftSecondButton)) {
			}
			break;
		case R.id.fenqilehao_address_id:
			openWebView(financeData.getTitleInfo().getUrl(), true);
			break;

		default:
			break;
		}
	}
	
	 /** 重新请求尊享产品列表 */
	final void requestList() {
		// Re-requests with the fromType read in loadFromIntent, through the same dataCallback.
		new ProductIndexRequest().requestIndexByType(dataCallback, fromType);
	}
	
	private void loadFromIntent() {
		Intent intent = getIntent();
		if ( intent != null ) {
			// 取出产品类型进行请求
			fromType = intent.getStringExtra(CacheKeys.productTypeKey);
			// Without a type no request is sent and the list stays empty.
			if ( fromType != null ) {
				new ProductIndexRequest().requestIndexByType(dataCallback, fromType);
			}
		}
	}
	
	/**
	 * 尊享产品列表项的点击事件
	 */
	private AdapterView.OnItemClickListener createItemClickListener() {

		return new VipFinanceItemClickListener(this);
	}
	
	/** 标题上ICON按钮的点击事件处理 */
	private boolean handleTagClick(TextView v) {
		boolean handled = false;

		// The tag should hold a URL string; when it is empty nothing opens and false is returned,
		// which lets the back view fall back to finish().
		String url = (String)v.getTag();
		if (!TextUtils.isEmpty(url)) {
			openWebView(url, true);
			handled = true;
		}

		return handled;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	
}
