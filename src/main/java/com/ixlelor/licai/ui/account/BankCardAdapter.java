/*
 * Lists BankCard rows as plain TextViews and tracks one selection in two ways, by row position and
 * by card index; a row shows as selected when either one matches. setSelectedPosition drops the
 * card-index match, so after the first pick only the position counts. getSelectedCard looks only
 * at the position, so when the position is out of range it returns null even if a card index
 * matches.
 */
package com.ixlelor.licai.ui.account;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of cards ("bank  尾号1234") or, in select mode, of bank types; the selected row is marked.
 */
public class BankCardAdapter extends BaseAdapter {
    private final Context context;
    private final boolean selectMode;
    private int selectedPosition;
    private String selectedCardIndex;
    private final ArrayList<BankCard> cards = new ArrayList<BankCard>();

    public BankCardAdapter(Context context, boolean selectMode, int selectedPosition, String selectedCardIndex) {
        this.context = context;
        this.selectMode = selectMode;
        this.selectedPosition = selectedPosition;
        this.selectedCardIndex = selectedCardIndex;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        selectedCardIndex = null;
        notifyDataSetChanged();
    }

    public BankCard getSelectedCard() {
        return selectedPosition >= 0 && selectedPosition < cards.size() ? cards.get(selectedPosition) : null;
    }

    /**
     * Does not notify the view. Call addCards afterwards; it notifies even when given null.
     */
    public void clearCards() {
        cards.clear();
    }

    public void addCards(ArrayList<BankCard> list) {
        if (list != null) {
            cards.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cards.size();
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
        // Reuses the recycled row when it is a TextView; otherwise a new one is made.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        BankCard card = cards.get(position);
        String no = card.cardNo == null ? "" : card.cardNo;
        // For example, cardNo "6222021234" gives the bank name, two spaces, then "尾号1234". In
        // select mode, or when the number is null or shorter than four characters, only the bank
        // name shows.
        row.setText(selectMode || no.length() < 4 ? card.bankName : card.bankName + "  尾号" + no.substring(no.length() - 4));
        row.setPadding(30, 30, 30, 30);
        row.setSelected(position == selectedPosition
                || (card.cardIndex != null && card.cardIndex.equals(selectedCardIndex)));
        return row;
    }
}
