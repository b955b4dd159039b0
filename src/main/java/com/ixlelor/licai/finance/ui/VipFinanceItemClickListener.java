/*
 * Opens FinanceDetailsActivity for the tapped row of the VIP product list, passing type, id, page
 * id "0" and the month count when present, and sends a tracking event for month counts 3, 6 and
 * 12.
 */
package com.ixlelor.licai.finance.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.ixlelor.licai.constants.CacheKeys;
import com.ixlelor.licai.finance.model.ProductItem;
import com.ixlelor.licai.util.NumberParseUtil;

class VipFinanceItemClickListener implements AdapterView.OnItemClickListener {

    final VipFinanceActivity activity;

    VipFinanceItemClickListener(VipFinanceActivity vfa){
        activity=vfa;
    }

    /**
     * One row precedes the products in this list, so position 1 maps to index 0, unlike the offset
     * of 2 in FinanceFragmentItemClickListener.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // 打开产品详情页
        ProductItem item = activity.financeData.getProductList().get(position-1);
        String type = item.getProductType();
        String itemId = item.getProductId();
        Intent intent = new Intent(activity, FinanceDetailsActivity.class);
        intent.putExtra(CacheKeys.productTypeKey, type);
        intent.putExtra(CacheKeys.productIdKey, itemId);
        intent.putExtra(CacheKeys.productPageIdKey, "0");
        if (!TextUtils.isEmpty(item.getMonNum())) {
            intent.putExtra(CacheKeys.monNumKey, item.getMonNum());
            // The month count is parsed with NumberParseUtil.toInt; only 3, 6 and 12 send an
            // event, and other counts send none.
            if(NumberParseUtil.toInt(item.getMonNum()) == 3){
                activity.trackEvent("V002-2-1");
            }else if(NumberParseUtil.toInt(item.getMonNum())== 6){
                activity.trackEvent("V002-2-2");
            }else if(NumberParseUtil.toInt(item.getMonNum()) == 12){
                activity.trackEvent("V002-2-3");
            }
        }
        activity.startActivity(intent);
    }

}
