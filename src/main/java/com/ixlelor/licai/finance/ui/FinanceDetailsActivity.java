/*
 * Shows a finance product's detail screen: a pull-to-refresh list whose two header views hold the
 * product header and summary, with transaction records below, plus a title bar, a closable banner
 * and an action area. Every onResume, unless a record-detail screen just returned, resets paging
 * and requests page "0" through ProductDetailRequest, handing financeCallback (built with this
 * activity) the result. appendFinanceData takes a loaded ProductPage, rebinds every section from
 * it and can append its records to recordList, the same list the adapter displays. The fields
 * financeData and shareInfo feed both binding and the click handlers. One CountDownTimer field
 * serves every countdown, and onDestroy cancels it.
 */
package com.ixlelor.licai.finance.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixlelor.licai.R;
import com.ixlelor.licai.base.BaseApp;
import com.ixlelor.licai.base.BaseTintActivity;
import com.ixlelor.licai.constants.CacheKeys;
import com.ixlelor.licai.finance.adapter.ProductInfoAdapter;
import com.ixlelor.licai.finance.adapter.ProductTagContainer;
import com.ixlelor.licai.finance.model.IntroItem;
import com.ixlelor.licai.finance.model.ProductPage;
import com.ixlelor.licai.finance.model.TransRecord;
import com.ixlelor.licai.finance.request.ProductDetailRequest;
import com.ixlelor.licai.model.PageInfo;
import com.ixlelor.licai.model.UnReadMsgEntity;
import com.ixlelor.licai.net.ResponseCallback;
import com.ixlelor.licai.session.SessionManager;
import com.ixlelor.licai.share.ProductShareRequest;
import com.ixlelor.licai.share.ShareHelper;
import com.ixlelor.licai.share.ShareInfo;
import com.ixlelor.licai.ui.login.LoginActivity;
import com.ixlelor.licai.util.CommonUtils;
import com.ixlelor.licai.util.NumberParseUtil;
import com.ixlelor.licai.view.DialogManager;
import com.ixlelor.licai.view.IconTextView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 理财产品详情页
 */
