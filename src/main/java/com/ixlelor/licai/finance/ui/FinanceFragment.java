/*
 * Shows the finance home page: a pull-to-refresh product list below a header block for the week's
 * product. Data comes from ProductIndexRequest, sent from onResume, pull-to-refresh, refresh(),
 * both countdown callbacks and CountDownChangeEvent, all with the same dataCallback.
 * FinanceFragmentDataCallback passes cached and network results to showFinanceData, which binds
 * the title buttons, fills the header through bindHeaderData and sets a new adapter. Row taps go
 * to FinanceFragmentItemClickListener, which reads financeData and context from this fragment; the
 * two timers start only for network data and are cancelled in onDestroy.
 */
package com.ixlelor.licai.finance.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.ixlelor.licai.R;
import com.ixlelor.licai.base.BaseApp;
import com.ixlelor.licai.base.BaseFragment;
import com.ixlelor.licai.constants.CacheKeys;
import com.ixlelor.licai.event.CountDownChangeEvent;
import com.ixlelor.licai.finance.adapter.ProductListAdapter;
import com.ixlelor.licai.finance.model.FenqiTitle;
import com.ixlelor.licai.finance.model.FinanceHomeInfo;
import com.ixlelor.licai.finance.model.ProductItem;
import com.ixlelor.licai.finance.model.WeekProductInfo;
import com.ixlelor.licai.finance.request.ProductIndexRequest;
import com.ixlelor.licai.net.ResponseCallback;
import com.ixlelor.licai.util.ClientHolder;
import com.ixlelor.licai.util.CommonUtils;
import com.ixlelor.licai.util.CountDownUtil;
import com.ixlelor.licai.util.ImageLoader;
import com.ixlelor.licai.util.LoadingUtil;
import com.ixlelor.licai.util.NumberParseUtil;
import com.ixlelor.licai.view.IconTextView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 理财页面FRAGMENT
 * 
 */
public class FinanceFragment extends BaseFragment implements View.OnClickListener {

    /** listview对象 */
    PullToRefreshListView listView;
    
    /**理财数据的回调对象 */
    private ResponseCallback<FinanceHomeInfo> dataCallback = new FinanceFragmentDataCallback(this);
    
    /**
     * Application context taken in onActivityCreated; FinanceFragmentItemClickListener and the
     * detail_layout click build their intents with it, so it is null before that callback.
     */
    Context context;
    /** 标题上的三级按钮 */
    private TextView titleBackView;
    private TextView tagView;
    private TextView rightFirstButton;
    private TextView leftFirstButton;
    private TextView leftSecondButton;

    /** 理财模块的数据对象 */
    FinanceHomeInfo financeData;
    /** listview里面的数据 */
    private List<ProductItem> productList;
    /**
     * Replaced by a new instance on every showFinanceData call rather than updated in place.
     */
    private ProductListAdapter adapter;

    // 本周有产品信息内存存储的一些参数值
    private String productId;
    /**
     * Copied together with productId from the week info in bindHeaderData; the detail_layout click
     * sends both to FinanceDetailsActivity.
     */
    private String productType;
    /**
     * Title info of the last page shown; handed to each new ProductListAdapter.
     */
    private FenqiTitle titleInfo;

    /** 倒计时 */
    private CountDownTimer countDownTimer;
    /** The bottom add-interest countdown, apart from the header's. */
    private CountDownTimer addInterestTimer;

    /** listview 顶部的固定说明信息 */
    private TextView headerTitle;
    private View headerSubtitle;
    private View infoLayout;
    private TextView infoTitle;
    private TextView infoNote;
    private View rateLayout;

    private LinearLayout detailLayout;
    private LinearLayout bottomLayout;
    private View divider;

    private ImageView icon;
    private TextView productTitle;
    private TextView ratioValue;
    private TextView ratioMinLabel;
    private TextView ratioMinValue;
    private LinearLayout countdownLayout;
    private IconTextView countdownIcon;
    private TextView countdownText;
    private TextView countdownValue;

    private TextView addInterestLabel;
    private TextView countdownTimerText;
    private TextView addInterestValue;

    /** fragment 的根view */
    private View rootView;

    /**
     * Sends a new index request with the shared dataCallback; pull-to-refresh, refresh(), both
     * timer callbacks and CountDownChangeEvent all reload through here. Because the callback
     * instance is reused, its notified flag carries over between requests.
     */
    final void unregisterEvents() {
        new ProductIndexRequest().requestIndex(dataCallback);
    }

