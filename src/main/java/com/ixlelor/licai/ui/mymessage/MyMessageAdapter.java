/*
 * Turns each message into a plain TextView row of the paged list, with an unread mark, the title
 * and the time on two lines.
 */
package com.ixlelor.licai.ui.mymessage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlelor.pageListview.PageAdapter;

import java.util.List;

/**
 * 消息列表: 每行显示标题和时间, 未读的标"未读".
 */
public class MyMessageAdapter extends PageAdapter<MyMessageItem> {
    private final Context context;

    public MyMessageAdapter(Context context) {
        this.context = context;
    }

    public void addItems(List<MyMessageItem> messages) {
        addData(messages);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views that are not TextViews are replaced by a new one.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        MyMessageItem item = getItem(position);
        row.setPadding(30, 30, 30, 30);
        // Status "0" gives "[未读] A\nT" for title A and time T; any other status, null included,
        // gives just "A\nT".
        row.setText(("0".equals(item.status) ? "[未读] " : "") + item.title + "\n" + item.time);
        return row;
    }
}
