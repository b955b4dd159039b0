/*
 * Fills a given LinearLayout with one item_product_tags view per IntroItem. setTags clears the
 * container's old views before adding the new ones. Each view's TextView is kept in a
 * TagViewHolder stored as that view's tag.
 */
package com.ixlelor.licai.finance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlelor.licai.R;
import com.ixlelor.licai.finance.model.IntroItem;

import java.util.List;

/**
 * Description: 产品的标签容器
 */
public class ProductTagContainer {
    private Context context;
    private LinearLayout container;
    private List<IntroItem> tags;
    private LayoutInflater inflater;

    public ProductTagContainer(Context paramContext, LinearLayout paramLinearLayout) {
        this.context = paramContext;
        this.container = paramLinearLayout;
        this.inflater = LayoutInflater.from(paramContext);
    }

    public View buildTagView(int position) {
        // Inflated without a parent (attachToRoot false); setTags attaches the view by calling
        // addView.
        View localView = LayoutInflater.from(this.context).inflate(R.layout.item_product_tags, null, false);
        TagViewHolder holder = new TagViewHolder();
        holder.text = (TextView) localView.findViewById(R.id.tag);
        localView.setTag(holder);
        // Reads tags, so setTags must store the list before calling this method.
        holder.text.setText(this.tags.get(position).getText());
        return localView;
    }

    public void setTags(List<IntroItem> list) {
        // A null list leaves the container and the earlier tags unchanged, while an empty list
        // just clears the container.
        if (list != null) {
            this.tags = list;
            this.container.removeAllViews();
            int i = 0;
            while (i < list.size()) {
                this.container.addView(buildTagView(i));
                i += 1;
            }
        }
    }
}
