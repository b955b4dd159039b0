/*
 * Opens the product behind a tapped row of the finance list. The row position is shifted by 2 to
 * index financeData's product list, then the product type picks the target: type "20" opens the
 * product URL in a web view, type "12" opens VipFinanceActivity with that type, and every other
 * type opens FinanceDetailsActivity after a tracking event for some types.
 */
package com.ixlelor.licai.finance.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.ixlelor.licai.constants.CacheKeys;
import com.ixlelor.licai.finance.model.ProductItem;

import java.util.List;

class FinanceFragmentItemClickListener implements AdapterView.OnItemClickListener {

    final FinanceFragment fragment;

    FinanceFragmentItemClickListener(FinanceFragment ff){
        fragment=ff;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Any exception, such as a header tap giving index -2 or -1 or financeData still being
        // null, is swallowed and the tap does nothing.
        try {
            List<ProductItem> data = fragment.financeData.getProductList();
            if (data != null) {
                // Two rows precede the products, so position 2 maps to index 0, as goInvest also
                // assumes.
                ProductItem item = data.get(position - 2);
                String type = item.getProductType();
                String itemId = item.getProductId();
                if ("20".equals(type)) {
                    // 活动的埋点
                    fragment.showMessage("V002-9");
                    fragment.openWebView(item.getProductUrl(), true);
                } else if ("12".equals(type)) {
                    // 尊享产品打开尊享产品列表
                    fragment.showMessage("V002-2");
                    Intent intent = new Intent();
                    intent.setClass(fragment.context, VipFinanceActivity.class);
                    intent.putExtra(CacheKeys.productTypeKey, type);
                    fragment.startActivity(intent);
                } else {
                    // 记录产品的埋点
                    if ("34".equals(type)) {
                        fragment.showMessage("V002-1");
                    } else if ("31".equals(type)) {
                        fragment.showMessage("V002-3");
                    } else if ("32".equals(type)) {
                        fragment.showMessage("V002-4");
                    } else if ("10".equals(type)) {
                        // For type "10" the event depends on the month count "1", "3", "6" or
                        // "12"; any other value, or null, sends none.
                        if (item.getMonNum() != null) {
                            if ("1".equals(item.getMonNum())) {
                                fragment.showMessage("V002-5");
                            } else if ("3".equals(item.getMonNum())) {
                                fragment.showMessage("V002-6");
                            } else if ("6".equals(item.getMonNum())) {
                                fragment.showMessage("V002-7");
                            } else if ("12".equals(item.getMonNum())) {
                                fragment.showMessage("V002-8");
                            }
                        }
                    }

                    // 打开详情页
                    Intent intent = new Intent(fragment.context, FinanceDetailsActivity.class);
                    intent.putExtra(CacheKeys.productTypeKey, type);
                    intent.putExtra(CacheKeys.productIdKey, itemId);
                    // Page id "0" is sent for every product opened here, and the month count only
                    // when it is non-empty.
                    intent.putExtra(CacheKeys.productPageIdKey, "0");
                    // 有月份数目时一并传入
                    if (!TextUtils.isEmpty(item.getMonNum())) {
                        intent.putExtra(CacheKeys.monNumKey, item.getMonNum());
                    }
                    fragment.startActivity(intent);
                }

            }
        } catch (Exception e) {
        }
    }
}
