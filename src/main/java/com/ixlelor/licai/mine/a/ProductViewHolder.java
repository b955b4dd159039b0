/*
 * Holds the child views of one product cell, looked up once at inflation and kept as the cell's
 * tag for reuse.
 */
package com.ixlelor.licai.mine.a;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ProductViewHolder {
    RelativeLayout container;

    ImageView icon;

    TextView title;

    TextView desc;

    View topDivider;

    View bottomDivider;

    final ProductAdapter adapter;

    ProductViewHolder(ProductAdapter adapter) {
        this.adapter = adapter;
    }
}
