/*
 * Adapts the product entries of a user's assets to rows with name, amount, info title and info
 * amount. setHideMode switches the two amount fields to "****" while names and titles stay
 * visible. Changing the mode does not redraw anything by itself: the caller must refresh the list,
 * for example with notifyDataSetChanged, before the new mode shows.
 */
package com.ixlelor.licai.assets.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixlelor.licai.R;
import com.ixlelor.licai.model.UserAssets;

import java.util.List;

/**
 * Product rows of the assets tab (name, amount, info title and amount); hide mode masks the amounts.
 */
public class ProductAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<UserAssets.ProductArr> products;
    /**
     * False by default, so amounts are shown until setHideMode(true).
     */
    private boolean hideMode;

    public ProductAdapter(Context context, List<UserAssets.ProductArr> products) {
        this.inflater = LayoutInflater.from(context);
        this.products = products;
    }

    public void setHideMode(boolean hideMode) {
        this.hideMode = hideMode;
    }

    @Override
    public int getCount() {
        // A null product list counts as empty.
        return products == null ? 0 : products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_assets_product, parent, false);
        }
        UserAssets.ProductArr product = products.get(position);
        ((TextView) convertView.findViewById(R.id.item_assets_product_name)).setText(product.getProductName());
        ((TextView) convertView.findViewById(R.id.item_assets_product_amount)).setText(hideMode ? "****" : product.getProductAmount());
        ((TextView) convertView.findViewById(R.id.item_assets_product_info_title)).setText(product.getProductInfoTitle());
        ((TextView) convertView.findViewById(R.id.item_assets_product_info_amount)).setText(hideMode ? "****" : product.getProductInfoAmount());
        return convertView;
    }
}
