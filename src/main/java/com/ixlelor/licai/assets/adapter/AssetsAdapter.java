/*
 * Adapts a caller-owned list of asset detail items to plan rows with title, status and amount. The
 * list is held by reference and not copied, so items the caller appends show up after
 * notifyDataSetChanged.
 */
package com.ixlelor.licai.assets.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixlelor.licai.R;
import com.ixlelor.licai.assets.model.AssetDetailItem;

import java.util.List;

/**
 * Plan rows of the asset detail list; the list is the caller's, appended to in place.
 */
public class AssetsAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<AssetDetailItem> items;

    public AssetsAdapter(Context context, List<AssetDetailItem> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view draws no rows instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new row is inflated only when no recycled view is passed; otherwise all three
            // texts are overwritten.
            convertView = inflater.inflate(R.layout.item_assets_plan, parent, false);
        }
        AssetDetailItem item = items.get(position);
        ((TextView) convertView.findViewById(R.id.item_assets_plan_title)).setText(item.getAssetTypeTitle());
        ((TextView) convertView.findViewById(R.id.item_assets_plan_status)).setText(item.getAssertStatus());
        ((TextView) convertView.findViewById(R.id.item_assets_plan_amount)).setText(item.getPlanMoneyAmount());
        // The same view is returned whether new or recycled.
        return convertView;
    }
}