public class FinanceDetailsActivity extends BaseTintActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Preference file "financeDetails_banner", keyed by businessType; each value is the banner URL
     * the user last closed for that business type.
     */
    private SharedPreferences preferences;
    /**
     * Editor kept from onCreate; the banner-close click writes through it and commits at once.
     */
    private SharedPreferences.Editor preferenceEditor;
    private Context context;
    private Intent intent;
    /**
     * The only live countdown; startCountdown cancels the previous one before starting another, so
     * at most one view ticks at a time.
     */
    private CountDownTimer countDownTimer;

    private PullToRefreshListView refreshListView;
    private View headerView;
    private View summaryHeaderView;

    // bannerContainer
    private LinearLayout bannerCloseLayout;
    private IconTextView bannerCloseIcon;

    // headerView
    private LinearLayout headerContainer;
    private TextView headerTitle;
    private TextView headerSubtitle;
    private TextView headerNote;
    private TextView headerHint;
    private LinearLayout infoLayout;
    private TextView infoTitle;
    private LinearLayout rateLayout;
    private IconTextView rateIcon;
    private TextView rateValue;
    private TextView rateLabel;
    private LinearLayout detailLayout;
    private TextView descriptionText;
    private View divider;
    private LinearLayout tagLayout;
    private LinearLayout imageLayout;
    private ImageView productImage;

    // summaryHeaderView
    private RelativeLayout summaryLayout;
    private TextView summaryText;
    private TextView summaryCountdown;
    private View summaryDivider;

    private LinearLayout leftFirstLayout;
    private LinearLayout leftSecondLayout;
    private IconTextView leftFirstButton;
    private IconTextView leftSecondButton;
    private TextView pageTitle;
    private IconTextView rightFirstButton;
    private IconTextView rightSecondButton;
    // actions
    private LinearLayout actionLayout;

    private LinearLayout helpLayout;
    private TextView helpTitle;
    private IconTextView helpContent;
    private IconTextView actionIcon;
    private RelativeLayout actionButtonLayout;
    private TextView actionText;
    // 登录处理布局
    private RelativeLayout loginActionLayout;
    private TextView loginActionText;

    RelativeLayout bannerContainer;
    private TextView bannerTitle;
    private TextView bannerCountdown;
    private RelativeLayout bannerLayout;
    private TextView bannerText;

    private LinearLayout contentLayout;

    /**
     * Replaced by each bindPageButtons call with the response's left title-bar entries; index 0
     * and 1 map to the first and second left buttons.
     */
    private List<PageInfo.PageLeftArr> pageLeftArrs = new ArrayList<PageInfo.PageLeftArr>();
    /**
     * Same as the left list, for the two right title-bar buttons.
     */
    private List<PageInfo.PageRightArr> pageRightArrs = new ArrayList<PageInfo.PageRightArr>();
    private List<PageInfo> pageInfos = new ArrayList<PageInfo>();

    /**
     * Tag entries of the current product, handed to ProductTagContainer, which fills tagLayout.
     */
    private List<IntroItem> tagItems = new ArrayList<IntroItem>();

    /**
     * Wraps recordList itself, so clearing or appending to recordList followed by
     * notifyDataSetChanged is how the list is updated.
     */
    ProductInfoAdapter recordAdapter;
    private ProductTagContainer tagAdapter;
    private String sourceId;
    String sourceType;
    /**
     * Accumulated transaction records; emptied on every full reload and grown by appendFinanceData
     * when appending.
     */
    List<TransRecord> recordList = new ArrayList<TransRecord>();
    String businessType;
    /**
     * Paging cursor sent with each detail request; reset to "0" on a full reload and replaced by
     * the value each response carries.
     */
    String pageIndex = "0";
    /**
     * Last loaded product page; the field, not a parameter, is what the click handlers and parts
     * of the binding read.
     */
    ProductPage financeData;
    /**
     * Share payload passed to ShareHelper when a right title-bar button triggers sharing.
     */
    ShareInfo shareInfo;
    ResponseCallback<ProductPage> financeCallback = new FinanceDetailsDataCallback(this);
    private ResponseCallback<ShareInfo> shareCallback = new BarCodeShareCallback(this);
    /**
     * Set when the record-detail screen (request code 2316) returns, so the next onResume keeps
     * the current list instead of reloading; onResume clears it again.
     */
    private boolean skipRefresh = false;

    // 开始一个倒计时
    private void startCountdown(TextView countdownUI, long countdownAll, String btnTitle) {
        if (countDownTimer == null) {
            countDownTimer = new FinanceDetailsCountDownTimer(this, countdownAll * 1000, 1000, countdownUI, btnTitle);
            countDownTimer.start();
        } else {
            countDownTimer.cancel();
            countDownTimer = new FinanceDetailsTextCountDownTimer(this, countdownAll * 1000, 1000, countdownUI, btnTitle);
            countDownTimer.start();
        }
    }

    /**
     * 显示理财详情
     *
     * @param financeData the finance data
     */
    private void bindFinanceData(ProductPage financeData) {

        // Makes the main content visible only once data exists, so these sections stay in their
        // layout state until the first response arrives.
        if (financeData != null) {
            detailLayout.setVisibility(View.VISIBLE);
            summaryLayout.setVisibility(View.VISIBLE);
            summaryDivider.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.VISIBLE);

            // 判断该banner是否已点击过关闭按钮
            if (!TextUtils.isEmpty(financeData.getProductInfo().getBannerText())) {
                if (TextUtils.isEmpty(preferences.getString(businessType, ""))) {
                    bannerText.setText(financeData.getProductInfo().getBannerText());
                    bannerLayout.setVisibility(View.VISIBLE);
                } else {
                    if (!preferences.getString(businessType, "").equals(financeData.getProductInfo().getBannerUrl())) {
                        bannerText.setText(financeData.getProductInfo().getBannerText());
                        bannerLayout.setVisibility(View.VISIBLE);
                    } else {
                        bannerLayout.setVisibility(View.GONE);
                    }
                }
            }

            // 设置产品头信息
            headerTitle.setText(financeData.getProductInfo().getTitle());

            // Subtitle, note and hint each collapse with GONE when empty, so they take no space.
            if (!TextUtils.isEmpty(financeData.getProductInfo().getSubtitle())) {
                headerSubtitle.setVisibility(View.VISIBLE);
                headerSubtitle.setText(financeData.getProductInfo().getSubtitle());
            } else {
                headerSubtitle.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(financeData.getProductInfo().getNote())) {
                headerNote.setVisibility(View.VISIBLE);
                headerNote.setText(financeData.getProductInfo().getNote());
            } else {
                headerNote.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(financeData.getProductInfo().getHint())) {
                headerHint.setVisibility(View.VISIBLE);
                headerHint.setText(financeData.getProductInfo().getHint());
            } else {
                headerHint.setVisibility(View.GONE);
            }

            // The whole info block is hidden only when its title, icon and value are all empty.
            if (TextUtils.isEmpty(financeData.getProductInfo().getInfo().getTitle()) && TextUtils.isEmpty(financeData.getProductInfo().getInfo().getIcon())
                    && TextUtils.isEmpty(financeData.getProductInfo().getInfo().getValue()) && TextUtils.isEmpty(financeData.getProductInfo().getInfo().getValue())) {
                infoLayout.setVisibility(View.GONE);
            } else {
                infoLayout.setVisibility(View.VISIBLE);
                infoTitle.setText(financeData.getProductInfo().getInfo().getTitle());
                // With a title but neither icon nor value, only the rate row is hidden while the
                // info title and label still show.
                if (TextUtils.isEmpty(financeData.getProductInfo().getInfo().getIcon()) && TextUtils.isEmpty(financeData.getProductInfo().getInfo().getValue())) {
                    rateLayout.setVisibility(View.GONE);
                } else {
                    rateLayout.setVisibility(View.VISIBLE);

                    // A missing icon uses INVISIBLE rather than GONE, so the value keeps its
                    // position in the row.
                    if (!TextUtils.isEmpty(financeData.getProductInfo().getInfo().getIcon())) {
                        rateIcon.setVisibility(View.VISIBLE);
                        rateIcon.setText(CommonUtils.decodeUnicode(financeData.getProductInfo().getInfo().getIcon()));
                    } else
                        rateIcon.setVisibility(View.INVISIBLE);

                    // 如果是数字则倒计时
                    if (CommonUtils.isNumeric(financeData.getProductInfo().getInfo().getValue())) {
                        startCountdown(rateValue, Long.valueOf(financeData.getProductInfo().getInfo().getValue()), "");
                    } else {
                        rateValue.setText(financeData.getProductInfo().getInfo().getValue());
                    }
                }

                rateLabel.setText(financeData.getProductInfo().getInfo().getLabel());
            }

            descriptionText.setText(financeData.getProductInfo().getDescription());

            summaryText.setText(financeData.getProductInfo().getSummary());
            // setFormattedText fills the countdown only when the product has one; otherwise the
            // view is removed from layout.
            if (!TextUtils.isEmpty(financeData.getProductInfo().getCountdown())) {
                summaryCountdown.setVisibility(View.VISIBLE);
                setFormattedText(summaryCountdown, financeData.getProductInfo().getCountdown());
            } else {
                summaryCountdown.setVisibility(View.GONE);
            }

            // The banner title repeats the summary text, with its own optional countdown string.
            bannerTitle.setText(financeData.getProductInfo().getSummary());
            if (!TextUtils.isEmpty(financeData.getProductInfo().getBannerCountdown())) {
                bannerCountdown.setVisibility(View.VISIBLE);
                setFormattedText(bannerCountdown, financeData.getProductInfo().getBannerCountdown());
            } else {
                bannerCountdown.setVisibility(View.GONE);
            }

            // A fresh ProductTagContainer is built on every bind, and the divider above the tags
            // is shown or hidden together with them.
            if (this.financeData.getProductInfo() != null && this.financeData.getProductInfo().getTags().size() > 0) {
                tagItems = this.financeData.getProductInfo().getTags();
                divider.setVisibility(View.VISIBLE);
                tagLayout.setVisibility(View.VISIBLE);
                tagAdapter = new ProductTagContainer(context, tagLayout);
                tagAdapter.setTags(tagItems);
            } else {
                divider.setVisibility(View.GONE);
                tagLayout.setVisibility(View.GONE);
            }

            // An image view is shown for any non-empty image URL, but Glide loads it only for
            // business types "31", "32" and "34", each with its own error drawable; other types
            // leave the view without a new image. Loads cross-fade over 300 ms and cache the
            // source data on disk.
            if (this.financeData.getProductInfo() != null && this.financeData.getProductInfo().getImageUrl() != null) {
                if (!TextUtils.isEmpty(this.financeData.getProductInfo().getImageUrl())) {
                    if (businessType != null) {
                        if (businessType.equals("31")) {
                            Glide.with(BaseApp.getInstance().getBaseContext()).fromString().crossFade(300).load(this.financeData.getProductInfo().getImageUrl()).error(R.drawable.bg_app).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(productImage);
                        } else if (businessType.equals("32")) {
                            Glide.with(BaseApp.getInstance().getBaseContext()).fromString().crossFade(300).load(this.financeData.getProductInfo().getImageUrl()).error(R.drawable.bg_cash_app).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(productImage);
                        } else if (businessType.equals("34")) {
                            Glide.with(BaseApp.getInstance().getBaseContext()).fromString().crossFade(300).load(this.financeData.getProductInfo().getImageUrl()).error(R.drawable.bg_fund).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(productImage);
                        }
                    }

                    imageLayout.setVisibility(View.VISIBLE);
                    productImage.setVisibility(View.VISIBLE);
                } else {
                    imageLayout.setVisibility(View.GONE);
                    productImage.setVisibility(View.GONE);
                }
            } else {
                imageLayout.setVisibility(View.GONE);
                productImage.setVisibility(View.GONE);
            }

            // Title-bar and action buttons are bound last, after the header sections.
            bindPageButtons(financeData);
            bindActionButtons(financeData);
        }
    }

    /**
     * Takes a loaded page, stores its page index as the next cursor, rebinds all sections, and
     * when shouldAppend is true adds its records to recordList and refreshes the adapter. The page
     * must carry product info, as it is read before binding.
     */
    void appendFinanceData(ProductPage financeData, boolean shouldAppend) {
        if (financeData != null) {
            List<TransRecord> records = financeData.getTransRecords();
            pageIndex = financeData.getProductInfo().getPageIndex();
            bindFinanceData(financeData);

            if (shouldAppend) {
                recordList.addAll(records);
                // The check uses >=, so once 500 records have accumulated it runs again on every
                // later append, not only when the count first crosses 500.
                if (recordList.size() >= 500) {
                    refreshListView.a("已加载最新500条匹配记录", true);
                }
                recordAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Shows or hides the up to two left and two right title-bar buttons from the page's button
     * lists, setting their titles from unicode-decoded text. Nothing changes when the page has no
     * page info.
     */
    private void bindPageButtons(ProductPage financeData) {

        if (financeData.getPageInfo() != null) {
            // The title is only overwritten with a non-empty value, so an empty one keeps the
            // previous title.
            if (financeData.getPageInfo().getPageCenter() != null && !TextUtils.isEmpty(financeData.getPageInfo().getPageCenter().getPageTitle())) {
                pageTitle.setText(financeData.getPageInfo().getPageCenter().getPageTitle());
            }

            pageLeftArrs = financeData.getPageInfo().getPageLeftArr();
            // Lists of size 1 or 2 are handled; a list longer than 2 leaves both left buttons as
            // they were. An empty title hides its button.
            if (pageLeftArrs != null && pageLeftArrs.size() > 0) {

                if (pageLeftArrs.size() == 1) {
                    if (!TextUtils.isEmpty(pageLeftArrs.get(0).getBtnTitle())) {
                        leftFirstLayout.setVisibility(View.VISIBLE);
                        leftFirstButton.setVisibility(View.VISIBLE);
                        leftFirstButton.setText(CommonUtils.decodeUnicode(pageLeftArrs.get(0).getBtnTitle()));
                    } else {
                        leftFirstLayout.setVisibility(View.GONE);
                        leftFirstButton.setVisibility(View.GONE);
                    }
                    leftSecondLayout.setVisibility(View.GONE);
                    leftSecondButton.setVisibility(View.GONE);
                }

                if (pageLeftArrs.size() == 2) {
                    if (!TextUtils.isEmpty(pageLeftArrs.get(0).getBtnTitle())) {
                        leftFirstLayout.setVisibility(View.VISIBLE);
                        leftFirstButton.setVisibility(View.VISIBLE);
                        leftFirstButton.setText(CommonUtils.decodeUnicode(pageLeftArrs.get(0).getBtnTitle()));
                    } else {
                        leftFirstLayout.setVisibility(View.GONE);
                        leftFirstButton.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(pageLeftArrs.get(1).getBtnTitle())) {
                        leftSecondLayout.setVisibility(View.VISIBLE);
                        leftSecondButton.setVisibility(View.VISIBLE);
                        leftSecondButton.setText(CommonUtils.decodeUnicode(pageLeftArrs.get(1).getBtnTitle()));
                    } else {
                        leftSecondLayout.setVisibility(View.GONE);
                        leftSecondButton.setVisibility(View.GONE);
                    }
                }
            } else {
                // With no left entries the first left button stays visible with its layout text;
                // clicking it then finishes the activity.
                leftFirstLayout.setVisibility(View.VISIBLE);
                leftFirstButton.setVisibility(View.VISIBLE);
                leftSecondButton.setVisibility(View.GONE);
                leftSecondLayout.setVisibility(View.GONE);
            }

            pageRightArrs = financeData.getPageInfo().getPageRightArr();
            // Right buttons follow the same size-1 or size-2 rules, but an empty or missing list
            // hides both.
            if (pageRightArrs != null && pageRightArrs.size() > 0) {
                if (pageRightArrs.size() == 1) {
                    if (!TextUtils.isEmpty(pageRightArrs.get(0).getBtnTitle())) {
                        rightFirstButton.setVisibility(View.VISIBLE);
                        rightFirstButton.setText(CommonUtils.decodeUnicode(pageRightArrs.get(0).getBtnTitle()));
                    } else {
                        rightFirstButton.setVisibility(View.GONE);
                    }
                    rightSecondButton.setVisibility(View.GONE);
                }

                if (pageRightArrs.size() == 2) {
                    if (!TextUtils.isEmpty(pageRightArrs.get(0).getBtnTitle())) {
                        rightFirstButton.setVisibility(View.VISIBLE);
                        rightFirstButton.setText(CommonUtils.decodeUnicode(pageRightArrs.get(0).getBtnTitle()));
                    } else {
                        rightFirstButton.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(pageRightArrs.get(1).getBtnTitle())) {
                        rightSecondButton.setVisibility(View.VISIBLE);
                        rightSecondButton.setText(CommonUtils.decodeUnicode(pageRightArrs.get(1).getBtnTitle()));
                    } else {
                        rightSecondButton.setVisibility(View.GONE);
                    }
                }
            } else {
                rightFirstButton.setVisibility(View.GONE);
                rightSecondButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds the bottom action area and the help row. A page with no button entries leaves
     * actionLayout's visibility unchanged; the help row is bound whenever the page is non-null.
     */
    private void bindActionButtons(ProductPage financeData) {

        if (financeData != null && financeData.getButtonInfos() != null && financeData.getButtonInfos().size() > 0) {
            actionLayout.setVisibility(View.VISIBLE);

            // 只有一个处理按钮
            if (financeData != null && financeData.getButtonInfos() != null && financeData.getButtonInfos().size() == 1) {
                // action图标布局是否显示
                actionIcon.setVisibility(View.GONE);
                actionButtonLayout.setVisibility(View.GONE);
                loginActionLayout.setVisibility(View.VISIBLE);

                // 判断按钮是否可点击
                if (NumberParseUtil.toInt(this.financeData.getButtonInfos().get(0).getStatus()) == 0) {
                    actionButtonLayout.setVisibility(View.VISIBLE);
                    loginActionLayout.setVisibility(View.GONE);
                    actionButtonLayout.setEnabled(false);

                    // 有倒计时则开始倒计时
                    if (NumberParseUtil.toInt(this.financeData.getButtonInfos().get(0).getCountDown()) > 0) {
                        startCountdown(actionText, Long.valueOf(this.financeData.getButtonInfos().get(0).getCountDown()), this.financeData.getButtonInfos().get(0).getTitle());
                    } else {
                        actionText.setText(this.financeData.getButtonInfos().get(0).getTitle());
                    }
                }
                // 状态为1时显示登录处理布局
                else if (NumberParseUtil.toInt(this.financeData.getButtonInfos().get(0).getStatus()) == 1) {
                    actionButtonLayout.setVisibility(View.GONE);
                    loginActionLayout.setVisibility(View.VISIBLE);
                    // 有倒计时则开始倒计时
                    if (NumberParseUtil.toInt(this.financeData.getButtonInfos().get(0).getCountDown()) > 0) {
                        startCountdown(loginActionText, Long.valueOf(this.financeData.getButtonInfos().get(0).getCountDown()), this.financeData.getButtonInfos().get(0).getTitle());
                    } else {
                        loginActionText.setText(this.financeData.getButtonInfos().get(0).getTitle());
                    }
                }
            }

            if (financeData != null && financeData.getButtonInfos() != null && financeData.getButtonInfos().size() == 2) {

            }

            if (financeData != null && financeData.getButtonInfos() != null && financeData.getButtonInfos().size() == 3) {
            }
        }

        if (financeData != null) {
            // The help row is hidden only when both title and content are empty; the content is
            // unicode-decoded before display.
            if (TextUtils.isEmpty(financeData.getProductInfo().getHelpTitle()) && TextUtils.isEmpty(financeData.getProductInfo().getHelpContent())) {
                helpLayout.setVisibility(View.GONE);
                helpTitle.setVisibility(View.GONE);
                helpContent.setVisibility(View.GONE);
            } else {
                helpLayout.setVisibility(View.VISIBLE);
                helpTitle.setVisibility(View.VISIBLE);
                helpContent.setVisibility(View.VISIBLE);
                helpTitle.setText(financeData.getProductInfo().getHelpTitle());
                helpContent.setText(CommonUtils.decodeUnicode(financeData.getProductInfo().getHelpContent()));

            }
        }
    }

    /**
     * Looks up every view and attaches the two header views, then registers listeners. The header
     * views are added before setListeners sets the adapter, the order older ListView versions
     * require for addHeaderView; as a result they sit at list positions 0 and 1.
     */
    private void initViews() {

        refreshListView = (PullToRefreshListView) findViewById(R.id.finance_details_scroll);
        refreshListView.getRefreshableView().setDivider(getResources().getDrawable(R.color.list_divider_color));
        refreshListView.getRefreshableView().setVerticalScrollBarEnabled(false);
        // 标题栏按钮
        leftFirstLayout = (LinearLayout) findViewById(R.id.page_button_1_layout);
        leftSecondLayout = (LinearLayout) findViewById(R.id.page_button_2_layout);
        leftFirstButton = (IconTextView) findViewById(R.id.page_button_1);
        leftSecondButton = (IconTextView) findViewById(R.id.page_button_2);
        pageTitle = (TextView) findViewById(R.id.page_title);
        rightFirstButton = (IconTextView) findViewById(R.id.page_button_4);
        rightSecondButton = (IconTextView) findViewById(R.id.page_button_5);

        // 页面顶部banner
        bannerContainer = (RelativeLayout) findViewById(R.id.banner_container);
        bannerTitle = (TextView) findViewById(R.id.finance_header_title);
        bannerCountdown = (TextView) findViewById(R.id.finance_header_countdown);
        bannerLayout = (RelativeLayout) findViewById(R.id.banner_layout);
        bannerText = (TextView) findViewById(R.id.banner_text);
        bannerCloseLayout = (LinearLayout) findViewById(R.id.banner_close_layout);
        bannerCloseIcon = (IconTextView) findViewById(R.id.banner_close);

        // 页面头部标题部分两个view
        headerView = View.inflate(this, R.layout.header_view_finance_details, null);
        refreshListView.getRefreshableView().addHeaderView(headerView);
        summaryHeaderView = View.inflate(this, R.layout.header_summary_view_finance_details, null);
        refreshListView.getRefreshableView().addHeaderView(summaryHeaderView);

        // 产品头信息
        headerContainer = (LinearLayout) headerView.findViewById(R.id.header_container_layout);
        headerTitle = (TextView) headerView.findViewById(R.id.header_title_text);
        headerSubtitle = (TextView) headerView.findViewById(R.id.header_subtitle_text);
        headerNote = (TextView) headerView.findViewById(R.id.header_note_text);
        headerHint = (TextView) headerView.findViewById(R.id.header_hint_text);
        infoLayout = (LinearLayout) headerView.findViewById(R.id.info_layout);
        infoTitle = (TextView) headerView.findViewById(R.id.info_title_text);
        rateLayout = (LinearLayout) headerView.findViewById(R.id.rate_layout);
        rateIcon = (IconTextView) headerView.findViewById(R.id.rate_icon);
        rateValue = (TextView) headerView.findViewById(R.id.rate_value_text);
        rateLabel = (TextView) headerView.findViewById(R.id.rate_label_text);
        detailLayout = (LinearLayout) headerView.findViewById(R.id.detail_layout);
        detailLayout = (LinearLayout) headerView.findViewById(R.id.detail_layout);
        descriptionText = (TextView) headerView.findViewById(R.id.finance_desc_text);
        divider = headerView.findViewById(R.id.divider);
        tagLayout = (LinearLayout) headerView.findViewById(R.id.finance_tag_layout);
        imageLayout = (LinearLayout) headerView.findViewById(R.id.image_layout);
        productImage = (ImageView) headerView.findViewById(R.id.finance_image);

        // 产品头部汇总部分
        summaryLayout = (RelativeLayout) summaryHeaderView.findViewById(R.id.summary_layout);
        summaryText = (TextView) summaryHeaderView.findViewById(R.id.summary_text);
        summaryCountdown = (TextView) summaryHeaderView.findViewById(R.id.summary_countdown);
        summaryDivider = summaryHeaderView.findViewById(R.id.summary_divider);

        contentLayout = (LinearLayout) findViewById(R.id.content_layout);

        // action部分
        actionLayout = (LinearLayout) findViewById(R.id.action_layout);
        helpLayout = (LinearLayout) findViewById(R.id.help_layout);
        helpTitle = (TextView) findViewById(R.id.help_text);
        helpContent = (IconTextView) findViewById(R.id.help_icon_text);
        actionIcon = (IconTextView) findViewById(R.id.action_icon);
        actionButtonLayout = (RelativeLayout) findViewById(R.id.action_button_layout);
        actionText = (TextView) findViewById(R.id.action_text);
        loginActionLayout = (RelativeLayout) findViewById(R.id.login_action_layout);
        loginActionText = (TextView) findViewById(R.id.action_title);


        setListeners();
    }

    /**
     * Routes every clickable section to onClick and item taps to onItemClick, enables pulling from
     * both ends, and connects the adapter to recordList. context must already be set, since the
     * adapter is built with it.
     */
    private void setListeners() {
        refreshListView.setOnItemClickListener(this);
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        bannerLayout.setOnClickListener(this);
        bannerCloseLayout.setOnClickListener(this);

        leftFirstLayout.setOnClickListener(this);
        leftSecondLayout.setOnClickListener(this);
        leftFirstButton.setOnClickListener(this);
        leftSecondButton.setOnClickListener(this);
        rightFirstButton.setOnClickListener(this);
        rightSecondButton.setOnClickListener(this);
        detailLayout.setOnClickListener(this);
        actionIcon.setOnClickListener(this);
        tagLayout.setOnClickListener(this);
        helpLayout.setOnClickListener(this);
        actionButtonLayout.setOnClickListener(this);
        loginActionLayout.setOnClickListener(this);
        refreshListView.setOnRefreshListener(new FinanceDetailsRefreshListener(this));

        // The adapter is built here rather than as a field initializer so it receives the context
        // assigned in onCreate.
        recordAdapter = new ProductInfoAdapter(context, recordList);
        refreshListView.setAdapter(recordAdapter);

        refreshListView.setOnScrollListener(new FinanceDetailsScrollListener(this));
    }

    /**
     * Starts a full reload: the cursor goes back to "0" and the records are cleared and redrawn
     * before the request, so stale records never mix with the new first page. The result goes to
     * financeCallback.
     */
    private void loadFinanceDetails() {
        pageIndex = "0";
        recordList.clear();
        recordAdapter.notifyDataSetChanged();
        new ProductDetailRequest().requestDetail(financeCallback, businessType, sourceType, pageIndex);
    }

    /**
     * Left empty so the parent's unread-message handling does not run on this screen.
     */
    @Override
    public void onUnReadMsgUpdated(UnReadMsgEntity unReadMsgEntity) {
        // 空实现，不调用父类处理
    }

    /**
     * Request 1316 is the login screen launched from the login action; on success it may return
     * new business and source types, which the onResume that follows uses for its reload. Request
     * 2316 is the record-detail screen; its return sets skipRefresh so the next onResume keeps the
     * list, whatever the result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1316 && resultCode == RESULT_OK) {
            if (data != null) {
                businessType = data.getStringExtra(CacheKeys.BUSINESS_TYPE);
                sourceType = data.getStringExtra(CacheKeys.SOURCE_TYPE);
            }
        }

        if (requestCode == 2316) {
            skipRefresh = true;
        }
    }

    @Override
    public void onClick(View v) {
        // Each title-bar case reads financeData again rather than the cached lists, and only acts
        // when the list has an entry at that button's index.
        switch (v.getId()) {
            case R.id.page_button_1_layout:
            case R.id.page_button_1:
                // With data, the first left button re-applies its title and opens its URL when one
                // is set; without left entries it finishes the activity.
                if (financeData != null && financeData.getPageInfo() != null && financeData.getPageInfo().getPageLeftArr() != null && financeData.getPageInfo().getPageLeftArr().size() > 0) {
                    leftFirstButton.setText(CommonUtils.decodeUnicode(financeData.getPageInfo().getPageLeftArr().get(0).getBtnTitle()));
                    if (!TextUtils.isEmpty(financeData.getPageInfo().getPageLeftArr().get(0).getBtnUrl())) {
                        openUrl(financeData.getPageInfo().getPageLeftArr().get(0).getBtnUrl(), true);
                    }
                } else
                    finish();
                break;
            case R.id.page_button_2_layout:
            case R.id.page_button_2:
                if (financeData != null && financeData.getPageInfo() != null && financeData.getPageInfo().getPageLeftArr() != null && financeData.getPageInfo().getPageLeftArr().size() > 1) {
                    leftSecondButton.setText(CommonUtils.decodeUnicode(financeData.getPageInfo().getPageLeftArr().get(1).getBtnTitle()));
                    if (!TextUtils.isEmpty(financeData.getPageInfo().getPageLeftArr().get(1).getBtnUrl())) {
                        openUrl(financeData.getPageInfo().getPageLeftArr().get(1).getBtnUrl(), true);
                    }
                }
                break;
            case R.id.page_button_4:
                // A right button with a URL opens it; with no URL and relevanceId "11201" it
                // shares shareInfo instead.
                if (financeData != null && financeData.getPageInfo() != null && financeData.getPageInfo().getPageRightArr() != null && financeData.getPageInfo().getPageRightArr().size() > 0) {
                    // 跳转操作
                    if (!TextUtils.isEmpty(financeData.getPageInfo().getPageRightArr().get(0).getBtnUrl())) {
                        openUrl(financeData.getPageInfo().getPageRightArr().get(0).getBtnUrl(), true);
                    }
                    // relevanceId为11201时分享
                    else {
                        if (financeData.getPageInfo().getPageRightArr().get(0).getRelevanceId().equals("11201")) {
                            ShareHelper.share(shareInfo, CacheKeys.SHARE_TYPE);
                        }
                    }
                }
                break;
            case R.id.page_button_5:
                if (financeData != null && financeData.getPageInfo() != null && financeData.getPageInfo().getPageRightArr() != null && financeData.getPageInfo().getPageRightArr().size() > 1) {
                    // 跳转操作
                    if (!TextUtils.isEmpty(financeData.getPageInfo().getPageRightArr().get(1).getBtnUrl())) {
                        openUrl(financeData.getPageInfo().getPageRightArr().get(1).getBtnUrl(), true);
                    }
                    // relevanceId为11201时分享
                    else {
                        if (financeData.getPageInfo().getPageRightArr().get(1).getRelevanceId().equals("11201")) {
                            ShareHelper.share(shareInfo, CacheKeys.SHARE_TYPE);
                        }
                    }
                }
                break;
            case R.id.banner_layout:
                // Opens the banner URL when one is set; this handler assumes financeData has been
                // loaded.
                if (!TextUtils.isEmpty(financeData.getProductInfo().getBannerUrl())) {
                    openUrl(financeData.getProductInfo().getBannerUrl(), true);
                }
                break;
            case R.id.banner_close_layout:
                // Stores the closed banner's URL under businessType and commits synchronously, so
                // bindFinanceData keeps this banner hidden until the server sends a different URL.
                if (financeData.getProductInfo() != null) {
                    preferenceEditor.putString(businessType, financeData.getProductInfo().getBannerUrl());
                    preferenceEditor.commit();
                    bannerLayout.setVisibility(View.GONE);
                }

                break;
            case R.id.detail_layout:
                if (financeData != null && !TextUtils.isEmpty(financeData.getProductInfo().getDetailUrl())) {
                    openUrl(financeData.getProductInfo().getDetailUrl(), true);
                }
                break;
            // Tapping the tag area opens the same detail URL as the detail section.
            case R.id.finance_tag_layout:
                if (financeData != null && !TextUtils.isEmpty(financeData.getProductInfo().getDetailUrl())) {
                    openUrl(financeData.getProductInfo().getDetailUrl(), true);
                }
                break;
            case R.id.help_layout:
                // The help dialog needs both its text and action label; if either is empty the tap
                // does nothing.
                if (financeData != null && !TextUtils.isEmpty(financeData.getProductInfo().getHelpDialogText()) && !TextUtils.isEmpty(financeData.getProductInfo().getHelpDialogAction())) {
                    DialogManager.getInstance().showDialog(this,
                            "", financeData.getProductInfo().getHelpDialogText(),
                            "", financeData.getProductInfo().getHelpDialogAction());
                }
                break;
            case R.id.login_action_layout:
                // Reports the action, then opens the button URL for a logged-in user, or starts
                // the login screen with the current types for result 1316 so onActivityResult can
                // update them.
                if (financeData != null && financeData.getButtonInfos() != null && financeData.getButtonInfos().size() > 0 && financeData.getButtonInfos().get(0).getUrl() != null) {
                    reportAction("1");
                    if (SessionManager.getInstance().isLoggedIn()) {
                        openUrl(financeData.getButtonInfos().get(0).getUrl(), true);
                    } else {
                        intent = new Intent(context, LoginActivity.class);
                        intent.putExtra(CacheKeys.BUSINESS_TYPE, businessType);
                        intent.putExtra(CacheKeys.SOURCE_TYPE, sourceType);
                        startActivityForResult(intent, 1316);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_details);
        applyTint(R.color.ico_statusbar);
        context = this;
        preferences = getSharedPreferences("financeDetails_banner", MODE_PRIVATE);
        preferenceEditor = preferences.edit();
        initViews();

        intent = getIntent();
        if (intent != null) {
            businessType = intent.getStringExtra(CacheKeys.BUSINESS_TYPE);
            sourceType = intent.getStringExtra(CacheKeys.SOURCE_TYPE);
            pageIndex = intent.getStringExtra(CacheKeys.PAGE_INDEX);
            // sourceId is read only for source type "10" or business type "12"; in all other cases
            // it stays null.
            if (sourceType.equals("10") || businessType.equals("12")) {
                sourceId = intent.getStringExtra(CacheKeys.SOURCE_ID);
            }
            // Share info is requested once per creation and delivered to shareCallback.
            new ProductShareRequest().requestShareInfo(shareCallback, businessType, sourceType);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            if (position >= 2) {
                if (recordList != null && financeData.getProductInfo() != null) {
                    if (!TextUtils.isEmpty(recordList.get(position - 3).getTransDetailUrl())) {
                        openUrl(recordList.get(position - 3).getTransDetailUrl(), true, 2316);
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onRefresh() {
        loadFinanceDetails();
    }

    /** Ends the list's pull-to-refresh. */
    void refreshListView() {
        // Ends the pull-to-refresh animation on the list.
        refreshListView.onRefreshComplete();
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (!skipRefresh) {
            loadFinanceDetails();
        }
        skipRefresh = false;
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

}
