/*
 * Keeps the grid view of one group row so a recycled row skips the lookup.
 */
package com.ixlelor.licai.mine.a;

import com.ixlelor.licai.mine.ui.view.MyGridView;

class ProductGroupViewHolder {
    MyGridView gridView;

    final ProductGroupAdapter adapter;

    ProductGroupViewHolder(ProductGroupAdapter adapter) {
        this.adapter = adapter;
    }
}