    /** 旧首页 HomeActivity 的理财页: 刷新按钮和 JS 的 goInvest 经 setContentListener 到这里 */
    @Override
    public void onAttach(android.app.Activity activity) {
        super.onAttach(activity);
        // Only a HomeActivity host gets this fragment as its content listener; other hosts attach
        // without it.
        if (activity instanceof com.ixlelor.licai.ui.home.HomeActivity) {
            ((com.ixlelor.licai.ui.home.HomeActivity) activity).setContentListener(this);
        }
    }

    /**
     * Reloads by reissuing the index request; the data already shown stays until the callback
     * replaces it.
     */
    public void refresh() {
        unregisterEvents();
    }

    /** 打开列表中第 position 个产品, 同点击该行 (列表前有两个头部) */
    public void goInvest(int position) {
        // Example: goInvest(0) dispatches position 2, which the listener maps to product index 0;
        // null views are fine because the listener reads only the position.
        createItemClickListener().onItemClick(null, null, position + 2, 0);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {

    	// The root view is inflated only once and then kept. initViews runs with that first
    	// inflation and binds all view fields.
    	if (rootView == null) {
    		rootView = inflater.inflate(R.layout.financelist_fragment_layout,container, false);
    		initViews(rootView);
    	}

    	return rootView;
    }

    private void initViews(View v) {

        titleBackView = (TextView)v.findViewById(R.id.title_back_view);
        titleBackView.setVisibility(View.GONE);

        tagView = (TextView)v.findViewById(R.id.tag_view_back);

        rightFirstButton = (TextView)v.findViewById(R.id.right_first_button);

        leftFirstButton = (TextView)v.findViewById(R.id.left_first_button);
        leftSecondButton = (TextView)v.findViewById(R.id.left_second_button);

        // headerTitle and infoTitle are looked up again in initHeaderViews from the header view,
        // and those later values are the ones kept.
        headerTitle = (TextView)v.findViewById(R.id.header_title_view);
        infoTitle = (TextView)v.findViewById(R.id.info_title_view);

        listView = (PullToRefreshListView)v.findViewById(R.id.financelist_view);

        // Runs after listView is found, because the header is attached to its inner ListView.
        initHeaderViews();
    }

    private void initHeaderViews() {

        // Inflated with the application's base context and no parent; addHeaderView puts it above
        // the product rows, and this happens in onCreateView, before showFinanceData sets the
        // first adapter.
        View headerView = View.inflate(BaseApp.getInstance().getBaseContext(), R.layout.finance_header_layout, null);
        listView.getRefreshableView().addHeaderView(headerView);

        headerTitle = (TextView)headerView.findViewById(R.id.header_title_view);
        headerSubtitle = headerView.findViewById(R.id.header_subtitle_view);
        infoLayout = headerView.findViewById(R.id.info_layout);
        infoTitle = (TextView)headerView.findViewById(R.id.info_title_view);
        infoNote = (TextView)headerView.findViewById(R.id.info_note_view);
        rateLayout = headerView.findViewById(R.id.rate_layout);

        detailLayout = (LinearLayout) headerView.findViewById(R.id.detail_layout);
        bottomLayout = (LinearLayout) headerView.findViewById(R.id.bottom_layout);
        divider = headerView.findViewById(R.id.divider);

        // 这周有机会
        icon = (ImageView)headerView.findViewById(R.id.weekproduct_image_view);
        productTitle = (TextView)headerView.findViewById(R.id.weekproduct_title_view);
        ratioValue = (TextView)headerView.findViewById(R.id.weekproduct_ratio_value);
        ratioMinLabel= (TextView)headerView.findViewById(R.id.weekproduct_ratio_min_label);
        ratioMinValue = (TextView)headerView.findViewById(R.id.weekproduct_ratio_min_value);
        countdownLayout = (LinearLayout) headerView.findViewById(R.id.weekproduct_countdown_layout);
        countdownIcon = (IconTextView)headerView.findViewById(R.id.weekproduct_countdown_icon);
        countdownText = (TextView)headerView.findViewById(R.id.weekproduct_countdown_text);
        countdownValue = (TextView)headerView.findViewById(R.id.weekproduct_countdown_value);

        // 底部两项额外信息
        addInterestLabel = (TextView)headerView.findViewById(R.id.label_unit);
        countdownTimerText= (TextView)headerView.findViewById(R.id.weekproduct_bottom_countdown_text);
        addInterestValue = (TextView)headerView.findViewById(R.id.weekproduct_bottom_addinterest_value);
    }

    private void registerEvents() {
        // Pull-to-refresh reloads through FinanceFragmentRefreshListener; row taps use a new
        // FinanceFragmentItemClickListener.
        listView.setOnRefreshListener(new FinanceFragmentRefreshListener(this));
        listView.getRefreshableView().setOnItemClickListener(createItemClickListener());
        leftSecondButton.setOnClickListener(this);
        detailLayout.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Paired with ClientHolder.getClient().unregister(this) in onDestroy; keep the two calls matched.
        ClientHolder.getClient().register(this);

        // Needed by the intents built on clicks, so it is set before the listeners are registered.
        context = BaseApp.getInstance().getApplicationContext();
        registerEvents();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragment hide and show do not run onPause or onResume, so they are called by hand:
        // showing again re-sends tracking and the index request.
        if (!hidden) {
            onResume();
        } else {
            onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 埋点
        showMessage("V002");
        // Every resume, including a show after hide, re-requests the index through the shared
        // callback.
        new ProductIndexRequest().requestIndex(dataCallback);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    void showFinanceData(boolean fromcache,FinanceHomeInfo page) {
        // Stored first; FinanceFragmentItemClickListener and the fenqilehao_address_id click read
        // the products and the title URL from financeData.
        financeData = page;
        // VipFinanceActivity passes true here for the same five title views; what the flag changes
        // is decided inside LoadingUtil.
        LoadingUtil.bindPageInfo(page.getPageInfo(),false,titleBackView,tagView,rightFirstButton,leftFirstButton,leftSecondButton);

        if (page != null) {
            bindHeaderData(fromcache, page);
        }

        productList = page.getProductList();
        titleInfo = page.getTitleInfo();

        // A new adapter is built on each call, with fromcache forwarded and an empty type string
        // where VipFinanceActivity passes "12".
        adapter = new ProductListAdapter(BaseApp.getInstance().getApplicationContext(),fromcache,"",productList,titleInfo);
        listView.setAdapter(adapter);
    }

    private void bindHeaderData(boolean fromCache, FinanceHomeInfo page) {
        // With no week info the header views keep whatever an earlier call set.
        WeekProductInfo week = page.getWeekInfo();
        if (week != null) {
            productId = week.getProductId();
            productType = week.getProductType();
            // An empty productId hides both the info and detail blocks, so the detail_layout click
            // cannot be made without an id.
            if ( week == null || TextUtils.isEmpty(productId) ) {
                infoLayout.setVisibility(View.GONE);
                detailLayout.setVisibility(View.GONE);
            } else {

                infoLayout.setVisibility(View.VISIBLE);
                detailLayout.setVisibility(View.VISIBLE);

                ImageLoader.loadImage(week.getProductUrl(), icon);
                productTitle.setText(week.getProductTurnInfo());


                String ratio = week.getMinRatioMax();
                // A non-empty getMinRatioMax is shown alone in ratioValue; otherwise ratioMin goes
                // to ratioValue and ratioMax to ratioMinValue, with the ratio text as label.
                if (!TextUtils.isEmpty(ratio)) {
                    ratioValue.setText(week.getMinRatioMax());
                    ratioMinLabel.setVisibility(View.GONE);
                    ratioMinValue.setVisibility(View.GONE);
                } else {
                    ratioMinLabel.setVisibility(View.VISIBLE);
                    ratioMinValue.setVisibility(View.VISIBLE);
                    // 期间收益率的问题
                    if (!week.getRatioMin().contains("%")) {
                        ratioValue.setText(week.getRatioMin() + "%");
                    } else {
                        ratioValue.setText(week.getRatioMin());
                    }

                    ratioMinLabel.setText(week.getRatioText());

                    //结算收益率的问题
                    if (!week.getRatioMax().contains("%")) {
                        ratioMinValue.setText(week.getRatioMax() + "%");
                    } else {
                        ratioMinValue.setText(week.getRatioMax());
                    }
                }



                ///////// 倒计时
                String sellTime = week.getSellTime();
                // Empty sell time hides the whole countdown row; a numeric one runs a timer; any
                // other text is shown as is and the timer is cancelled.
                if (!TextUtils.isEmpty(sellTime)) {
                    countdownLayout.setVisibility(View.VISIBLE);
                    countdownIcon.setVisibility(View.VISIBLE);
                    countdownIcon.setText(CommonUtils.decodeUnicode(week.getSellTimeIcon()));

                    if (CommonUtils.isNumeric(sellTime)) {
                        String text = week.getSellTimeText();
                        countdownText.setVisibility(View.VISIBLE);
                        countdownText.setText(text);
                        countdownValue.setVisibility(View.VISIBLE);
                        // Timers start only for network data, so a cached page shows the label
                        // without a running countdown. The returned timer replaces the field, and
                        // FinanceFragmentTimerCallback reloads the page when it finishes.
                        if ( !fromCache ) {
                            countDownTimer = CountDownUtil.start(countDownTimer, countdownValue, NumberParseUtil.toLong(sellTime).longValue(), new FinanceFragmentTimerCallback(this));
                        }
                    } else {
                        countdownValue.setVisibility(View.GONE);
                        // Stops any timer from an earlier numeric sell time so it no longer
                        // updates the now hidden countdownValue.
                        CountDownUtil.cancel(countDownTimer);
                        countdownText.setVisibility(View.VISIBLE);
                        countdownText.setText(sellTime);
                    }

                } else {
                    countdownLayout.setVisibility(View.GONE);
                }

                String addInterest = week.getAddInterestRatio();
                // Empty add-interest ratio hides the bottom block; otherwise label and value are
                // shown, and a countdown runs in countdownTimerText when countdownTime is
                // non-empty.
                if (!TextUtils.isEmpty(addInterest)) {
                    bottomLayout.setVisibility(View.VISIBLE);
                    addInterestLabel.setVisibility(View.VISIBLE);
                    addInterestLabel.setText(week.getAddInterestText());
                    addInterestValue.setVisibility(View.VISIBLE);
                    addInterestValue.setText(addInterest);

                    String countdownStr = week.getCountdownTime();
                    if (!TextUtils.isEmpty(countdownStr)) {
                        countdownTimerText.setVisibility(View.VISIBLE);
                        // Same rule as the header timer: only network data starts
                        // addInterestTimer, and its finish reloads through
                        // FinanceFragmentTimerCallbackAlt.
                        if ( !fromCache ) {
                            addInterestTimer = CountDownUtil.start(addInterestTimer, countdownTimerText, NumberParseUtil.toLong(countdownStr).longValue(), new FinanceFragmentTimerCallbackAlt(this));
                        }
                    } else {
                        countdownTimerText.setVisibility(View.GONE);
                        // Cancels a leftover add-interest timer when the new data has no
                        // countdown.
                        CountDownUtil.cancel(addInterestTimer);
                    }
                } else {
                    bottomLayout.setVisibility(View.GONE);
                }
            }

        }




    }

    /**
     * 理财模块中的产品项目的点击事件
     */
    private AdapterView.OnItemClickListener createItemClickListener() {

        // A new listener is created per call; it holds only this fragment, so every instance
        // behaves the same.
        AdapterView.OnItemClickListener listener = new FinanceFragmentItemClickListener(this);
        return listener;
    }

    /**
     * Otto subscriber: a CountDownChangeEvent delivered between the register call in
     * onActivityCreated and the unregister in onDestroy triggers a reload.
     */
    @Subscribe
    public void onCountDownChange(CountDownChangeEvent evt) {
        unregisterEvents();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Paired with ClientHolder.getClient().register(this) in onActivityCreated.
        ClientHolder.getClient().unregister(this);
        // Both timers are cancelled so their finish callbacks do not reload after the fragment is
        // destroyed.
        CountDownUtil.cancel(countDownTimer);
        CountDownUtil.cancel(addInterestTimer);
    }

    @Override
    public void onClick(View v) {

        // Title buttons open the URL held in their tag; the other cases open the title info URL or
        // the week product's details.
        switch (v.getId()) {
        case R.id.title_back_view:
            // 返回
            if (!handleTagClick(titleBackView)) {
            }
            break;
        case R.id.tag_view_back:
            if (!handleTagClick(tagView)) {
            }
            break;
        case R.id.right_first_button:
            // 右侧按钮
            if (!handleTagClick(rightFirstButton)) {
            }
            break;
        case R.id.left_first_button:
            if (!handleTagClick(leftFirstButton)) {
            }
            break;
        case R.id.left_second_button:
            if (!handleTagClick(leftSecondButton)) {
            }
            break;
        case R.id.fenqilehao_address_id:
            // Tracking is sent before the URL check, so it is recorded even when no page opens.
            showMessage("V002-10");
            String url = financeData.getTitleInfo().getUrl();
            if (!TextUtils.isEmpty(url)) {
                openWebView(url, true);
            }

            break;
        // 本周有机会
        case R.id.detail_layout:
            // 打开详情页
            Intent intent = new Intent(context, FinanceDetailsActivity.class);
            intent.putExtra(CacheKeys.productTypeKey, productType);
            intent.putExtra(CacheKeys.productIdKey, productId);
            intent.putExtra(CacheKeys.productPageIdKey, "0");
            startActivity(intent);

            break;

        default:
            break;
        }

    }

    /** 处理标题上ICON按钮的点击事件 */
    private boolean handleTagClick(TextView v) {
        boolean handled = false;

        // The tag is expected to hold a URL string; an empty or missing one opens nothing and
        // returns false.
        String url = (String)v.getTag();
        if (!TextUtils.isEmpty(url)) {
            openWebView(url, true);
            handled = true;
        }

        return handled;
    }
}
