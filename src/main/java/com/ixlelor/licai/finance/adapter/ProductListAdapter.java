/*
 * Renders ProductItem rows from item_product, with a ProductViewHolder cached on each row view and
 * refilled by bindViewHolder on every getView. For each row, bindViewHolder sets the background by
 * tag type and fills the rate line. It shows an activity row driven by the start time and an info
 * row driven by the end time, each as a countdown when the value is numeric and as plain text
 * otherwise. Countdowns run through CountDownUtil unless timersDisabled is set, and on finish
 * their callbacks post a CountDownChangeEvent. Only the last row shows the footer click area, and
 * its listener opens footerData's link in WebViewActivity through openLink.
 */
package com.ixlelor.licai.finance.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixlelor.licai.R;
import com.ixlelor.licai.constants.IntentKeys;
import com.ixlelor.licai.finance.model.FenqiTitle;
import com.ixlelor.licai.finance.model.ProductItem;
import com.ixlelor.licai.util.CountDownUtil;
import com.ixlelor.licai.util.CommonUtils;
import com.ixlelor.licai.util.NumberParseUtil;
import com.ixlelor.licai.view.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class ProductListAdapter extends BaseAdapter {

    private Context context;
    /**
     * The constructor replaces this list with the caller's, which may be null; getCount and
     * getProduct both allow for that.
     */
    private List<ProductItem> products = new ArrayList<>();
    /**
     * Package-private so ProductLinkClickListener can read the link when clicked; it is not copied
     * into the rows.
     */
    FenqiTitle footerData;

    /**
     * When true, numeric start and end times never start a countdown, though their views are still
     * made visible.
     */
    private boolean timersDisabled;
    /**
     * This single field is shared by every row and handed to CountDownUtil.start and cancel.
     */
    private CountDownTimer countDownTimer;
    private LayoutInflater inflater;
    private String productType;

    /**
     * The list is kept by reference; header becomes footerData for the last row and for the click
     * listener.
     */
    public ProductListAdapter(Context mContext, boolean timersDisabled, String productType, List<ProductItem> list, FenqiTitle header) {
        context = mContext;
        products = list;
        footerData = header;
        this.productType = productType;
        this.timersDisabled = timersDisabled;
        inflater = LayoutInflater.from(mContext);
    }

    private void bindViewHolder(final int position, ProductViewHolder holder) {
        // Null only when products is null; a non-null product is required for anything to be
        // bound.
        final ProductItem data = getProduct(position);
        if (data != null) {
            // Only the last row gets the footer icon and text; without footer data it is only made
            // visible. Other rows hide it, also when their view was the last row's.
            if (position == getCount() - 1) {
                holder.clickArea.setVisibility(View.VISIBLE);
                if (footerData != null) {
                    // The icon string is passed through CommonUtils.decodeUnicode before being
                    // shown in the IconTextView.
                    holder.amountTag.setText(CommonUtils.decodeUnicode(footerData.getIcon()));
                    holder.detailText.setText(footerData.getText());
                }
            } else {
                holder.clickArea.setVisibility(View.GONE);
            }
            String tagType = data.getTagType();
            // Tag type "12" gets the stronger panel, and "10" or "20" get the strong one; any
            // other type leaves the background the view already has.
            if ("12".equals(tagType)) {
                holder.itemView.setBackground(ContextCompat.getDrawable(context, R.drawable.panel_layer_stronger));
            } else if ("10".equals(tagType) || "20".equals(tagType)) {
                holder.itemView.setBackground(ContextCompat.getDrawable(context, R.drawable.panel_layer_strong));
            }

            holder.title.setText(data.getTitle());
            holder.name.setText(data.getName());

            // Reset to visible first, because the branch with no rate sets it INVISIBLE and this
            // view may be recycled.
            holder.bottomRow.setVisibility(View.VISIBLE);
            // A non-empty rateText replaces the whole rate display, so the suffix and max rate are
            // hidden.
            if (!TextUtils.isEmpty(data.getRateText())) {
                holder.annualRate.setText(data.getRateText());
                holder.rateSuffix.setVisibility(View.GONE);
                holder.maxRate.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(data.getAnnualRate())) {
                    // "%" is appended only when missing: "8" shows as "8%", while "8%" is kept as
                    // is.
                    if (data.getAnnualRate().contains("%")) {
                        holder.annualRate.setText(data.getAnnualRate());
                    } else {
                        holder.annualRate.setText(data.getAnnualRate() + "%");
                    }
                    holder.rateSuffix.setText(data.getRateSuffix());
                    holder.rateSuffix.setVisibility(View.VISIBLE);
                    holder.maxRate.setVisibility(View.VISIBLE);
                    // getMaxRate() must be non-null here since contains is called on it; it
                    // follows the same "%" rule.
                    if (data.getMaxRate().contains("%")) {
                        holder.maxRate.setText(data.getMaxRate());
                    } else {
                        holder.maxRate.setText(data.getMaxRate() + "%");
                    }

                } else{
                    // INVISIBLE rather than GONE keeps the row's space in the layout.
                    holder.bottomRow.setVisibility(View.INVISIBLE);
                }
            }

            //隐藏动态行
            if (!TextUtils.isEmpty(data.getStartTime())) {
                holder.activityRow.setVisibility(View.VISIBLE);
                holder.amountIcon.setText(CommonUtils.decodeUnicode(data.getActivityIcon()));
                // A numeric start time drives a countdown, with the sell prompt shown beside it.
                if (CommonUtils.isNumeric(data.getStartTime())) {
                    //数字时显示倒计时
                    String sellPrompt = data.getSellPrompt();
                    holder.amount.setText(sellPrompt);
                    holder.countdownText.setVisibility(View.VISIBLE);
                    if (!timersDisabled) {
                        // The start time is parsed to a long for CountDownUtil;
                        // StartTimeRefreshCallback posts a refresh event when it ends.
                        CountDownUtil.start(countDownTimer, holder.countdownText, NumberParseUtil.toLong(data.getStartTime()), new StartTimeRefreshCallback(this));
                    }
                } else {
                    //非数字时直接显示文字
                    CountDownUtil.cancel(countDownTimer);
                    // Text start times show as-is in the amount view, with the countdown view
                    // hidden.
                    holder.countdownText.setVisibility(View.GONE);
                    holder.amount.setText(data.getStartTime());
                }
            } else {
                holder.activityRow.setVisibility(View.GONE);
            }

            //隐藏标签
            if (!TextUtils.isEmpty(data.getInfoText())) {
                holder.infoRow.setVisibility(View.VISIBLE);
                holder.label.setText(data.getLabel());
                holder.endTimeText.setText(data.getInfoText());
                if (!TextUtils.isEmpty(data.getEndTime())) {
                    holder.countdownLabel.setVisibility(View.VISIBLE);
                    // A numeric end time drives a countdown on countdownLabel; otherwise the label
                    // shows the text itself.
                    if (CommonUtils.isNumeric(data.getEndTime())) {
                        //倒计时
                        if (!timersDisabled) {
                            // EndTimeRefreshCallback posts a CountDownChangeEvent when this
                            // countdown ends.
                            CountDownUtil.start(countDownTimer, holder.countdownLabel, NumberParseUtil.toLong(data.getEndTime()), new EndTimeRefreshCallback(this));
                        }
                    } else {
                        //文字
                        holder.countdownLabel.setText(data.getEndTime());
                    }
                } else {
                    // With no end time the label is hidden and the shared timer is cancelled.
                    holder.countdownLabel.setVisibility(View.GONE);
                    CountDownUtil.cancel(countDownTimer);
                }
            } else {
                holder.infoRow.setVisibility(View.GONE);
            }

            // A new listener is set on each bind; it reads footerData only at click time.
            holder.clickArea.setOnClickListener(new ProductLinkClickListener(this));
        }
    }

    public ProductItem getProduct(int position) {
        // An out-of-range position throws from List.get.
        return products != null ? products.get(position) : null;
    }

    protected void openLink(String param, boolean isAddTitle) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The link goes under "URL_LINK", and isAddTitle under the title-bar key.
        intent.putExtra("URL_LINK", param);
        intent.putExtra(IntentKeys.EXTRA_SHOW_TITLE_BAR, isAddTitle);
        context.startActivity(intent);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is never asked for a row.
        return products != null ? products.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getProduct(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_product, null);
            holder = new ProductViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ProductViewHolder) convertView.getTag();
        }
        // Binding runs for both new and recycled views, so each branch in bindViewHolder has to
        // set every view it might have changed.
        bindViewHolder(position, holder);
        return convertView;
    }
}
