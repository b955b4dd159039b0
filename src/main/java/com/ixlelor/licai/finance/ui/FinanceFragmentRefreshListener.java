package com.ixlelor.licai.finance.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.n;

class FinanceFragmentRefreshListener implements n<ListView> {

    final FinanceFragment fragment;

    FinanceFragmentRefreshListener(FinanceFragment ff){
        fragment=ff;
    }

    /**
     * Pull-to-refresh reloads the whole finance index through the same callback used on resume.
     */
    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        fragment.unregisterEvents();
    }
}
