package com.ixlelor.licai.finance.adapter;

import android.text.TextUtils;
import android.view.View;

/**
 * Opens the adapter's footer link in WebViewActivity with isAddTitle set to true.
 */
class ProductLinkClickListener implements View.OnClickListener {

    final ProductListAdapter adapter;

    ProductLinkClickListener(ProductListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // A null footerData, or an empty or null link, is ignored.
        String data = adapter.footerData == null ? null : adapter.footerData.getLink();
        if (!TextUtils.isEmpty(data)) {
            adapter.openLink(data, true);
        }
    }
}
