/*
 * Adapts the card entries of a user's assets to rows with an icon, a title and an info title. The
 * icon is loaded from each card's URL through ImageLoader. Rows are reused when the list view
 * supplies a recycled view.
 */
package com.ixlelor.licai.assets.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlelor.licai.R;
import com.ixlelor.licai.model.UserAssets;
import com.ixlelor.licai.util.ImageLoader;

import java.util.List;

/**
 * Card rows of the assets tab (icon, title and info title).
 */
public class CardAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<UserAssets.CardArr> cards;

    public CardAdapter(Context context, List<UserAssets.CardArr> cards) {
        this.inflater = LayoutInflater.from(context);
        this.cards = cards;
    }

    @Override
    public int getCount() {
        // A null card list counts as empty.
        return cards == null ? 0 : cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_assets_card, parent, false);
        }
        UserAssets.CardArr card = cards.get(position);
        // Passes the card's icon URL, the row's image view and the bank-card drawable to
        // ImageLoader. Recycled rows get the load call again for their new card.
        ImageLoader.load(card.getIconUrl(), (ImageView) convertView.findViewById(R.id.item_assets_card_icon), R.drawable.ico_bank_card);
        ((TextView) convertView.findViewById(R.id.item_assets_card_title)).setText(card.getCardTitle());
        ((TextView) convertView.findViewById(R.id.item_assets_card_info_title)).setText(card.getCardInfoTitle());
        return convertView;
    }
}
