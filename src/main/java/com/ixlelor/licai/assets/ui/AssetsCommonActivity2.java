/*
 * Shows the asset page for the product type passed in the launching intent's product_type extra.
 * onCreate inflates the layout and wires the views, and only when a product type is present it
 * creates an AssetsPresenter and requests data; onResume then asks for a refresh. The AssetsView
 * callbacks store the result in assetsData, bind page info to the back, rule and action texts and
 * button info to the tip toggle and gift banners, and show the optional rule, notice and tip rows.
 * The first load also places a content fragment. Clicks go through one onClick that opens URLs
 * kept in view tags, toggles the tip, shows a dialog or logs tracking events keyed by product
 * type.
 */
package com.ixlelor.licai.assets.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlelor.licai.R;
import com.ixlelor.licai.assets.model.AssetInfo;
import com.ixlelor.licai.assets.presenter.AssetsPresenter;
import com.ixlelor.licai.base.BaseTintActivity;
import com.ixlelor.licai.constants.CacheKeys;
import com.ixlelor.licai.model.UnReadMsgEntity;
import com.ixlelor.licai.util.CommonUtils;
import com.ixlelor.licai.util.LoadingUtil;
import com.ixlelor.licai.view.DialogManager;
import com.ixlelor.licai.view.IconTextView;

import java.util.ArrayList;
import java.util.List;

public class AssetsCommonActivity2 extends BaseTintActivity implements View.OnClickListener, AssetsView {

    private LinearLayout infoLayout;
    private TextView ruleText, backText, actionText1, actionText2, actionText3;
    /**
     * Read from the intent in onCreate and null without the extra; it picks which tracking events
     * fire and is passed to AssetsFragment2 and the presenter.
     */
    private String productType;
    private FrameLayout fragmentContainer;
    private IconTextView iconText;
    private TextView titleText;
    private RelativeLayout titleBar;
    private LinearLayout summaryLayout, detailLayout;
    private TextView totalAmountText, totalText;
    private TextView amountText, profitText;
    private TextView labelText1,labelText2,valueText1,valueText2;
    private ListView listView;
    private List<String> itemList = new ArrayList<String>();
    private LinearLayout tipLayout,ruleLayout,noticeLayout, resultLayout;
    private TextView noticeDetailText, tipToggleText,tipText;
    /**
     * Latest asset data from a callback, null until the first one arrives; showContentFragment and
     * the rule and notice clicks read it.
     */
    private AssetInfo assetsData;
    private RelativeLayout bannerLayout1, bannerLayout2;
    private TextView bannerText1, bannerText2,bannerSubText1,bannerSubText2;
    private LinearLayout backLayout;
    private AssetsPresenter presenter;

    /**
     * Replaces whatever fragment sits in fragment_container. commitAllowingStateLoss lets the swap
     * go through even after the activity's state was saved, where a plain commit would throw, at
     * the cost that the change may be lost when that state is restored.
     */
    private void switchFragment(Fragment fragment) {
        FragmentTransaction mTransaction = getSupportFragmentManager().beginTransaction();
        mTransaction.replace(R.id.fragment_container, fragment);
        mTransaction.commitAllowingStateLoss();
    }

    /**
     * Treats the view's tag as a URL string, so the tag must be a String or null. It returns true
     * only when a non-empty tag was opened in a web view, which lets callers run a fallback, such
     * as finishing on back.
     */
    private boolean openTagLink(TextView textView) {
        boolean flag = false;
        String tag = (String) textView.getTag();
        if (!TextUtils.isEmpty(tag)) {
            openWebView(tag, true);
            flag = true;
        }
        return flag;
    }

