/*
 * Shows the assets of one product type: a header of totals, a tip banner, detail rows and a
 * pull-to-refresh list of items, all fed through AssetsPresenter. onCreate reads the product type
 * from the intent and asks for the first load, which arrives in onAssetsLoaded. onResume asks for
 * a refresh that arrives in onAssetsChanged, while reloadList and loadMoreOrFinish lead to
 * onAssetsEmpty and onMoreLoaded. detailData holds the last full response, and detailItems is the
 * single list the adapter shows and that paging appends to. SharedPreferences remember the final
 * plan id of the last page and which tip the user closed.
 */
package com.ixlelor.licai.assets.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlelor.licai.R;
import com.ixlelor.licai.assets.adapter.AssetsAdapter;
import com.ixlelor.licai.assets.model.AssetDetailItem;
import com.ixlelor.licai.assets.model.AssetInfo;
import com.ixlelor.licai.assets.model.PageButtonItem;
import com.ixlelor.licai.assets.presenter.AssetsPresenter;
import com.ixlelor.licai.base.BaseApp;
import com.ixlelor.licai.base.BaseTintActivity;
import com.ixlelor.licai.constants.CacheKeys;
import com.ixlelor.licai.model.UnReadMsgEntity;
import com.ixlelor.licai.util.CommonUtils;
import com.ixlelor.licai.util.LoadingUtil;
import com.ixlelor.licai.view.DialogManager;
import com.ixlelor.licai.view.IconTextView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

/**
 * Serves as the AssetsView, so the presenter's callbacks land in the on… methods below. It is also
 * the single click listener for every clickable view.
 */
public class AssetsCommonActivity extends BaseTintActivity implements View.OnClickListener, AssetsView {

    private LinearLayout backLayout, headerLayout, actionLayout, headerLeftLayout, headerRightLayout, expandLayout, topBackLayout, topTipLayout, bottomTipLayout, detailLayout, summaryLayout;
    private TextView tabOne, tabTwo, tabThree, tabFour, tabFive, headerTitle, headerAmount, headerPlanLabel, headerPlanAmount, headerYesterdayLabel, headerYesterdayAmount, tipText, topTipText, bottomTipText, expandToggle, detailValueOne, detailValueTwo, detailTitleOne, detailTitleTwo, headerDetailText;
    private RelativeLayout tipLayout, detailRowOne, detailRowTwo;
    private IconTextView tipCloseIcon, headerIcon;

    PullToRefreshListView listView;
    private AssetsPresenter presenter;
    /**
     * pageCursor starts at "0" and is replaced by each response's plan id. nextPageFlag equal to
     * "0" tells loadMoreOrFinish there is no further page. lastPlanId is the plan id of the last
     * item received.
     */
    private String lastPlanId, pageCursor = "0", tipKey, savedTipKey, tipUrl, promoUrl, nextPageFlag;
    /**
     * Set from the intent extra "product_type"; it is sent with every request and picks the
     * tracking event ids in onClick.
     */
    String productType;
    private LinearLayout headerContainer;
    /**
     * Last response handed to onAssetsLoaded, onAssetsChanged or onAssetsEmpty; the header, the
     * tip banner and the top and bottom tip clicks read from it.
     */
    AssetInfo detailData;
    /**
     * The same list object that setupList hands to the adapter, so onMoreLoaded can append to it
     * and then notify the adapter.
     */
    private List<AssetDetailItem> detailItems;
    private AssetsAdapter adapter;
    /**
     * Opened in onCreate before the first request, so the tip, close and paging code can read it
     * when a response arrives.
     */
    private SharedPreferences prefs;


    /**
     * Opens the URL kept in the tab's tag and reports whether there was one. onClick uses a false
     * result to close the screen from the first tab.
     */
    private boolean openTagLink(TextView tab) {
        boolean openLink = false;
        String url = (String) tab.getTag();
        if (!TextUtils.isEmpty(url)) {
            openUrl(url, true);
            openLink = true;
        }
        return openLink;
    }


