/*
 * Handles taps on rows of the assets list in AssetsFragment2: it passes a product-type code to the
 * owner's showMessage, then opens the tapped item's detail URL in a web view.
 */
package com.ixlelor.licai.assets.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.ixlelor.licai.assets.model.AssetDetailItem;

import java.util.List;

class AssetItemClickListener implements AdapterView.OnItemClickListener {
    final AssetsFragment2 owner;

    AssetItemClickListener(AssetsFragment2 assetsFragment2) {
        owner = assetsFragment2;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        try {
            // Only types 31, 32 and 10 send a code; other types send none.
            if ("31".equals(owner.productType)) {
                owner.showMessage("V003-6-3");
            }
            if ("32".equals(owner.productType)) {
                owner.showMessage("V003-7-3");
            }
            if ("10".equals(owner.productType)) {
                owner.showMessage("V003-8-3");
            }
            if (owner.assetsBean != null) {
                List<AssetDetailItem> items = owner.assetsBean.getAssetDetails();
                // the first two list rows are headers
                if (position >= 2) {
                    if (items != null) {
                        // Position 2 maps to the first detail item at index 0; a position past the
                        // end of the list throws, and the catch below absorbs it.
                        AssetDetailItem item = items.get(position - 2);
                        if (item != null) {
                            String redirectUrl = item.getDetailUrl();
                            // Items without a URL do nothing.
                            if (!TextUtils.isEmpty(redirectUrl)) {
                                owner.openWebView(redirectUrl, true);
                            }

                        }

                    }

                }

            }
        } catch (Exception e) {
        }
    }
}
