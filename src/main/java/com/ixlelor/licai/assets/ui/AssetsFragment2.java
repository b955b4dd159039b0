/*
 * Shows an asset summary header and a paged list of detail items in a pull-to-refresh list, and
 * routes taps to web pages. onCreateView inflates once and builds the views and header.
 * onActivityCreated then reads the product type and AssetInfo from the arguments, binds the header
 * and sets the adapter, so the views must exist before the arguments are applied. onResume
 * attaches RefreshListener and AssetItemClickListener: pulling down reloads the first page through
 * AssetsPresenter, and pulling up asks for the next page. Paging state lives in hasMore,
 * pageCursor and lastId, and the last appended plan id is also kept in SharedPreferences.
 */
package com.ixlelor.licai.assets.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlelor.licai.R;
import com.ixlelor.licai.assets.adapter.AssetsAdapter;
import com.ixlelor.licai.assets.model.AssetDetailItem;
import com.ixlelor.licai.assets.model.AssetInfo;
import com.ixlelor.licai.assets.presenter.AssetsPresenter;
import com.ixlelor.licai.base.BaseApp;
import com.ixlelor.licai.base.BaseFragment;
import com.ixlelor.licai.constants.CacheKeys;
import com.ixlelor.licai.util.CommonUtils;
import com.ixlelor.licai.view.IconTextView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class AssetsFragment2 extends BaseFragment implements View.OnClickListener, AssetsView {
    /**
     * Package-private, like productType and listView, so the click listener and the delayed
     * runnables in this package can read them.
     */
    AssetInfo assetsBean;
    String productType;
    private View rootView;
    private AssetsAdapter adapter;
    private LinearLayout headerLayout;
    private TextView titleView;
    private TextView amountView;
    private TextView summaryView;
    private TextView totalView;
    private TextView subtitleView;
    private TextView dailyView;
    private TextView tipView;
    private LinearLayout tagLayout;
    private TextView hintView;

    private LinearLayout leftActionLayout;
    private LinearLayout rightActionLayout;
    private RelativeLayout tipLayout;
    PullToRefreshListView listView;
    /**
     * Cursor sent with next-page requests; it starts at "0" and is replaced by the plan id of each
     * loaded AssetInfo.
     */
    private String pageCursor = "0";
    /**
     * Paging flag from getAssertAddRatio; only "0" stops further page requests, so while it is
     * still null after initArguments a pull-up still sends a request.
     */
    private String hasMore;
    private IconTextView infoIcon;
    private IconTextView closeIcon;
    private List<AssetDetailItem> items;
    private AssetsPresenter presenter;
    /**
     * Plan id of the last item received, sent with next-page requests and compared with the stored
     * planIdKey value.
     */
    private String lastId;
    /**
     * Assigned in initArguments only when the arguments carry an AssetInfo, and again in
     * onMoreLoaded; bindAssetsInfo and the close icon read it.
     */
    private SharedPreferences prefs;
    private String tipLink;
    private String actionLink;
    /**
     * Message value plus product type, e.g. "abc" and "32" give "abc32"; saved under bannerUrlKey
     * plus the type when the tip is closed.
     */
    private String dismissKey;
    private String savedTip;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initArguments();

    }

    /**
     * Pull-down handler from RefreshListener: requests the first page again for the current
     * product type.
     */
    final void registerEvents() {
        presenter.requestAssetInfo(productType, "");
    }

    /**
     * Pull-up handler from RefreshListener: while hasMore is anything but "0" it requests the page
     * after lastId at pageCursor; otherwise it ends the refresh after one second through
     * ResetRefreshRunnable.
     */
    final void unregisterEvents() {
        if (!"0".equals(hasMore)) {
            presenter.requestAssetInfoWithPlan(productType, "", lastId, pageCursor);
        } else {
            listView.postDelayed(new ResetRefreshRunnable(this), 1000);
            listView.a("已经全部加载完毕", Boolean.valueOf(true));
        }
    }

    /**
     * Creates the presenter with this fragment as its AssetsView, then applies the arguments;
     * without an AssetInfo argument, no header data, adapter or prefs are set up.
     */
    private void initArguments() {
        presenter = new AssetsPresenter(BaseApp.getInstance().getApplicationContext(), this);
        Bundle args = getArguments();
        if (args != null) {
            productType = args.getString("product_type", "");
            assetsBean = (AssetInfo) args.getSerializable("assetsBean");
            if (assetsBean != null) {
                items = assetsBean.getAssetDetails();
                // Seeds paging from the initial data so that the first pull-up continues after it.
                pageCursor = assetsBean.getAssetInfo().getPlanId();
                prefs = BaseApp.getInstance().getSharedPreferences(CacheKeys.assetsKey, Context.MODE_PRIVATE);
                // An empty or missing list leaves lastId null and stores nothing.
                if (items != null && items.size() > 0) {
                    lastId = items.get(items.size() - 1).getPlanId();
                    prefs.edit().putString(CacheKeys.planIdKey, lastId).commit();
                }

                // Binding comes after prefs is assigned, because bindAssetsInfo reads the saved
                // tip from it.
                bindAssetsInfo();
                setupAdapter();


            }
        }
    }

    /**
     * Inflates the summary header, keeps its views, makes this fragment handle taps on both action
     * areas and the info icon, and adds the header above the list rows; listView must already be
     * found.
     */
    private void addHeader() {
        View header = View.inflate(BaseApp.getInstance().getApplicationContext(), R.layout.assets_header, null);
        headerLayout = (LinearLayout) header.findViewById(R.id.assets_header_layout);
        titleView = (TextView) header.findViewById(R.id.assets_title);
        amountView = (TextView) header.findViewById(R.id.assets_amount);
        summaryView = (TextView) header.findViewById(R.id.assets_earn);
        totalView = (TextView) header.findViewById(R.id.assets_total_earn);
        subtitleView = (TextView) header.findViewById(R.id.assets_subtitle);
        dailyView = (TextView) header.findViewById(R.id.assets_daily_rate);
        tagLayout = (LinearLayout) header.findViewById(R.id.lbs_tag_lay);
        hintView = (TextView) header.findViewById(R.id.assets_desc);
        leftActionLayout = (LinearLayout) header.findViewById(R.id.ft6left_opt_lay);
        rightActionLayout = (LinearLayout) header.findViewById(R.id.ft6right_opt_lay);
        infoIcon = (IconTextView) header.findViewById(R.id.assets_title_info);
        leftActionLayout.setOnClickListener(this);
        rightActionLayout.setOnClickListener(this);
        infoIcon.setOnClickListener(this);
        listView.getRefreshableView().addHeaderView(header);

    }

    private void bindAssetsInfo() {

        if (assetsBean != null) {
            // Reads what the close icon saved for this product type, or empty if the tip was never
            // closed.
            savedTip = prefs.getString(CacheKeys.bannerUrlKey + productType, "");
            tipLink = assetsBean.getAssetInfo().getAssertMessage();
            dismissKey = assetsBean.getAssetInfo().getAssertMessage() + productType;
            String tip = assetsBean.getAssetInfo().getAssetTypeTitle();
            // A non-empty tip title is shown unless it was dismissed, in which case visibility is
            // left as it was; an empty title hides the tip.
            if (!TextUtils.isEmpty(tip)) {
                // the tip stays hidden once it was closed for this link and product type
                if (!savedTip.equals(dismissKey)) {
                    tipLayout.setVisibility(View.VISIBLE);
                    tipView.setText(tip);
                }

            } else {
                tipLayout.setVisibility(View.GONE);
            }

            actionLink = assetsBean.getAssetInfo().getPromoUrl();

            titleView.setText(assetsBean.getAssetInfo().getAssertStatus());
            amountView.setText("¥" + assetsBean.getAssetInfo().getYearIncomeTitle());
            subtitleView.setText(assetsBean.getAssetInfo().getYesterdayIncomeTitle());
            String dailyStr = assetsBean.getAssetInfo().getYesterdayIncomeAmount();
            // Strings that CommonUtils.isNumeric accepts get a ¥ prefix, e.g. "12.50" shows as
            // "¥12.50"; other text is shown as is, and null leaves the previous text.
            if (dailyStr != null) {
                if (CommonUtils.isNumeric(dailyStr)) {
                    dailyView.setText("¥" + dailyStr);
                } else {
                    dailyView.setText(dailyStr);
                }
            }
            summaryView.setText(assetsBean.getAssetInfo().getPlanMoneyTitle());
            String totalStr = assetsBean.getAssetInfo().getPlanMoneyAmount();
            // Same ¥ rule as the daily amount.
            if (totalStr != null) {
                if (CommonUtils.isNumeric(totalStr)) {
                    totalView.setText("¥" + totalStr);
                } else {
                    totalView.setText(totalStr);
                }
            }
            hintView.setText(assetsBean.getAssetInfo().getDetailUrl());
            // The tag row is hidden only for product type 10.
            if ("10".equals(productType)) {
                tagLayout.setVisibility(View.GONE);
            } else {
                tagLayout.setVisibility(View.VISIBLE);
            }
            String labelStr = assetsBean.getAssetInfo().getYestIncomeAmount();
            // The info icon shows only when a label value exists.
            if (labelStr != null) {
                infoIcon.setVisibility(View.VISIBLE);
                infoIcon.setText(labelStr);
            } else {
                infoIcon.setVisibility(View.GONE);
            }
            headerLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * BOTH enables pull-down and pull-up, which RefreshListener maps to first-page and next-page
     * requests.
     */
    private void setupAdapter() {
        listView.setScrollingWhileRefreshingEnabled(true);
        listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
        if (assetsBean != null) {
            adapter = new AssetsAdapter(BaseApp.getInstance().getApplicationContext(), assetsBean.getAssetDetails());
            listView.getRefreshableView().setAdapter(adapter);
        }
    }


    /**
     * Runs once per inflated root; the list must be found before addHeader adds its header to it.
     */
    private void initViews() {

        listView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list2);
        tipView = (TextView) rootView.findViewById(R.id.assets_tip_tv);
        tipLayout = (RelativeLayout) rootView.findViewById(R.id.assets_tip_layout);
        closeIcon = (IconTextView) rootView.findViewById(R.id.assets_tip_close_icon);
        addHeader();
        tipLayout.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
    }


    private AdapterView.OnItemClickListener createItemClickListener() {
        return new AssetItemClickListener(this);
    }


    /**
     * Replaces the data with a fresh first page: it rebinds the header, resets paging state from
     * the response, installs a new adapter over its items and ends the refresh after one second.
     */
    @Override
    public void onAssetsLoaded(AssetInfo assetsBean) {
        this.assetsBean = assetsBean;
        bindAssetsInfo();
        hasMore = assetsBean.getAssetInfo().getAssertAddRatio();
        pageCursor = assetsBean.getAssetInfo().getPlanId();
        items = assetsBean.getAssetDetails();
        if (items != null && items.size() > 0) {
            lastId = items.get(items.size() - 1).getPlanId();
            prefs.edit().putString(CacheKeys.planIdKey, lastId).commit();
        }
        adapter = new AssetsAdapter(BaseApp.getInstance().getApplicationContext(), items);
        listView.getRefreshableView().setAdapter(adapter);
        listView.postDelayed(new FirstLoadDoneRunnable(this), 1000);
    }

    @Override
    public void onLoadError(String errorMsg) {
        // Only ends the refresh indicator after one second; the message is not displayed here.
        listView.postDelayed(new ErrorRefreshRunnable(this), 1000);
    }

    @Override
    public void onAssetsEmpty(AssetInfo assetsBean) {

    }

    @Override
    public void onAssetsChanged(AssetInfo assetsBean) {
        bindAssetsInfo();
    }

    /**
     * Appends a further page. lastId moves to the page's last plan id even when the page is
     * skipped. For example, with "p20" stored, a page ending "p20" appends nothing, while one
     * ending "p40" is appended and "p40" is stored.
     */
    @Override
    public void onMoreLoaded(AssetInfo assetsBean) {
        hasMore = assetsBean.getAssetInfo().getAssertAddRatio();
        pageCursor = assetsBean.getAssetInfo().getPlanId();
        List<AssetDetailItem> moreItems = assetsBean.getAssetDetails();
        if (moreItems != null && moreItems.size() > 0) {
            lastId = moreItems.get(moreItems.size() - 1).getPlanId();
            // skip a page whose last plan id was already appended
            if (!prefs.getString(CacheKeys.planIdKey, "").equals(lastId)) {
                items.addAll(moreItems);
                prefs = BaseApp.getInstance().getSharedPreferences(CacheKeys.assetsKey, Context.MODE_PRIVATE);
                prefs.edit().putString(CacheKeys.planIdKey, lastId).commit();
            }
        }

        // items is the list the current adapter was built over, so the appended rows are announced
        // here.
        adapter.notifyDataSetChanged();
        listView.postDelayed(new MoreLoadDoneRunnable(this), 1000);
    }

    @Override
    public void onClick(View v) {
        // Both action areas open actionLink and pass a product-type code to showMessage; the info
        // icon only passes a code, and only for type 32.
        switch (v.getId()) {
            case R.id.ft6left_opt_lay:
                if (!TextUtils.isEmpty(actionLink)) {
                    openWebView(actionLink, true);
                }

                if ("31".equals(productType)) {
                    showMessage("V003-6-2");
                }
                if ("32".equals(productType)) {
                    showMessage("V003-7-2");
                }
                if ("10".equals(productType)) {
                    showMessage("V003-8-2");
                }
                break;
            case R.id.ft6right_opt_lay:
                if (!TextUtils.isEmpty(actionLink)) {
                    openWebView(actionLink, true);
                }
                if ("31".equals(productType)) {
                    showMessage("V003-6-2");
                }
                if ("32".equals(productType)) {
                    showMessage("V003-7-2");
                }
                if ("10".equals(productType)) {
                    showMessage("V003-8-2");
                }
                break;
            case R.id.assets_title_info:
                if ("32".equals(productType)) {
                    showMessage("V003-7-6");
                }
                break;
            case R.id.assets_tip_layout:

                // The tip opens tipLink, the value from getAssertMessage.
                if (!TextUtils.isEmpty(tipLink)) {
                    openWebView(tipLink, true);
                }
                break;
            case R.id.assets_tip_close_icon:
                // Hides the tip and saves dismissKey under bannerUrlKey plus the product type,
                // which bindAssetsInfo compares to keep the tip hidden later.
                tipLayout.setVisibility(View.GONE);
                SharedPreferences.Editor editor = prefs.edit();
                if (!TextUtils.isEmpty(dismissKey)) {
                    editor.putString(CacheKeys.bannerUrlKey + productType, dismissKey).commit();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is reused, so initViews and addHeader run only once and the header is
        // never added twice.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_assets2, container, false);
            initViews();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // New listeners are attached on every resume and replace earlier ones.
        listView.setOnRefreshListener(new RefreshListener(this));
        listView.getRefreshableView().setOnItemClickListener(createItemClickListener());
    }


}