    /**
     * listView must be looked up before addListHeader adds the header to it, and click binding
     * comes last because it needs every view found here.
     */
    private void initViews() {
        headerLayout = (LinearLayout) findViewById(R.id.common_assets_header);
        topBackLayout = (LinearLayout) findViewById(R.id.common_assets_top_back);
        backLayout = (LinearLayout) findViewById(R.id.common_assets_back);
        actionLayout = (LinearLayout) findViewById(R.id.common_assets_top_layout_3);
        tabOne = (TextView) findViewById(R.id.common_assets_top_tab_1);
        tabTwo = (TextView) findViewById(R.id.common_assets_top_tab_2);
        tabThree = (TextView) findViewById(R.id.common_assets_top_tab_3);
        tabFour = (TextView) findViewById(R.id.common_assets_top_tab_4);
        tabFive = (TextView) findViewById(R.id.common_assets_top_tab_5);
        tipText = (TextView) findViewById(R.id.common_assets_tip_text);
        tipLayout = (RelativeLayout) findViewById(R.id.common_assets_tip);
        tipCloseIcon = (IconTextView) findViewById(R.id.common_assets_close_icon);
        expandLayout = (LinearLayout) findViewById(R.id.common_assets_expand_layout);
        topTipLayout = (LinearLayout) findViewById(R.id.common_assets_top_tip);
        topTipText = (TextView) findViewById(R.id.common_assets_top_tip_text);
        bottomTipLayout = (LinearLayout) findViewById(R.id.common_assets_bottom_tip);
        bottomTipText = (TextView) findViewById(R.id.common_assets_bottom_tip_text);
        expandToggle = (TextView) findViewById(R.id.common_assets_more_detail_expand_tip);
        detailLayout = (LinearLayout) findViewById(R.id.common_assets_detail_layout);
        detailRowOne = (RelativeLayout) findViewById(R.id.common_assets_detail_row_one);
        detailRowTwo = (RelativeLayout) findViewById(R.id.common_assets_detail_row_two);
        detailValueOne = (TextView) findViewById(R.id.common_assets_detail_value_one);
        detailValueTwo = (TextView) findViewById(R.id.common_assets_detail_value_two);
        detailTitleOne = (TextView) findViewById(R.id.common_assets_detail_title_one);
        detailTitleTwo = (TextView) findViewById(R.id.common_assets_detail_title_two);
        listView = (PullToRefreshListView) findViewById(R.id.common_assets_list);
        addListHeader();
        bindClickListeners();

    }

