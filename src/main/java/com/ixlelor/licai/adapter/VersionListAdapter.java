/*
 * Feeds a list view with version history rows. Each row shows a title line made from the version
 * and date, with the version's content text below it. The list is used as given, and views are
 * reused when the list view passes one back.
 */
package com.ixlelor.licai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixlelor.licai.R;
import com.ixlelor.licai.model.VersionInformation;

import java.util.List;

/**
 * 版本历史列表：版本号、日期、更新内容
 */
public class VersionListAdapter extends BaseAdapter {
    private final Context context;
    private final List<VersionInformation> versions;

    public VersionListAdapter(Context context, List<VersionInformation> versions) {
        this.context = context;
        this.versions = versions;
    }

    @Override
    public int getCount() {
        return versions.size();
    }

    @Override
    public Object getItem(int position) {
        return versions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when there is no recycled view; otherwise the old row's text
            // views are overwritten.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_version, parent, false);
        }
        VersionInformation item = versions.get(position);
        ((TextView) convertView.findViewById(R.id.item_version_name)).setText("V" + item.getVersion() + "  " + item.getDate());
        ((TextView) convertView.findViewById(R.id.item_version_content)).setText(item.getContent());
        return convertView;
    }
}
