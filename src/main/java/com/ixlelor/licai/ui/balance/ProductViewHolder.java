/*
 * Holds a row's image view so BalanceAdvertiseAdapter.getView can rebind a recycled row without
 * searching its views again.
 */
package com.ixlelor.licai.ui.balance;

import android.widget.ImageView;

class ProductViewHolder {
	ImageView imageView; // 存储广告商品图的视图容器
	final BalanceAdvertiseAdapter owner;
	ProductViewHolder(BalanceAdvertiseAdapter owner) {
		this.owner = owner;
	}
}
