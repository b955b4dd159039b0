/*
 * Lists the lends under one plan as a paged list and opens a detail screen for a tapped row. The
 * plan id arrives in the "PLAN_ID" extra, which UserFixedPeriodDetailActivity supplies.
 * PageListView then drives this activity through PageCallback: createPageLoader builds a
 * PlanLendListRequest for that id, onPageLoaded hands each page to the adapter, and onLoadError
 * passes the failure to the LoadingHelper.
 */
package com.ixlelor.licai.ui.fixed_period;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.ixlelor.base.BaseActivity;
import com.ixlelor.licai.R;
import com.ixlelor.licai.ui.view.LoadingHelper;
import com.ixlelor.pageListview.PageCallback;
import com.ixlelor.pageListview.PageListView;
import com.ixlelor.pageListview.PageLoader;

public class FixedLendListActivity extends BaseActivity implements PageCallback {
  
    private PageListView listView;
    private LoadingHelper loadingHelper;
    private  String planId;
    private FixedLendListAdapter adapter;

  @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fixed_lend_list);
        shouldReturnHome();
    }

    /**
     * Sets planId, the adapter and the list before loadingHelper.retry(), because the PageCallback
     * methods read all three.
     */
    private void shouldReturnHome() {
        planId = getStringExtra2("PLAN_ID");
        listView = (PageListView) findViewById(R.id.mPlvFixedLendList);
        loadingHelper = (LoadingHelper) findViewById(R.id.mLhFixedLendList);
        loadingHelper.bindListView(listView);
        loadingHelper.setEmptyText("暂无数据");
        listView.setCallBack(this);
        adapter = new FixedLendListAdapter(this);
        listView.setAdapter(adapter);
        loadingHelper.retry();
    }

    @Override
    public PageLoader createPageLoader() {
        return new PlanLendListRequest(planId);
    }

    @Override
    public int onPageLoaded(Object response) {
        loadingHelper.hide();
        PageResult result = (PageResult) response;
        listView.setTotalPages(result.totalPages);
        int loadedCount = result.items.size();
        adapter.setItems(result.items);
        return loadedCount;
    }
    
     /**
      * Starts true and is cleared on the first tap, so later taps skip starting another detail
      * screen; a LendListRefreshTask is still posted 1000 ms after every tap.
      */
     boolean detailOpened = true;
    @Override
    public void onItemClick(int position, Object item) {
        if(detailOpened){
			detailOpened = false;
        Intent intent = new Intent(this, FixedLendDetailActivity.class);
        intent.putExtra("FIXED_LEND_ITEM", adapter.getItem(position));
        startActivity(intent);
		}
		new Handler().postDelayed(new LendListRefreshTask(this),1000);
    }

    @Override
    public void onLoadError(String result, int code) {
        loadingHelper.showState(result, code);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvReturn:
                finish();
                break;
        }
    }
}