    /**
     * Uses only the first button info, so the list must be non-null and hold at least one entry.
     * The rule and notice rows are only made visible here, never hidden, so once shown they stay
     * shown across later updates. The tip row is shown only when imageFirst is exactly "1"; null
     * or any other value hides it.
     */
    private void showOptionalInfo(AssetInfo assetsData) {
        if(!TextUtils.isEmpty(assetsData.getButtonInfos().get(0).getImageTitle())) {
            ruleLayout.setVisibility(View.VISIBLE);
            tipText.setText(assetsData.getButtonInfos().get(0).getImageTitle());
        }
        if(!TextUtils.isEmpty(assetsData.getButtonInfos().get(0).getOrderTitle())) {
            noticeLayout.setVisibility(View.VISIBLE);
            noticeDetailText.setText(assetsData.getButtonInfos().get(0).getOrderTitle());
        }
        if(assetsData.getButtonInfos().get(0).getImageFirst() != null && "1".equals(assetsData.getButtonInfos().get(0).getImageFirst())) {
            tipLayout.setVisibility(View.VISIBLE);
        } else {
            tipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Must run after setContentView, because findViewById searches the inflated layout; listeners
     * are bound last so every registered view has already been found.
     */
    private void initViews() {
        infoLayout = (LinearLayout) findViewById(R.id.info_layout);
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        backText = (TextView) findViewById(R.id.text_back);
        ruleText = (TextView) findViewById(R.id.text_rule);
        actionText1 = (TextView) findViewById(R.id.text_action1);
        actionText2 = (TextView) findViewById(R.id.text_action2);
        actionText3 = (TextView) findViewById(R.id.text_action3);
        fragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);
        iconText = (IconTextView) findViewById(R.id.text_icon);
        titleText = (TextView) findViewById(R.id.text_title);
        titleBar = (RelativeLayout) findViewById(R.id.layout_title);
        summaryLayout = (LinearLayout) findViewById(R.id.summary_layout);
        detailLayout = (LinearLayout) findViewById(R.id.detail_layout);
        totalAmountText = (TextView) findViewById(R.id.text_total_amount);
        totalText = (TextView) findViewById(R.id.text_total);
        amountText = (TextView) findViewById(R.id.text_amount);
        profitText = (TextView) findViewById(R.id.text_profit);
        labelText1 = (TextView) findViewById(R.id.text_label1);
        labelText2 = (TextView) findViewById(R.id.text_label2);
        valueText1 = (TextView) findViewById(R.id.text_value1);
        valueText2 = (TextView) findViewById(R.id.text_value2);
        listView = (ListView) findViewById(R.id.list);

        tipLayout = (LinearLayout) findViewById(R.id.tip_layout);
        ruleLayout = (LinearLayout) findViewById(R.id.rule_layout);
        tipText = (TextView) findViewById(R.id.text_tip);
        noticeLayout = (LinearLayout) findViewById(R.id.notice_layout);
        noticeDetailText = (TextView) findViewById(R.id.text_notice);
        tipToggleText = (TextView) findViewById(R.id.text_tip_toggle);
        resultLayout = (LinearLayout) findViewById(R.id.result_layout);
        bannerLayout1 = (RelativeLayout) findViewById(R.id.layout_gift1);
        bannerLayout2 = (RelativeLayout) findViewById(R.id.layout_gift2);
        bannerText1 = (TextView) findViewById(R.id.text_gift1);
        bannerSubText1 = (TextView) findViewById(R.id.text_gift_sub1);
        bannerSubText2 = (TextView) findViewById(R.id.text_gift_sub2);
        bannerText2 = (TextView) findViewById(R.id.text_gift2);
        bindClickListeners();
    }

    private void bindClickListeners() {
        backText.setOnClickListener(this);
        ruleText.setOnClickListener(this);
        actionText1.setOnClickListener(this);
        actionText2.setOnClickListener(this);
        actionText3.setOnClickListener(this);
        tipToggleText.setOnClickListener(this);
        ruleLayout.setOnClickListener(this);
        noticeLayout.setOnClickListener(this);
        bannerLayout1.setOnClickListener(this);
        bannerLayout2.setOnClickListener(this);
    }

    /**
     * Stores the data first because showContentFragment reads assetsData rather than its argument.
     * Unlike onAssetsChanged, this path also reveals the info block and places a content fragment.
     */
    @Override
    public void onAssetsLoaded(AssetInfo assetInfo) {
        assetsData = assetInfo;
        LoadingUtil.bindPageInfo(assetInfo.getPageInfo(), true, backText, ruleText, actionText1, actionText2, actionText3);
        infoLayout.setVisibility(View.VISIBLE);
        showContentFragment();
        LoadingUtil.bindButtonInfos(assetInfo.getButtonInfos(), tipToggleText, bannerLayout1, bannerLayout2, bannerSubText2, bannerText1, bannerSubText1, bannerText2);
        resultLayout.setVisibility(View.VISIBLE);
        showOptionalInfo(assetInfo);
    }

    /**
     * Only reports the message; the views and assetsData keep what they held before.
     */
    @Override
    public void onLoadError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void onAssetsChanged(AssetInfo assetInfo) {
        // assetsData is replaced but the fragment is not swapped here. Rule and notice clicks
        // read button info from the latest data.
        assetsData = assetInfo;
        LoadingUtil.bindPageInfo(assetInfo.getPageInfo(), true, backText, ruleText, actionText1, actionText2, actionText3);
        LoadingUtil.bindButtonInfos(assetInfo.getButtonInfos(), tipToggleText, bannerLayout1, bannerLayout2, bannerSubText2, bannerText1, bannerSubText1, bannerText2);
        resultLayout.setVisibility(View.VISIBLE);
        showOptionalInfo(assetInfo);
    }

    /**
     * Chooses the fragment by whether asset details exist: a non-null list, even an empty one,
     * gives AssetsFragment2 with the data and product type, while null gives AssetsDetailFragment
     * with the data alone. assetsData must already be set, or the first line throws a
     * NullPointerException.
     */
    public void showContentFragment() {
        if (assetsData.getAssetDetails() != null) {
            AssetsFragment2 assetsFragment = new AssetsFragment2();
            Bundle bundle = new Bundle();
            bundle.putSerializable(CacheKeys.assetsBeanKey, assetsData);
            bundle.putString(CacheKeys.productTypeKey, productType);
            assetsFragment.setArguments(bundle);
            switchFragment(assetsFragment);
        } else {
            AssetsDetailFragment assetsDetailFragment = new AssetsDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable(CacheKeys.assetsBeanKey, assetsData);
            assetsDetailFragment.setArguments(bundle);
            switchFragment(assetsDetailFragment);
        }
    }

    /**
     * Dispatches on the clicked view's id; ids without a case are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // Back opens the tag URL when one is set and otherwise closes the activity.
            case R.id.text_back:
            case R.id.back_layout:
                if (!openTagLink(backText)) {
                    this.finish();
                }
                break;
            // The rule and action texts only open their tag URLs; with an empty tag the click has
            // no effect.
            case R.id.text_rule:
                if (!openTagLink(ruleText)) {

                }
                break;
            case R.id.text_action1:
                if (!openTagLink(actionText1)) {
                }
                break;
            case R.id.text_action2:
                if (!openTagLink(actionText2)) {
                }
                break;
            case R.id.text_action3:
                if (!openTagLink(actionText3)) {
                }
                // The tracking event fires whether or not a link opened; types 31, 32 and 10 each
                // log their own event, and any other type logs none.
                if ("31".equals(productType)){
                    trackEvent("V003-6-1");
                }
                if ("32".equals(productType)){
                    trackEvent("V003-7-1");
                }
                if ("10".equals(productType)){
                    trackEvent("V003-8-1");
                }

                break;
            case R.id.text_tip_toggle:
                // Any state other than visible, including invisible, switches to visible.
                tipLayout.setVisibility(tipLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            // Gift banners log their event first, and this one has events only for types 31 and
            // 32. A URL tag opens a web view, any other non-empty tag text is shown as the message
            // of a DialogManager dialog, and an empty tag does nothing.
            case R.id.layout_gift1:
                if ("31".equals(productType)) {
                    trackEvent("V003-6-5");
                } else if ("32".equals(productType)) {
                    trackEvent("V003-7-5");
                }
                String tag = (String) bannerLayout1.getTag();
                if (!TextUtils.isEmpty(tag)) {
                    if (CommonUtils.isUrl(tag)) {
                        openWebView(tag, true);
                    } else {
                        DialogManager.getInstance().showDialog(this, "", tag, "", "我知道了");
                    }
                }
                break;
            // Same handling as the first banner, but type 10 also logs an event here.
            case R.id.layout_gift2:
                if ("31".equals(productType)) {
                    trackEvent("V003-6-4");
                }

                if ("32".equals(productType)) {
                    trackEvent("V003-7-4");
                }

                if ("10".equals(productType))
                    trackEvent("V003-8-4");

                String tag2 = (String) bannerLayout2.getTag();
                if (!TextUtils.isEmpty(tag2)) {
                    if (CommonUtils.isUrl(tag2)) {
                        openWebView(tag2, true);
                    } else {
                        DialogManager.getInstance().showDialog(this, "", tag2, "", "我知道了");
                    }
                }
                break;

            // The rule and notice rows take their URLs from the first button info of the latest
            // assetsData, so they depend on data having loaded; an empty URL is ignored.
            case R.id.rule_layout:
                String imageUrl = assetsData.getButtonInfos().get(0).getImageTitleUrl();
                if (!TextUtils.isEmpty(imageUrl)) {
                    openWebView(imageUrl, true);
                }
                break;

            case R.id.notice_layout:
                String orderUrl = assetsData.getButtonInfos().get(0).getOrderUrl();
                if (!TextUtils.isEmpty(orderUrl)) {
                    openWebView(orderUrl, true);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout first, then views, then the request, so any callback finds every view already
        // looked up.
        setContentView(R.layout.activity_detail2);
        applyTint(R.color.common_header_bg_color);
        initViews();
        Intent intent = getIntent();
        if (intent != null) {
            productType = intent.getStringExtra("product_type");
            // Without a product type no presenter is created, nothing is requested, and the screen
            // keeps its inflated layout.
            if (!TextUtils.isEmpty(productType)) {
                presenter = new AssetsPresenter(this, this);
                presenter.requestAssetInfo(productType, "");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the presenter exists only when a product type was passed in
        if (presenter != null) {
            // Runs on every resume, including the first one right after the request made in
            // onCreate.
            presenter.refreshAssetInfo(productType, "", false);
        }
    }

    /**
     * These AssetsView callbacks for more items, unread messages and empty assets are accepted and
     * ignored on this screen.
     */
    @Override
    public void onMoreLoaded(AssetInfo assetInfo) {

    }

    @Override
    public void onUnReadMsgUpdated(UnReadMsgEntity unReadMsgEntity) {

    }

    @Override
    public void onAssetsEmpty(AssetInfo assetInfo) {

    }

}
