/*
 * Handles taps on product rows by looking up the product at the tapped position in the fragment's
 * loaded userAssets and acting on its type. Types "31", "32", "10" and "12" all start
 * AssetsCommonActivity with the product's id and type as extras, storing the Intent in the
 * fragment's shared intent field. Type "20" instead opens the demand URL from asset info in a web
 * view. Any other type does nothing.
 */
package com.ixlelor.licai.assets.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.ixlelor.licai.base.BaseApp;

class ProductItemClickListener implements AdapterView.OnItemClickListener {
    final AssetsFragment fragment;

    ProductItemClickListener(AssetsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any exception in the lookup or launch, such as a position beyond the product array, is
        // caught here, and the tap is dropped without a message.
        try {
            if (fragment.userAssets !=null && fragment.userAssets.getProductArr() != null) {
                String productType = fragment.userAssets.getProductArr().get(position).getProductType();
                // Types "31", "32" and "10" differ only in the code passed to showMessage. Type
                // "12" starts the same activity but sends no message.
                if ("31".equals(productType)) {
                    fragment.showMessage("V003-6");
                    fragment.intent = new Intent(BaseApp.getInstance().getBaseContext(), AssetsCommonActivity.class);
                    fragment.intent.putExtra("product_id", fragment.userAssets.getProductArr().get(position).getProductId());
                    fragment.intent.putExtra("product_type", productType);
                    fragment.startActivity(fragment.intent);
                }
                if ("32".equals(productType)) {
                    fragment.showMessage("V003-7");
                    fragment.intent =new Intent(BaseApp.getInstance().getBaseContext(), AssetsCommonActivity.class);
                    fragment.intent.putExtra("product_id", fragment.userAssets.getProductArr().get(position).getProductId());
                    fragment.intent.putExtra("product_type", productType);
                    fragment.startActivity(fragment.intent);
                }
                if ("10".equals(productType)) {
                    fragment.showMessage("V003-8");
                    fragment.intent = new Intent(BaseApp.getInstance().getBaseContext(), AssetsCommonActivity.class);
                    fragment.intent.putExtra("product_id", fragment.userAssets.getProductArr().get(position).getProductId());
                    fragment.intent.putExtra("product_type", productType);
                    fragment.startActivity(fragment.intent);
                }
                if ("12".equals(productType)) {
                    fragment.intent = new Intent(BaseApp.getInstance().getBaseContext(), AssetsCommonActivity.class);
                    fragment.intent.putExtra("product_id", fragment.userAssets.getProductArr().get(position).getProductId());
                    fragment.intent.putExtra("product_type", productType);
                    fragment.startActivity(fragment.intent);
                }
                // Type "20" uses no per-product data. It opens the page-wide demand URL and does
                // nothing when asset info or that URL is missing.
                if ("20".equals(productType)) {
                    if (fragment.userAssets.getAssetInfo() != null
                            && !TextUtils.isEmpty(fragment.userAssets.getAssetInfo().getDemandUrl())) {
                        fragment.showMessage("V003-9");

                        fragment.openWebView(fragment.userAssets.getAssetInfo().getDemandUrl(), true);
                    }
                }
            }
        } catch (Exception e) {

        }
    }
}
