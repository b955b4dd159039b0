/*
 * Shows a list of TransRecord entries as rows inflated from item_product_trans_record. On the
 * first use of a row view, getView looks up its child views once into a ProductInfoViewHolder and
 * stores that holder as the view's tag, so a recycled row reuses it. Each call then refills the
 * row: the status picks an icon, and the text comes from the record and from its first two
 * borrowers entries. The name and both borrower values lose their first character through
 * trimFirstChar.
 */
package com.ixlelor.licai.finance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixlelor.licai.R;
import com.ixlelor.licai.finance.model.TransRecord;
import com.ixlelor.licai.util.NumberParseUtil;
import com.ixlelor.licai.view.IconTextView;

import java.util.List;

/**
 * Description: 产品列表适配器
 */
public class ProductInfoAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, not copied, and must be non-null because getCount calls size() on it
     * directly.
     */
    private List<TransRecord> items;
    private LayoutInflater inflater;

    public ProductInfoAdapter(Context context, List<TransRecord> items) {
        this.context = context;
        this.items = items;
        // Created once here so getView does not build an inflater for every new row.
        this.inflater = LayoutInflater.from(context);
    }

    //删掉字符串的第一个字
    private String trimFirstChar(String src){
        // src must be non-null with at least one character, or substring throws; for example
        // "a123" becomes "123".
        String dest = src.substring(1, src.length());
        return dest;
    }

    public TransRecord getDetail(int position) {
        // An out-of-range position throws from List.get; no bounds check is made here.
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getDetail(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductInfoViewHolder holder;
        // A null convertView means no recycled row is available, so the views are inflated and
        // looked up once.
        if (convertView == null) {
            holder = new ProductInfoViewHolder();
            convertView = inflater.inflate(R.layout.item_product_trans_record, null);

            holder.statusIcon = (IconTextView) convertView.findViewById(R.id.status_icon);
            holder.statusText = (TextView) convertView.findViewById(R.id.status_text);
            holder.arrowIcon = (IconTextView) convertView.findViewById(R.id.arrow_icon);
            holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
            holder.valueText = (TextView) convertView.findViewById(R.id.value_text);
            holder.rateText = (TextView) convertView.findViewById(R.id.rate_text);
            holder.infoIcon = (IconTextView) convertView.findViewById(R.id.info_icon);
            holder.yieldText = (TextView) convertView.findViewById(R.id.yield_text);
            holder.periodText = (TextView) convertView.findViewById(R.id.period_text);
            holder.tipIcon = (IconTextView) convertView.findViewById(R.id.tip_icon);
            holder.amountText = (TextView) convertView.findViewById(R.id.amount_text);
            holder.noteText = (TextView) convertView.findViewById(R.id.note_text);

            // The tag carries the holder to the else branch when this view is later recycled for
            // another position.
            convertView.setTag(holder);
        } else {
            holder = (ProductInfoViewHolder) convertView.getTag();
        }

        //如果是已转让
        if(NumberParseUtil.toInt(items.get(position).getStatus()) == 0){
            // A status that parses to 0 gets the transfer-yes icon.
            holder.statusIcon.setText(R.string.icon_transfer_yes);
        }
        //如果是已转入
        else if(NumberParseUtil.toInt(items.get(position).getStatus()) == 1){
            // A status that parses to 1 gets the transfer-in icon.
            holder.statusIcon.setText(R.string.icon_transfer_in);
        }
        else {
            // Any other status clears the icon, so a recycled row does not keep the previous
            // record's icon.
            holder.statusIcon.setText("");
        }
        holder.statusText.setText(items.get(position).getStatusText());
        holder.arrowIcon.setText(R.string.icon_arrow_one);
        holder.nameText.setText(trimFirstChar(items.get(position).getName()));
        holder.valueText.setText(items.get(position).getValue());
        // getBorrowers() must hold at least two entries: entry 0 gives the rate label and yield
        // value, and entry 1 gives the period label and amount value.
        holder.rateText.setText(items.get(position).getBorrowers().get(0).getLabel());
        holder.infoIcon.setText(R.string.icon_arrow_one);
        holder.yieldText.setText(trimFirstChar(items.get(position).getBorrowers().get(0).getValue()));
        holder.periodText.setText(items.get(position).getBorrowers().get(1).getLabel());
        holder.tipIcon.setText(R.string.icon_arrow_one);
        holder.amountText.setText(trimFirstChar(items.get(position).getBorrowers().get(1).getValue()));
        holder.noteText.setText(items.get(position).getNote());

        return convertView;
    }

}
