/*
 * Finish callback for the header sell-time countdown in FinanceFragment; when it ends, the index
 * request is reissued so the page reloads.
 */
package com.ixlelor.licai.finance.ui;

import com.ixlelor.licai.util.FinishCallback;

class FinanceFragmentTimerCallback implements FinishCallback {

    final FinanceFragment fragment;

    FinanceFragmentTimerCallback(FinanceFragment ff){
        fragment=ff;
    }

    @Override
    public void onCountdownFinished() {
        // 倒计时结束后重新请求数据
        fragment.unregisterEvents();
    }
}
