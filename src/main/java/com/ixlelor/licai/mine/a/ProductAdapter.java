/*
 * Fills the product cells of one grid: each Product becomes an inflated item_product view whose
 * icon, title, description and divider visibility are set from that product. getView caches the
 * child views in a ProductViewHolder kept as the view tag, and attaches a fresh
 * ProductClickListener carrying the cell position. That listener calls back into handleClick,
 * which either opens AccountSettingActivity or hands a URL to the hosting MainActivity's web view,
 * chosen by the product's cellId and relevanceId.
 */
package com.ixlelor.licai.mine.a;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlelor.licai.R;
import com.ixlelor.licai.base.BaseApp;
import com.ixlelor.licai.constants.WebUrls;
import com.ixlelor.licai.model.MineInfo.Product;
import com.ixlelor.licai.ui.account.AccountSettingActivity;
import com.ixlelor.licai.ui.main.MainActivity;
import com.ixlelor.licai.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends BaseAdapter {
	
	/**
	 * Package-private so ProductClickListener can start activities from it; handleClick casts it
	 * to MainActivity, so any other Activity type throws ClassCastException there.
	 */
	Activity activity;

	/**
	 * 数据源
	 */
	List<Product> products;
	
	private LayoutInflater inflater;

	public ProductAdapter(Activity activity, List<Product> products) {
		this.activity = activity;
		// A null list is replaced by an empty one so getCount and getView never see null; a
		// non-null list is kept as passed, not copied.
		if (products != null) {
			this.products = products;
		} else {
			this.products = new ArrayList<Product>();
		}

		inflater = LayoutInflater.from(activity);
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Child views are looked up only when a new cell is inflated; recycled cells reuse the
		// holder saved in the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_product, null);
			ProductViewHolder holder = new ProductViewHolder(this);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.product_container);
			holder.icon = (ImageView) convertView.findViewById(R.id.product_icon);
			holder.title = (TextView) convertView.findViewById(R.id.product_title);
			holder.desc = (TextView) convertView.findViewById(R.id.product_desc);
			holder.topDivider = convertView.findViewById(R.id.product_divider_top);
			holder.bottomDivider = convertView.findViewById(R.id.product_divider_bottom);
			convertView.setTag(holder);
		}

		ProductViewHolder holder = (ProductViewHolder) convertView.getTag();

		// A null or empty field resets its view, so a recycled cell does not keep what it showed before.
		if (!TextUtils.isEmpty(products.get(position).getIcon())) {
			ImageLoader.load(products.get(position).getIcon(), holder.icon, R.drawable.xiala);
		} else {
			holder.icon.setImageResource(R.drawable.xiala);
		}
		if (!TextUtils.isEmpty(products.get(position).getTitle())) {
			holder.title.setText(products.get(position).getTitle());
		} else {
			holder.title.setText("");
		}
		if (!TextUtils.isEmpty(products.get(position).getDesc())) {
			holder.desc.setText(products.get(position).getDesc());
		} else {
			holder.desc.setText("");
		}
		// Even positions show the top divider and odd ones hide it; for example positions 0, 2 and
		// 4 show it while 1 and 3 do not.
		if (position % 2 == 0) {
			holder.topDivider.setVisibility(View.VISIBLE);
		} else {
			holder.topDivider.setVisibility(View.GONE);
		}  
		// The bottom divider is hidden on the last pair of positions. With 4 products positions 2
		// and 3 hide it; with 5 products only position 4 does, since it has no partner.
		if (products.size() % 2 == 0) {
			if (position == products.size() - 1 || position == products.size() - 2) {
				holder.bottomDivider.setVisibility(View.GONE);
			} else {
				holder.bottomDivider.setVisibility(View.VISIBLE);
			}
		} else {
			if (position == products.size() - 1) {
				holder.bottomDivider.setVisibility(View.GONE);
			} else {
				holder.bottomDivider.setVisibility(View.VISIBLE);
			}
		} 

		// A new listener is set on every bind so a recycled cell carries its current position, not
		// the one it was first inflated for.
		holder.container.setOnClickListener(new ProductClickListener(this, position));
		
		return convertView;
	}
	/**
	 * Does nothing when cellId is empty or is neither "0" nor "1"; under "0" only relevanceId
	 * "41201" leads anywhere.
	 */
	final void handleClick(int position, List<Product> products) {
		if(!TextUtils.isEmpty(products.get(position).getCellId())){
			if("0".equals(products.get(position).getCellId())){
				if("41201".equals(products.get(position).getRelevanceId())){
					((MainActivity)activity).trackEvent("V004-10");
					activity.startActivity(new Intent(activity, AccountSettingActivity.class));
				}
				if("2".equals(products.get(position).getRelevanceId())){
				}
			}
			
			if("1".equals(products.get(position).getCellId())){
				String url = products.get(position).getUrl();
				if(!TextUtils.isEmpty(url)){
					// The from parameter is added only once. Example: "p?id=3" becomes
					// "p?id=3&from=app_" followed by the version string, while a URL without "?"
					// gets WebUrls.appVersionParam appended instead.
					if(!url.contains("from=app")) {
						if(url.contains("?")){
							url = url + "&from=app_" + BaseApp.getVersionStr();
						}else{
							url = url + WebUrls.appVersionParam;
						}
					}
					((MainActivity)activity).openWebView(url, true);
				}
			}
			
		}
	}
}
