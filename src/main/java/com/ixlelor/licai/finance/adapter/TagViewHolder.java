/*
 * Holds a tag row's TextView, which ProductTagContainer stores as the view's tag.
 */
package com.ixlelor.licai.finance.adapter;

import android.widget.TextView;

public class TagViewHolder {
    public TextView text;
}
