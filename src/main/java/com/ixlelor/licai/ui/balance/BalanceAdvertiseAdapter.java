/*
 * Adapts a list of advertisement products to rows that each show one image. getView reuses a
 * recycled row's ProductViewHolder or inflates snippet_balance_ad with a new holder, then
 * bindProduct loads the product's image with Glide.
 */
package com.ixlelor.licai.ui.balance;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixlelor.licai.R;
import com.ixlelor.licai.model.BalanceAdvertise;

import java.util.List;

public class BalanceAdvertiseAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;

	private List<BalanceAdvertise.Product> products;

	public BalanceAdvertiseAdapter(Context context, List<BalanceAdvertise.Product> products) {
		this.context = context;
		this.products = products;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * The image view's tag under R.id.balance_ad_image remembers the URL last loaded into it. A
	 * recycled row that already shows the same URL skips a new Glide request, and an empty URL
	 * leaves the current image in place.
	 */
	private void bindProduct(ProductViewHolder vh, BalanceAdvertise.Product product) {
		if (!TextUtils.isEmpty(product.getAdvertisingImage()) &&
				!product.getAdvertisingImage().equals(vh.imageView.getTag(R.id.balance_ad_image))) {
			Glide.with(context)
					.load(product.getAdvertisingImage()).asBitmap()
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.override(Integer.MIN_VALUE, Integer.MIN_VALUE)
					.error(R.drawable.ic_balance_ad_default)
					.into(vh.imageView);
			vh.imageView.setTag(R.id.balance_ad_image, product.getAdvertisingImage());
		}
	}

	@Override
	public int getCount() {
		return products.size();
	}

	@Override
	public Object getItem(int position) {
		return products.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids match items only while the list is unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with a null parent, so the list applies none of the layout parameters set
			// on the root of snippet_balance_ad.
			convertView = this.inflater.inflate(R.layout.snippet_balance_ad, null);

			ProductViewHolder vh = new ProductViewHolder(this);
			vh.imageView = (ImageView) convertView.findViewById(R.id.balance_ad_image);
			convertView.setTag(vh);
		}
		ProductViewHolder viewHolder = (ProductViewHolder) convertView.getTag();
		bindProduct(viewHolder, products.get(position));
		return convertView;
	}
}
