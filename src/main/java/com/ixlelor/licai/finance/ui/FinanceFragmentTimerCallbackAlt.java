/*
 * Finish callback for FinanceFragment's add-interest countdown; like the header one, it reloads
 * the page by reissuing the index request.
 */
package com.ixlelor.licai.finance.ui;

import com.ixlelor.licai.util.FinishCallback;

class FinanceFragmentTimerCallbackAlt implements FinishCallback {

    final FinanceFragment fragment;

    FinanceFragmentTimerCallbackAlt(FinanceFragment ff){
        fragment=ff;
    }

    @Override
    public void onCountdownFinished() {
        // 倒计时结束后重新请求数据
        fragment.unregisterEvents();
    }
}
