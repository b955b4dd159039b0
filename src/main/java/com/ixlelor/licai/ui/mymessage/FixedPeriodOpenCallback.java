/*
 * On success it ignores the parsed result and scans the product list cached on BaseApp instead.
 * The intent it was given is filled with the chosen index and button text and then started; on
 * error it only shows a toast.
 */
package com.ixlelor.licai.ui.mymessage;

import android.content.Intent;

import com.ixlelor.base.BaseActivity;
import com.ixlelor.base.BaseApp;
import com.ixlelor.licai.finance.model.FinanceHomeInfo;
import com.ixlelor.licai.net.ResponseCallback;
import com.ixlelor.licai.ui.home.ProductItem;
import com.ixlelor.licai.ui.pay.ProductType;

import java.util.ArrayList;

/**
 * Message action 4007: once the product list has loaded (ProductIndexRequest caches it for the
 * purchase screens), opens FixedPeriodActivity on the first fixed product whose 加入 is enabled.
 */
class FixedPeriodOpenCallback implements ResponseCallback<FinanceHomeInfo> {
    private final BaseActivity activity;
    private final Intent intent;

    FixedPeriodOpenCallback(BaseActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onSuccess(FinanceHomeInfo result) {
        ArrayList<ProductItem> items = BaseApp.getInstance().getItems();
        // When items is null, or when no enabled fixed product is found, nothing opens.
        for (int i = 0; items != null && i < items.size(); i++) {
            ProductItem product = items.get(i);
            if (product.available && product.productType == ProductType.FIXED_PERIOD) {
                // The index is the product's position in the cached list; for example, it is 2
                // when the first two items are not enabled fixed products.
                intent.putExtra("HOME_CONTENT_INDEX", i);
                intent.putExtra("joinnow", product.buttonText);
                intent.putExtra("available", true);
                activity.startActivity(intent);
                // Stops at the first match, so at most one screen opens.
                return;
            }
        }
    }

    @Override
    public void onError(String errCode, String errMsg) {
        activity.showShortToast(errMsg);
    }
}