    /**
     * Reads only the first button info, so the list must have at least one entry. The top and
     * bottom tips are shown when their titles are non-empty but are never hidden here. The expand
     * area shows only when image-first equals "1".
     */
    private void bindDetailTags(AssetInfo info) {
        if (!TextUtils.isEmpty(info.getButtonInfos().get(0).getImageTitle())) {
            topTipLayout.setVisibility(View.VISIBLE);
            topTipText.setText(info.getButtonInfos().get(0).getImageTitle());
        }
        if (!TextUtils.isEmpty(info.getButtonInfos().get(0).getOrderTitle())) {
            bottomTipLayout.setVisibility(View.VISIBLE);
            bottomTipText.setText(info.getButtonInfos().get(0).getOrderTitle());
        }
        if (info.getButtonInfos().get(0).getImageFirst() != null && "1".equals(info.getButtonInfos().get(0).getImageFirst())) {
            expandLayout.setVisibility(View.VISIBLE);
        } else {
            expandLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the list header and keeps its views for bindHeaderData. The header is added to the
     * list so it scrolls with the items, and its left, right and icon views report to onClick.
     */
    private void addListHeader() {
        View header = View.inflate(this, R.layout.common_assets_list_head_one, null);
        headerContainer = (LinearLayout) header.findViewById(R.id.common_assets_list_header);
        headerTitle = (TextView) header.findViewById(R.id.common_assets_collect_amount_title);
        headerAmount = (TextView) header.findViewById(R.id.common_assets_collect_amount);
        headerPlanLabel = (TextView) header.findViewById(R.id.common_assets_plan_title);
        headerPlanAmount = (TextView) header.findViewById(R.id.common_assets_plan_amount);
        headerYesterdayLabel = (TextView) header.findViewById(R.id.common_assets_yesterday_income_title);
        headerYesterdayAmount = (TextView) header.findViewById(R.id.common_assets_yesterday_income_amount);
        summaryLayout = (LinearLayout) header.findViewById(R.id.common_assets_summary);
        headerDetailText = (TextView) header.findViewById(R.id.common_assets_detail);
        headerLeftLayout = (LinearLayout) header.findViewById(R.id.common_assets_left);
        headerRightLayout = (LinearLayout) header.findViewById(R.id.common_assets_right);
        headerIcon = (IconTextView) header.findViewById(R.id.common_assets_prompt);
        headerLeftLayout.setOnClickListener(this);
        headerRightLayout.setOnClickListener(this);
        headerIcon.setOnClickListener(this);
        listView.getRefreshableView().addHeaderView(header);
    }

    private void bindClickListeners() {
        backLayout.setOnClickListener(this);
        actionLayout.setOnClickListener(this);
        tabOne.setOnClickListener(this);
        tabTwo.setOnClickListener(this);
        tabThree.setOnClickListener(this);
        tabFour.setOnClickListener(this);
        tabFive.setOnClickListener(this);
        tipLayout.setOnClickListener(this);
        tipCloseIcon.setOnClickListener(this);
        topTipLayout.setOnClickListener(this);
        bottomTipLayout.setOnClickListener(this);
        expandToggle.setOnClickListener(this);
        detailRowOne.setOnClickListener(this);
        detailRowTwo.setOnClickListener(this);
        listView.setOnRefreshListener(new PullRefreshListener(this));
        ListView list = listView.getRefreshableView();
        list.setOnItemClickListener(createItemClickListener());
    }

    /**
     * Requests the data again with an empty id. The answer goes through the reload callback to
     * onAssetsEmpty, which rebuilds the list from that response.
     */
    final void reloadList() {
        presenter.reloadAssetInfo(productType, "", false);
    }

    /**
     * Asks for the next page unless the last response set the flag to "0". lastPlanId is passed as
     * the plan id and pageCursor as the page flag, and the answer reaches onMoreLoaded.
     */
    final void loadMoreOrFinish() {
        if (!"0".equals(nextPageFlag)) {
            presenter.requestAssetInfoWithPlan(productType, "", lastPlanId, pageCursor);
        } else {
            // With no further page, a RefreshRunnable is posted one second later and the
            // all-loaded text is passed to the list instead of a request.
            listView.postDelayed(new RefreshRunnable(this), 1000);
            listView.a("已经全部加载完毕", true);
        }
    }

    private AdapterView.OnItemClickListener createItemClickListener() {
        return new ListItemClickListener(this);
    }

    /**
     * Shows the tip banner unless the user already closed this same tip. The key is the message
     * plus the product type, and the close button saves it under a preference for that product
     * type. For message "m" and type "31" the key is "m31"; once saved, a later response with "m"
     * leaves the banner as it is, while a new message shows it again. Empty content hides the
     * banner.
     */
    private void refreshTopTip() {
        if (detailData != null) {
            tipUrl = detailData.getAssetInfo().getAssertMessage();
            tipKey = detailData.getAssetInfo().getAssertMessage() + productType;
            String content = detailData.getAssetInfo().getAssetTypeTitle();
            savedTipKey = prefs.getString(CacheKeys.bannerUrlKey + productType, "");
            if (!TextUtils.isEmpty(content)) {
                if (!savedTipKey.equals(tipKey)) {
                    tipLayout.setVisibility(View.VISIBLE);
                    tipText.setText(content);
                }
            } else {
                tipLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the header from detailData, so callers must set detailData before calling it.
     */
    private void bindHeaderData() {
        promoUrl = detailData.getAssetInfo().getPromoUrl();
        headerTitle.setText(detailData.getAssetInfo().getAssertStatus());
        // The yearly figure always gets the ¥ prefix, numeric or not.
        headerAmount.setText("¥" + detailData.getAssetInfo().getYearIncomeTitle());
        headerYesterdayLabel.setText(detailData.getAssetInfo().getYesterdayIncomeTitle());
        String yesterdayIncomeAmount = detailData.getAssetInfo().getYesterdayIncomeAmount();
        // Amounts get the ¥ prefix only when numeric: "12.50" shows as "¥12.50", while any other
        // text is shown as it is. A null amount leaves the previous text in place.
        if (yesterdayIncomeAmount != null) {
            if (CommonUtils.isNumeric(yesterdayIncomeAmount)) {
                headerYesterdayAmount.setText("¥" + yesterdayIncomeAmount);
            } else {
                headerYesterdayAmount.setText(yesterdayIncomeAmount);
            }
        }
        headerPlanLabel.setText(detailData.getAssetInfo().getPlanMoneyTitle());
        String planMoneyAmount = detailData.getAssetInfo().getPlanMoneyAmount();
        if (planMoneyAmount != null) {
            if (CommonUtils.isNumeric(planMoneyAmount)) {
                headerPlanAmount.setText("¥" + planMoneyAmount);
            } else {
                headerPlanAmount.setText(planMoneyAmount);
            }

        }
        headerDetailText.setText(detailData.getAssetInfo().getDetailUrl());
        // Product type "10" hides the summary block; every other type shows it.
        if ("10".equals(productType)) {
            summaryLayout.setVisibility(View.GONE);
        } else {
            summaryLayout.setVisibility(View.VISIBLE);
        }
        // The prompt icon shows only when this value is present, and uses it as its text.
        String yestIncomeAmount = detailData.getAssetInfo().getYestIncomeAmount();
        if (yestIncomeAmount != null) {
            headerIcon.setVisibility(View.VISIBLE);
            headerIcon.setText(yestIncomeAmount);
        } else {
            headerIcon.setVisibility(View.GONE);
        }
        // The header container is revealed only after all of its fields are filled.
        headerContainer.setVisibility(View.VISIBLE);
    }

    /**
     * First-load handler. detailData is set before the helpers run because refreshTopTip,
     * bindHeaderData and setupList all read it. setupList(false) builds the list and the paging
     * state from this response.
     */
    @Override
    public void onAssetsLoaded(AssetInfo info) {
        detailData = info;
        LoadingUtil.bindPageInfo(info.getPageInfo(), true, tabOne, tabTwo, tabThree, tabFour, tabFive);
        headerLayout.setVisibility(View.VISIBLE);
        refreshTopTip();
        bindHeaderData();
        setupList(false);
        LoadingUtil.bindButtonInfos(info.getButtonInfos(), expandToggle, detailRowOne, detailRowTwo, detailTitleOne, detailValueOne, detailValueTwo, detailTitleTwo);
        detailLayout.setVisibility(View.VISIBLE);
        bindDetailTags(info);
    }

    @Override
    public void onUnReadMsgUpdated(UnReadMsgEntity event) {
    }

    /**
     * Reached from any of the four callbacks when the error message is not null. It shows the
     * message and posts an UpdateRunnable one second later.
     */
    @Override
    public void onLoadError(String msg) {
        showToast(msg);
        listView.postDelayed(new UpdateRunnable(this), 1000);
    }

    /**
     * Resets paging from detailData and rebuilds the adapter; it does nothing before the first
     * response. With loadMore true the cursor goes back to "0"; otherwise it takes the response's
     * plan id. The last item's plan id is saved so that onMoreLoaded can tell a repeated page from
     * a new one.
     */
    public void setupList(boolean loadMore) {
        if (detailData != null) {
            nextPageFlag = detailData.getAssetInfo().getAssertAddRatio();
            if (loadMore) {
                pageCursor = "0";
            } else {
                pageCursor = detailData.getAssetInfo().getPlanId();
            }
            detailItems = detailData.getAssetDetails();
            prefs = BaseApp.getInstance().getSharedPreferences(CacheKeys.assetsKey, Context.MODE_PRIVATE);
            if (detailItems != null && detailItems.size() > 0) {
                lastPlanId = detailItems.get(detailItems.size() - 1).getPlanId();
                prefs.edit().putString(CacheKeys.planIdKey, lastPlanId).commit();
            }
            listView.setScrollingWhileRefreshingEnabled(true);
            // Mode BOTH lets the list be pulled from either end.
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            // The new adapter over detailItems replaces the old one, so the list restarts from
            // this response.
            adapter = new AssetsAdapter(this, detailItems);
            listView.getRefreshableView().setAdapter(adapter);
            listView.postDelayed(new DelayedRefreshRunnable(this), 1000);
        }
    }

    /**
     * Appends one page to the shown list. The paging flag and cursor always update from the
     * response, but items are added only when their last plan id differs from the saved one. If
     * the saved id is "p9" and the page also ends in "p9", the page counts as already shown and is
     * skipped. The new last id is then saved for the next check.
     */
    @Override
    public void onMoreLoaded(AssetInfo info) {
        nextPageFlag = info.getAssetInfo().getAssertAddRatio();//是否还有更多分页
        pageCursor = info.getAssetInfo().getPlanId();
        List<AssetDetailItem> items = info.getAssetDetails();
        if(items!=null&&items.size()>0){
            lastPlanId = items.get(items.size() - 1).getPlanId();
            SharedPreferences pref = prefs;
            String savedLastPlanId = pref.getString(CacheKeys.planIdKey, "");
            if(!savedLastPlanId.equals(lastPlanId)){
                // detailItems is the adapter's own list, so notifyDataSetChanged below brings the
                // added rows onto the screen.
                detailItems.addAll(items);
                prefs = BaseApp.getInstance().getSharedPreferences(CacheKeys.assetsKey, Context.MODE_PRIVATE);
                prefs.edit().putString(CacheKeys.planIdKey,lastPlanId).commit();
            }
        }
        adapter.notifyDataSetChanged();
        listView.postDelayed(new ReloadRunnable(this), 1000);
    }

    /**
     * Refresh handler: updates the header, tips and detail rows as onAssetsLoaded does but skips
     * setupList, so the list, the adapter and the paging position stay as they were.
     */
    @Override
    public void onAssetsChanged(AssetInfo info) {
        detailData = info;
        LoadingUtil.bindPageInfo(info.getPageInfo(), true, tabOne, tabTwo, tabThree, tabFour, tabFive);
        headerLayout.setVisibility(View.VISIBLE);
        refreshTopTip();
        bindHeaderData();
        LoadingUtil.bindButtonInfos(info.getButtonInfos(),expandToggle,detailRowOne,detailRowTwo,detailTitleOne,detailValueOne,detailValueTwo,detailTitleTwo);
        detailLayout.setVisibility(View.VISIBLE);
        bindDetailTags(info);
    }

    /**
     * Reload handler: takes the same steps as onAssetsLoaded, including setupList, so the list is
     * rebuilt from this response.
     */
    @Override
    public void onAssetsEmpty(AssetInfo info) {
        detailData = info;
        LoadingUtil.bindPageInfo(info.getPageInfo(), true, tabOne, tabTwo, tabThree, tabFour, tabFive);
        headerLayout.setVisibility(View.VISIBLE);
        refreshTopTip();
        bindHeaderData();
        setupList(false);
        LoadingUtil.bindButtonInfos(info.getButtonInfos(), expandToggle, detailRowOne, detailRowTwo, detailTitleOne, detailValueOne, detailValueTwo, detailTitleTwo);
        detailLayout.setVisibility(View.VISIBLE);
        bindDetailTags(info);
    }

    /**
     * One handler for every clickable view, chosen by view id. The tracking calls pick an event id
     * by product type; types with no matching branch send nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_assets_back:
                finish();
                break;
            // The top back view shares the first tab's branch: it follows that tab's link if one
            // is set and otherwise closes the screen.
            case R.id.common_assets_top_back:
            case R.id.common_assets_top_tab_1:
                if (!openTagLink(tabOne)) {
                    finish();
                }
                break;
            case R.id.common_assets_top_tab_2:
                openTagLink(tabTwo);
                break;
            case R.id.common_assets_top_tab_3:
                openTagLink(tabThree);
                break;
            case R.id.common_assets_top_tab_4:
                openTagLink(tabFour);
                break;
            case R.id.common_assets_top_tab_5:
                openTagLink(tabFive);
                if("31".equals(productType)){
                   trackEvent("V003-6-1");
                }
                if ("32".equals(productType)){
                   trackEvent("V003-7-1");
                }
                if ("10".equals(productType)) {
                   trackEvent("V003-8-1");
                }
                break;
            case R.id.common_assets_tip:
                if (!TextUtils.isEmpty(tipUrl)) {
                    openUrl(tipUrl, true);
                }
                break;
            // Hides the tip and saves its key, so refreshTopTip keeps it hidden until the message
            // changes. With an empty key nothing is saved, and the tip can show again on the next
            // response.
            case R.id.common_assets_close_icon:
                tipLayout.setVisibility(View.GONE);
                SharedPreferences.Editor editor = prefs.edit();
                if (!TextUtils.isEmpty(tipKey)) {
                    editor.putString(CacheKeys.bannerUrlKey + productType, tipKey).commit();
                }
                break;
            // The left and right header areas act the same: each opens promoUrl if it is set and
            // sends the same event id for its type.
            case R.id.common_assets_left:
                if (!TextUtils.isEmpty(promoUrl)) {
                    openUrl(promoUrl, true);
                }
                if ("31".equals(productType)){
                    trackEvent("V003-6-2");
                }
                if ("32".equals(productType)){
                    trackEvent("V003-7-2");
                }
                if ("10".equals(productType)) {
                    trackEvent("V003-8-2");
                }
                break;
            case R.id.common_assets_right:
                if (!TextUtils.isEmpty(promoUrl)) {
                    openUrl(promoUrl, true);
                }
                if ("31".equals(productType)){
                    trackEvent("V003-6-2");
                }
                if ("32".equals(productType)){
                    trackEvent("V003-7-2");
                }
                if ("10".equals(productType)) {
                    trackEvent("V003-8-2");
                }
                break;
            // Both tip clicks read the first button info of detailData, which exists only after a
            // response has arrived.
            case R.id.common_assets_bottom_tip:
                String orderUrl = detailData.getButtonInfos().get(0).getOrderUrl();
                if (!TextUtils.isEmpty(orderUrl)) {
                    openUrl(orderUrl, true);
                }
                break;
            case R.id.common_assets_top_tip:
                String imageTitleUrl = detailData.getButtonInfos().get(0).getImageTitleUrl();
                if (!TextUtils.isEmpty(imageTitleUrl)) {
                    openUrl(imageTitleUrl, true);
                }
                break;
            case R.id.common_assets_more_detail_expand_tip:
                expandLayout.setVisibility(expandLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            // A detail row's tag holds either a URL, which is opened, or plain text, which is
            // shown in a dialog with one confirm button. An empty tag does nothing. Row one sends
            // events only for types "31" and "32".
            case R.id.common_assets_detail_row_one:
                if ("31".equals(productType)) {
                    trackEvent("V003-6-5");
                } else if ("32".equals(productType)) {
                    trackEvent("V003-7-5");
                }
                String rowOneContent = (String) detailRowOne.getTag();
                if (!TextUtils.isEmpty(rowOneContent)) {
                    if (CommonUtils.isUrl(rowOneContent)) {
                        openUrl(rowOneContent, true);
                    } else {
                        DialogManager.getInstance().showDialog(this, "", rowOneContent, "", "我知道了");
                    }
                }
                break;
            case R.id.common_assets_detail_row_two:
                if ("31".equals(productType)) {
                    trackEvent("V003-6-4");
                }
                if ("32".equals(productType)) {
                    trackEvent("V003-7-4");
                }
                if ("10".equals(productType)) {
                    trackEvent("V003-8-4");
                }
                String rowTwoContent = (String) detailRowTwo.getTag();
                if (!TextUtils.isEmpty(rowTwoContent)) {
                    if (CommonUtils.isUrl(rowTwoContent)) {
                        openUrl(rowTwoContent, true);
                    } else {
                        DialogManager.getInstance().showDialog(this,"",rowTwoContent,"", "我知道了");
                    }
                }
                break;
            case R.id.common_assets_prompt:
                if ("32".equals(productType)) {
                    trackEvent("V003-7-6");
                }
                break;
            default:
                break;
        }

    }

    /**
     * The layout and its views are set up before the intent is read, and prefs is opened before
     * the first request so the response handlers can use it. Without a product type no presenter
     * is created, so no request goes out and onResume skips its refresh.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_assets_activity);
        applyTint(R.color.common_assets_background);
        initViews();
        Intent data = getIntent();
        prefs = BaseApp.getInstance().getSharedPreferences(CacheKeys.assetsKey, Context.MODE_PRIVATE);
        if (null != data) {
            productType = data.getStringExtra("product_type");
            if (!TextUtils.isEmpty(productType)) {
                presenter = new AssetsPresenter(this, this);
                presenter.requestAssetInfo(productType, "");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.refreshAssetInfo(productType, "", false);
        }
    }

}
