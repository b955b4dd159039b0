package com.ixlelor.pageListview;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a PageListView: rows of all pages loaded so far; reset() empties it.
 */
public abstract class PageAdapter<T> extends BaseAdapter {
    protected List<T> items = new ArrayList<T>();

    public void addData(List<T> data) {
        if (data != null) items.addAll(data);
        notifyDataSetChanged();
    }

    /** Called with each page: adds its rows (page 1 comes to an adapter PageRequestCallback emptied). */
    public void setItems(List<T> data) {
        addData(data);
    }

    public void reset() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
