/*
 * Lists groups of products, one row per group, each row holding a MyGridView. Every getView builds
 * a new ProductAdapter over that group's list and sets it on the row's grid, so the inner grid
 * always reflects the group at the row's current position.
 */
package com.ixlelor.licai.mine.a;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixlelor.licai.R;
import com.ixlelor.licai.model.MineInfo.Product;
import com.ixlelor.licai.mine.ui.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class ProductGroupAdapter extends BaseAdapter {
	private Activity activity;

	/**
	 * 数据源
	 */
	private List<List<Product>> groups;

	private LayoutInflater inflater;

	public ProductGroupAdapter(Activity activity, List<List<Product>> groups) {
		this.activity = activity;
		// A null group list becomes an empty one, so the list shows no rows instead of failing in
		// getCount.
		if (groups != null) {
			this.groups = groups;
		} else {
			this.groups = new ArrayList<List<Product>>();
		}

		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return groups.size();
	}

	@Override
	public Object getItem(int position) {
		return groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_product_container, null);
			ProductGroupViewHolder holder = new ProductGroupViewHolder(this);
			holder.gridView = (MyGridView) convertView.findViewById(R.id.product_content);
			convertView.setTag(holder);
		}

		ProductGroupViewHolder holder = (ProductGroupViewHolder) convertView.getTag();

		// Rebuilt on each bind because a recycled row may have shown another group before.
		ProductAdapter adapter = new ProductAdapter(activity, groups.get(position));
		holder.gridView.setAdapter(adapter);

		return convertView;
	}

}
