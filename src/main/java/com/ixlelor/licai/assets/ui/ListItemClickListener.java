/*
 * Handles item taps on the AssetsCommonActivity list: it logs a tracking event chosen by the
 * activity's product type, then opens the tapped asset detail's URL in a web view when that URL is
 * non-empty.
 */
package com.ixlelor.licai.assets.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.ixlelor.licai.assets.model.AssetDetailItem;

import java.util.List;

class ListItemClickListener implements AdapterView.OnItemClickListener {

    ListItemClickListener(AssetsCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Every step sits inside the try, so any exception from tracking or the list lookup is
        // dropped and the tap simply does nothing more.
        try {
            if ("31".equals(activity.productType)) {
                activity.trackEvent("V003-6-3");
            }

            if ("32".equals(activity.productType)) {
                activity.trackEvent("V003-7-3");
            }

            if ("10".equals(activity.productType))
                activity.trackEvent("V003-8-3");

            if (activity.detailData != null) {
                List<AssetDetailItem> list = activity.detailData.getAssetDetails();
                // the first two list positions are header rows
                if (position >= 2 && list != null) {
                    // Position 2 is list index 0, so position 5 reads index 3; a position past the
                    // list's end throws, and the catch swallows it.
                    AssetDetailItem assetDetailItem = list.get(position - 2);
                    if (assetDetailItem != null) {
                        String url = assetDetailItem.getDetailUrl();
                        if (!TextUtils.isEmpty(url)) {
                            activity.openWebView(url, true);
                        }
                    }
                }
            }
        } catch (Exception ignored) {
            ;
        }
    }

    final AssetsCommonActivity activity;
}
