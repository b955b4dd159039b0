/*
 * Shows the logged-in user's asset page. It inflates one cached layout and finds its views in
 * registerEvents, which then wires listeners through unregisterEvents. bindAssets fills the views
 * from a UserAssets response. Asset loads start from onActivityCreated, onResume and
 * pull-to-refresh, and every load goes through the one assetsCallback made in the constructor. A
 * per-user hide-money flag lives in the "preferences_hide_money" preferences: onResume reads it,
 * the hide toggle in onClick flips and commits it, and updateHideMode swaps each amount view with
 * its hidden-text twin. Row taps open web pages from URLs held in userAssets, or open the account
 * balance screen.
 */
package com.ixlelor.licai.assets.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlelor.licai.R;
import com.ixlelor.licai.assets.adapter.CardAdapter;
import com.ixlelor.licai.assets.adapter.ProductAdapter;
import com.ixlelor.licai.assets.request.UserAssetsRequest;
import com.ixlelor.licai.base.BaseApp;
import com.ixlelor.licai.base.BaseFragment;
import com.ixlelor.licai.model.UserAssets;
import com.ixlelor.licai.net.ResponseCallback;
import com.ixlelor.licai.placeholder.ReservedOne;
import com.ixlelor.licai.session.SessionManager;
import com.ixlelor.licai.ui.balance.AccountBalanceActivity;
import com.ixlelor.licai.util.CommonUtils;
import com.ixlelor.licai.view.IconTextView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.List;

/**
 * Handles clicks for every tappable view that unregisterEvents registers, in one onClick that
 * switches on view id. Product and card rows use separate item listeners in this package, which
 * read userAssets, intent and assetsCallback directly.
 */
public class AssetsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Pull-to-refresh container for the whole page. Its refresh listener sends a new asset request
     * through assetsCallback.
     */
    PullToRefreshScrollView scrollView;
    // title view
    private TextView titleView;
    private LinearLayout leftButtonContainer;
    /**
     * Left buttons 1 and 2 show entries 0 and 1 of the page's left array. On the right side,
     * rightButton1 is entry 0 and rightButton2 is entry 1, and onClick uses those same indexes to
     * pick the URL to open.
     */
    private IconTextView leftButton1;
    private IconTextView leftButton2;
    private IconTextView rightButton2;
    private IconTextView rightButton1;

    // asset summary
    private LinearLayout assetSummaryLayout;
    private TextView totalAssetTitle;
    private RelativeLayout totalAssetLayout;
    private TextView totalAssetAmount;
    /**
     * Each "HiddenText" view is the masked twin of an amount view. updateHideMode always makes
     * exactly one of the pair visible, so a new amount/hidden pair must be added in both branches
     * there.
     */
    private TextView totalAssetHiddenText;
    private IconTextView totalAssetArrow;
    private LinearLayout hideMoneyLayout;
    private IconTextView hideMoneyIcon;
    private TextView yestIncomeTitle;
    private TextView yestIncomeSubtitle;
    private IconTextView yestIncomeArrow;
    private RelativeLayout yestIncomeLayout;
    private TextView yestIncomeAmount;
    private TextView yestIncomeHiddenText;
    private TextView accIncomeTitle;
    private TextView accIncomeSubtitle;
    private IconTextView accIncomeArrow;
    private RelativeLayout accIncomeLayout;
    private TextView accIncomeAmount;
    private TextView accIncomeHiddenText;
    private LinearLayout finPlanSection;
    private RelativeLayout finPlanLayout;
    private TextView finPlanTitle;
    private TextView finPlanSubtitle;
    private TextView finPlanContent;


    // account balance
    private TextView balanceHeader;
    private RelativeLayout balanceLayout;
    private TextView balanceTitle;
    private TextView balanceSubtitle;
    private IconTextView balanceArrow;
    private TextView balanceAmount;
    private TextView balanceHiddenText;

    // balance row
    private RelativeLayout balanceCardLayout;
    private TextView balanceBadge;
    private IconTextView balanceBadgeIcon;
    /**
     * Unlike the other hidden texts, balanceLowHiddenText is shown in the visible mode and gone in
     * the hidden mode, moving together with balanceAmount. accHiddenTextAlt follows the other
     * hidden texts.
     */
    private TextView balanceLowHiddenText;
    private TextView accHiddenTextAlt;
    private IconTextView balanceRowArrow;


    // online shopping card
    private RelativeLayout cardLayout;
    private TextView cardTitle;
    private TextView cardSubtitle;
    private TextView cardInfoTitle;
    private TextView cardInfoValue;
    private IconTextView cardArrow;

    // products
    private View productDivider;
    private ListView productList;


    // cards
    private View cardDivider;
    private ListView cardList;
    /**
     * footerIcon shows the decoded footer icon text. footerArrow is the tappable footer label,
     * whose click opens the table footer URL.
     */
    private IconTextView footerIcon;
    private IconTextView footerArrow;
    /**
     * callback of load assets
     */
    ResponseCallback<UserAssets> assetsCallback;
    /**
     * user asset information
     */
    UserAssets userAssets = null;
    /**
     * product adapter
     */
    private ProductAdapter productAdapter;
    /**
     * shared preferences
     */
    private SharedPreferences prefs = null;
    /**
     * Created once in onResume from prefs. The hide toggle in onClick writes through it, so the
     * toggle relies on onResume having run first.
     */
    private SharedPreferences.Editor prefsEditor = null;
    /**
     * hide money or not
     */
    private boolean hideMoney = false;

    /**
     * Rebuilt on every onResume as "key_" plus the session uid, so each user on the device keeps a
     * separate hide flag in the same preferences file.
     */
    private String prefKey = "";
    private View rootView;
    /**
     * Shared with ProductItemClickListener, which replaces it on each product tap before starting
     * the activity.
     */
    Intent intent;

    /**
     * Creates the callback once, so the load paths (onActivityCreated, onResume and
     * pull-to-refresh) all hand the same instance to their requests.
     */
    public AssetsFragment() {
        super();
        assetsCallback = new AssetsLoadCallback(this);
    }

    /**
     * Scales only the first character, range 0 to 1, by s. For example, "¥ 1200.50" with 0.9f
     * draws the "¥" at 90% of the view's size and leaves the digits as they are. Callers always
     * prefix "¥ ", so value is never shorter than one character.
     */
    private Spannable buildSizedText(String value, float s) {
        Spannable span = new SpannableString(value);
        span.setSpan(new RelativeSizeSpan(s), 0, 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * find views and register listeners
     */
    private void registerEvents() {
        // rootView must already be set by onCreateView. Every lookup here has to finish before the
        // call to unregisterEvents at the end, because that method sets listeners and visibility
        // on these fields.
        scrollView = (PullToRefreshScrollView) rootView.findViewById(R.id.condition_refresh_id);
        titleView = (TextView) rootView.findViewById(R.id.title_assets);
        leftButtonContainer = (LinearLayout) rootView.findViewById(R.id.top_button_left_assets);
        leftButton1 = (IconTextView) rootView.findViewById(R.id.typeface_top_button_left_text_2_assets);
        leftButton2 = (IconTextView) rootView.findViewById(R.id.edit_top_button_left_text_assets);
        rightButton2 = (IconTextView) rootView.findViewById(R.id.edit_top_button_right_text_2_assets);
        rightButton1 = (IconTextView) rootView.findViewById(R.id.typeface_top_button_right_text_2_assets);


        assetSummaryLayout = (LinearLayout) rootView.findViewById(R.id.ll_layout_title_and_content_assets);
        totalAssetTitle = (TextView) rootView.findViewById(R.id.text_layout_assets_tips_can_hide);
        totalAssetLayout = (RelativeLayout) rootView.findViewById(R.id.rl_layout_shift_other_assets);
        totalAssetAmount = (TextView) rootView.findViewById(R.id.text_layout_assets_number_can_hide);
        totalAssetHiddenText = (TextView) rootView.findViewById(R.id.text_layout_assets_hidden_can_hide);
        totalAssetArrow = (IconTextView) rootView.findViewById(R.id.typeface_arrow_05_assets);


        hideMoneyLayout = (LinearLayout) rootView.findViewById(R.id.ll_layout_assets_hide_mode);
        hideMoneyIcon = (IconTextView) rootView.findViewById(R.id.typeface_assets_hide_mode);

        yestIncomeTitle = (TextView) rootView.findViewById(R.id.text_layout_assets_yesterday_profit_tips_can_hide);
        yestIncomeSubtitle = (TextView) rootView.findViewById(R.id.text_layout_assets_yesterday_profit);
        yestIncomeArrow = (IconTextView) rootView.findViewById(R.id.typeface_arrow_yesterday_profit_assets);
        yestIncomeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_layout_yesterday_profit_0627);
        yestIncomeAmount = (TextView) rootView.findViewById(R.id.text_layout_assets_yesterday_profit_number);
        yestIncomeHiddenText = (TextView) rootView.findViewById(R.id.text_layout_assets_yesterday_profit_hidden);

        accIncomeTitle = (TextView) rootView.findViewById(R.id.text_layout_assets_tips_can_hide_02);
        accIncomeSubtitle = (TextView) rootView.findViewById(R.id.text_layout_assets_accumulative);
        accIncomeArrow = (IconTextView) rootView.findViewById(R.id.typeface_arrow_accumulative_assets);
        accIncomeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_layout_assets_accumulative_0627);
        accIncomeAmount = (TextView) rootView.findViewById(R.id.text_layout_assets_number_can_hide_02);
        accIncomeHiddenText = (TextView) rootView.findViewById(R.id.text_layout_accumulative_can_hide);


        finPlanSection = (LinearLayout) rootView.findViewById(R.id.ll_layout_recommend_finplan);
        finPlanLayout = (RelativeLayout) rootView.findViewById(R.id.rl_recommend_finplan_assets);
        finPlanTitle = (TextView) rootView.findViewById(R.id.text_recommend_finplan_title);
        finPlanSubtitle = (TextView) rootView.findViewById(R.id.text_recommend_finplan_des_assets_01);
        finPlanContent = (TextView) rootView.findViewById(R.id.text_recommend_finplan_des_assets_02);

        balanceHeader = (TextView) rootView.findViewById(R.id.btn_recommend_balance);
        balanceLayout = (RelativeLayout) rootView.findViewById(R.id.rl_recommend_balance_assets);
        balanceTitle = (TextView) rootView.findViewById(R.id.text_recommend_balance_title);
        balanceSubtitle = (TextView) rootView.findViewById(R.id.text_recommend_balance_des);
        balanceArrow = (IconTextView) rootView.findViewById(R.id.typeface_arrow_account_balance_01);
        balanceAmount = (TextView) rootView.findViewById(R.id.tv_assets_balance_amount);
        balanceHiddenText = (TextView) rootView.findViewById(R.id.text_layout_loan_number);

        balanceCardLayout = (RelativeLayout) rootView.findViewById(R.id.rl_assets_balance);
        balanceBadge = (TextView) rootView.findViewById(R.id.tv_assets_balance);
        balanceBadgeIcon = (IconTextView) rootView.findViewById(R.id.iv_balance_assets);
        balanceLowHiddenText = (TextView) rootView.findViewById(R.id.text_layout_loan_number_00);
        accHiddenTextAlt = (TextView) rootView.findViewById(R.id.text_layout_loan_hidden_01);
        balanceRowArrow = (IconTextView) rootView.findViewById(R.id.typeface_arrow_account_balance);


        cardLayout = (RelativeLayout) rootView.findViewById(R.id.rl_assets_online_shop_card);
        cardTitle = (TextView) rootView.findViewById(R.id.desc_assets_card_title);
        cardSubtitle = (TextView) rootView.findViewById(R.id.desc_desc_sub_title);


        cardInfoTitle = (TextView) rootView.findViewById(R.id.text_card_info_title);
        cardInfoValue = (TextView) rootView.findViewById(R.id.text_card_info_content);
        cardArrow = (IconTextView) rootView.findViewById(R.id.typeface_arrow_01_assets);



        productDivider = rootView.findViewById(R.id.divider_assets);
        productList = (ListView) rootView.findViewById(R.id.product_list);


        cardDivider= rootView.findViewById(R.id.divider_card_assets);
        cardList = (ListView) rootView.findViewById(R.id.card_list);


        footerIcon = (IconTextView) rootView.findViewById(R.id.typeface_arrow_04_assets);
        footerArrow = (IconTextView) rootView.findViewById(R.id.text_temp_hout_assets);

        // Wiring comes last because it dereferences the views found above. Running it earlier
        // would hit null fields.
        this.unregisterEvents();
    }

    /**
     * bind assets information to view
     *
     * @param _asset assets
     */
    void bindAssets(UserAssets _asset) {
        // A null response leaves every view as it was. The sections below also only overwrite
        // fields the response actually carries.
        if (_asset != null) {
            // product list
            if (_asset.getProductArr() != null && _asset.getProductArr().size() > 0) {
                productList.setVisibility(View.VISIBLE);
                productDivider.setVisibility(View.VISIBLE);
                // A new adapter is built on each bind. Its hide mode is read from preferences
                // here, so product rows come up masked or unmasked to match the current toggle
                // even before updateHideMode runs again.
                productAdapter = new ProductAdapter(BaseApp.getInstance().getBaseContext(), _asset.getProductArr());

                // Opens the same preferences file as onResume, in case a bind arrives before
                // onResume has created prefs.
                if (prefs == null) {
                    prefs = BaseApp.getInstance().getBaseContext().getSharedPreferences("preferences_hide_money",
                            Context.MODE_APPEND);
                }
                hideMoney = prefs.getBoolean(prefKey, false);
                productAdapter.setHideMode(hideMoney);
                productList.setAdapter(productAdapter);
                CommonUtils.setListViewHeight(productList);
            } else {
                productList.setVisibility(View.GONE);
                productDivider.setVisibility(View.GONE);
            }

            // card list
            if (_asset.getCardArr() != null && _asset.getCardArr().size() > 0) {
                cardList.setVisibility(View.VISIBLE);
                cardDivider.setVisibility(View.VISIBLE);
                cardList.setAdapter(new CardAdapter(BaseApp.getInstance().getBaseContext(), _asset.getCardArr()));
                CommonUtils.setListViewHeight(cardList);
            } else {
                cardList.setVisibility(View.GONE);
                cardDivider.setVisibility(View.GONE);
            }
            // page info
            UserAssets.PageInfo _pageInfo = _asset.getPageInfo();
            // Without page info, the title, the top buttons and the footer keep whatever they
            // showed before.
            if (_pageInfo != null) {
                // page center
                UserAssets.PageCenter _pageCenter = _pageInfo.getPageCenter();
                if (_pageCenter != null && !TextUtils.isEmpty(_pageCenter.getPageTitle())) {
                    titleView.setText(_pageCenter.getPageTitle());
                }
                // page left arrow
                List<UserAssets.PageLeftArr> _leftArrows = _pageInfo.getPageLeftArr();
                // Null or empty hides both left buttons. With exactly one entry, only button 1 can
                // show. With exactly two, each button shows only if its own title is non-empty.
                // Three or more entries match neither branch, so both buttons keep their previous
                // state.
                if (_leftArrows != null && _leftArrows.size() > 0) {
                    if (_leftArrows.size() == 1) {
                        if (!TextUtils.isEmpty(_leftArrows.get(0).getBtnTitle())) {
                            leftButton1.setVisibility(View.VISIBLE);
                            leftButton1.setText(CommonUtils.decodeUnicode(_leftArrows.get(0).getBtnTitle()));
                        } else {
                            leftButton1.setVisibility(View.GONE);
                        }
                        leftButton2.setVisibility(View.GONE);
                    }
                    if (_leftArrows.size() == 2) {
                        if (!TextUtils.isEmpty(_leftArrows.get(0).getBtnTitle())) {
                            leftButton1.setVisibility(View.VISIBLE);
                            leftButton1.setText(CommonUtils.decodeUnicode(_leftArrows.get(0).getBtnTitle()));
                        } else {
                            leftButton1.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(_leftArrows.get(1).getBtnTitle())) {
                            leftButton2.setVisibility(View.VISIBLE);
                            leftButton2.setText(CommonUtils.decodeUnicode(_leftArrows.get(1).getBtnTitle()));
                        } else {
                            leftButton2.setVisibility(View.GONE);
                        }
                    }
                } else {
                    leftButton1.setVisibility(View.GONE);
                    leftButton2.setVisibility(View.GONE);
                }
                // page right arrow
                List<UserAssets.PageRightArr> _rightArrows = _pageInfo.getPageRightArr();
                // Same rules as the left side. rightButton1 starts visible because
                // unregisterEvents forces it, so it stays visible until a response with one or two
                // right entries decides otherwise.
                if (_rightArrows != null && _rightArrows.size() > 0) {
                    if (_rightArrows.size() == 1) {
                        if (!TextUtils.isEmpty(_rightArrows.get(0).getBtnTitle())) {
                            rightButton1.setVisibility(View.VISIBLE);
                            rightButton1.setText(CommonUtils.decodeUnicode(_rightArrows.get(0).getBtnTitle()));
                        } else {
                            rightButton1.setVisibility(View.GONE);
                        }
                        rightButton2.setVisibility(View.GONE);
                    }
                    if (_rightArrows.size() == 2) {
                        if (!TextUtils.isEmpty(_rightArrows.get(0).getBtnTitle())) {
                            rightButton1.setVisibility(View.VISIBLE);
                            rightButton1.setText(CommonUtils.decodeUnicode(_rightArrows.get(0).getBtnTitle()));
                        } else {
                            rightButton1.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(_rightArrows.get(1).getBtnTitle())) {
                            rightButton2.setVisibility(View.VISIBLE);
                            rightButton2.setText(CommonUtils.decodeUnicode(_rightArrows.get(1).getBtnTitle()));
                        } else {
                            rightButton2.setVisibility(View.GONE);
                        }
                    }
                } else {
                    rightButton1.setVisibility(View.GONE);
                    rightButton2.setVisibility(View.GONE);
                }
                // table footer
                if (!TextUtils.isEmpty(_pageInfo.getTableFooterTitleIcon())) {
                    footerIcon.setText(CommonUtils.decodeUnicode(_pageInfo.getTableFooterTitleIcon()));
                }
                if (!TextUtils.isEmpty(_pageInfo.getTableFooterTitle())) {
                    footerArrow.setText(_pageInfo.getTableFooterTitle());
                }
            }
            // asset info
            UserAssets.AssetInfo _assetInfo = _asset.getAssetInfo();
            // Each asset field is written only when non-empty. A later response that omits a field
            // leaves the old text on screen, except the card info title, which falls back to "--".
            if (_assetInfo != null) {
                // total asset title
                if (!TextUtils.isEmpty(_assetInfo.getTotalAssetTitle())) {
                    totalAssetTitle.setText(_assetInfo.getTotalAssetTitle());
                }
                // total asset amount
                if (!TextUtils.isEmpty(_assetInfo.getTotalAssetAmount())) {
                    // For example, an amount of "10,000.00" becomes "¥ 10,000.00", with the "¥"
                    // drawn at 0.9 size.
                    totalAssetAmount.setText(buildSizedText("¥ " + _assetInfo.getTotalAssetAmount(), 0.9f));
                }
                // income title
                if (!TextUtils.isEmpty(_assetInfo.getAccIncomeTitle())) {
                    accIncomeTitle.setText(_assetInfo.getAccIncomeTitle());
                }
                // income amount
                if (!TextUtils.isEmpty(_assetInfo.getAccIncomeAmount())) {
                    accIncomeAmount.setText(buildSizedText("¥ " + _assetInfo.getAccIncomeAmount(), 0.9f));
                }
                // yesterday income title
                if (!TextUtils.isEmpty(_assetInfo.getYestIncomeTitle())) {
                    yestIncomeTitle.setText(_assetInfo.getYestIncomeTitle());
                }
                // yesterday income amount
                if (!TextUtils.isEmpty(_assetInfo.getYestIncomeAmount())) {
                    // A numeric value gets the sized "¥ " prefix. Any other value, such as a text
                    // message, is shown as is. updateHideMode applies the same isNumeric test, and
                    // only numeric values are masked.
                    if (CommonUtils.isNumeric(_assetInfo.getYestIncomeAmount())) {
                        yestIncomeAmount.setText(buildSizedText("¥ " + _assetInfo.getYestIncomeAmount(), 0.9f));
                    } else {
                        yestIncomeAmount.setText(_assetInfo.getYestIncomeAmount());
                    }
                }
                // balance title
                if (!TextUtils.isEmpty(_assetInfo.getBalanceTitle())) {
                    balanceTitle.setText(_assetInfo.getBalanceTitle());
                }
                // balance amount
                if (!TextUtils.isEmpty(_assetInfo.getBalanceAmount())) {
                    // smaller font for long amounts
                    if (_assetInfo.getBalanceAmount().length() > 13){
                        // The length is measured before "¥ " is added. For example,
                        // "12345678901.23" has 14 characters and gets 9sp, while "1234567.89" has
                        // 10 and gets 13sp. The size is set in both branches, so a shorter later
                        // value shrinks the text back to normal.
                        balanceAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP,9);
                        balanceAmount.setText("¥ " + _assetInfo.getBalanceAmount());
                    }else {
                        balanceAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
                        balanceAmount.setText("¥ " + _assetInfo.getBalanceAmount());
                    }
                }
                // card content
                if (!TextUtils.isEmpty(_assetInfo.getCard_title())) {
                    cardTitle.setText(_assetInfo.getCard_title());
                }
                // card info title
                if (!TextUtils.isEmpty(_assetInfo.getCard_info_title())) {
                    cardInfoTitle.setText(_assetInfo.getCard_info_title());
                }else {
                    // placeholder when empty
                    cardInfoTitle.setText("--");
                }

                // finplan content
                if (!TextUtils.isEmpty(_assetInfo.getFinPlanTitle())) {
                    // The whole financial-plan row is shown only when its title is non-empty.
                    // Otherwise it is gone, which also removes its click target.
                    finPlanLayout.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(_assetInfo.getFinPlanTitle())) {
                        finPlanTitle.setText(_assetInfo.getFinPlanTitle());
                    }
                    if (!TextUtils.isEmpty(_assetInfo.getFinPlanContent())) {
                        finPlanContent.setText(_assetInfo.getFinPlanContent());
                    }
                } else {//隐藏
                    finPlanLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * update hide money icon
     *
     * @param _hidden true is already hidden
     */
    private void updateHideMode(boolean _hidden) {
        // _hidden true masks every amount view and shows its hidden twin. False reverses this. The
        // icon text and color change to offer the opposite action. The final block pushes the
        // field hideMoney, not _hidden, into the product adapter, so callers pass hideMoney to
        // keep the two in step.
        if (_hidden) {
            hideMoneyIcon.setText(getResources().getString(R.string.text_account_recommend_balance_btn_click_show));
            hideMoneyIcon.setTextColor(getResources().getColor(R.color.text_assets_show_recommond_34c85a));

            totalAssetAmount.setVisibility(View.GONE);
            accIncomeAmount.setVisibility(View.GONE);
            // Before any data has loaded, yesterday's amount is masked. Once loaded, only a
            // numeric amount is masked, and a text value stays readable. If assets are loaded but
            // assetInfo is null, neither yesterday view is touched.
            if (userAssets == null) {
                yestIncomeAmount.setVisibility(View.GONE);
                yestIncomeHiddenText.setVisibility(View.VISIBLE);
            } else if (userAssets.getAssetInfo() != null) {
                if (CommonUtils.isNumeric(userAssets.getAssetInfo().getYestIncomeAmount())) {
                    yestIncomeAmount.setVisibility(View.GONE);
                    yestIncomeHiddenText.setVisibility(View.VISIBLE);
                } else {
                    yestIncomeAmount.setVisibility(View.VISIBLE);
                    yestIncomeHiddenText.setVisibility(View.GONE);
                }
            }

            balanceAmount.setVisibility(View.GONE);//账户余额
            balanceLowHiddenText.setVisibility(View.GONE);
            totalAssetHiddenText.setVisibility(View.VISIBLE);
            accIncomeHiddenText.setVisibility(View.VISIBLE);
            balanceHiddenText.setVisibility(View.VISIBLE);
            accHiddenTextAlt.setVisibility(View.VISIBLE);

        } else {
            hideMoneyIcon.setText(getResources().getString(R.string.text_account_recommend_balance_btn_click_hide));
            hideMoneyIcon.setTextColor(getResources().getColor(R.color.text_recommend_balance_8ed0ff));

            totalAssetAmount.setVisibility(View.VISIBLE);
            accIncomeAmount.setVisibility(View.VISIBLE);
            // Unhiding always shows yesterday's amount, whatever its content, since there is no
            // numeric check in this branch.
            yestIncomeAmount.setVisibility(View.VISIBLE);
            yestIncomeHiddenText.setVisibility(View.GONE);

            balanceAmount.setVisibility(View.VISIBLE);//账户余额
            balanceLowHiddenText.setVisibility(View.VISIBLE);
            totalAssetHiddenText.setVisibility(View.GONE);
            accIncomeHiddenText.setVisibility(View.GONE);
            balanceHiddenText.setVisibility(View.GONE);
            accHiddenTextAlt.setVisibility(View.GONE);
        }

        // The adapter exists only after bindAssets has run with a non-empty product list. Before
        // that, there are no product rows to update.
        if (productAdapter != null &&
                userAssets != null &&
                userAssets.getProductArr() != null &&
                userAssets.getProductArr().size() > 0) {
            productAdapter.setHideMode(hideMoney);
            productAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Despite the name, this attaches the listeners. It is called from registerEvents each time
     * the views are found. It also forces rightButton1 visible until bindAssets decides its state.
     */
    private void unregisterEvents() {
        rightButton1.setVisibility(View.VISIBLE);

        // Lets the page scroll while a refresh is running, so the user is not locked while the
        // asset request is pending.
        scrollView.setScrollingWhileRefreshingEnabled(true);
        scrollView.setOnRefreshListener(new AssetsRefreshListener(this));
        productList.setFooterDividersEnabled(false);
        // A product tap starts an activity or a web page based on the tapped product's type. See
        // ProductItemClickListener.
        productList.setOnItemClickListener(productItemListener());
        cardList.setFooterDividersEnabled(false);
        cardList.setOnItemClickListener(cardItemListener());
        rightButton2.setOnClickListener(this);
        rightButton1.setOnClickListener(this);
        totalAssetLayout.setOnClickListener(this);
        hideMoneyLayout.setOnClickListener(this);
        hideMoneyIcon.setOnClickListener(this);
        accIncomeLayout.setOnClickListener(this);
        yestIncomeLayout.setOnClickListener(this);
        finPlanLayout.setOnClickListener(this);
        balanceLayout.setOnClickListener(this);
        balanceCardLayout.setOnClickListener(this);
        cardLayout.setOnClickListener(this);
        footerArrow.setOnClickListener(this);
    }

    private AdapterView.OnItemClickListener productItemListener() {
        return new ProductItemClickListener(this);
    }

    private AdapterView.OnItemClickListener cardItemListener() {
        return new CardItemClickListener(this);
    }

    /**
     * Views are found and wired here rather than in onCreateView. Because rootView is cached,
     * returning to the fragment looks up and wires the same view objects again.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        registerEvents();
        // onResume follows onActivityCreated and sends its own request when logged in, so first
        // display can start two loads on the same callback.
        if (SessionManager.getInstance().isLoggedIn()) {
            // load assets information
            new UserAssetsRequest().requestUserAssets(assetsCallback);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.edit_top_button_right_text_2_assets:
                // rightButton2 opens entry 1 of the right array, so the size check must be greater
                // than 1. Entry 0 belongs to rightButton1 in the next case.
                if (userAssets != null
                        && userAssets.getPageInfo() != null
                        && userAssets.getPageInfo().getPageRightArr() != null
                        && userAssets.getPageInfo().getPageRightArr().size() > 1
                        && !TextUtils.isEmpty(userAssets.getPageInfo().getPageRightArr().get(1).getBtnUrl())) {
                    openWebView(userAssets.getPageInfo().getPageRightArr().get(1).getBtnUrl(), true,"");
                }
                break;

            case R.id.typeface_top_button_right_text_2_assets:
                if (userAssets != null
                        && userAssets.getPageInfo() != null
                        && userAssets.getPageInfo().getPageRightArr() != null
                        && userAssets.getPageInfo().getPageRightArr().size() > 0
                        && !TextUtils.isEmpty(userAssets.getPageInfo().getPageRightArr().get(0).getBtnUrl())) {
                    showMessage("V003-2");
                    openWebView(userAssets.getPageInfo().getPageRightArr().get(0).getBtnUrl(), true,"");
                }
                break;
            case R.id.rl_layout_shift_other_assets:
                if (userAssets != null
                        && userAssets.getAssetInfo() != null
                        && !TextUtils.isEmpty(userAssets.getAssetInfo().getTotalAssetUrl())) {
                    showMessage("V003-3");
                    openWebView(userAssets.getAssetInfo().getTotalAssetUrl(), true,"");
                }
                break;
            // Both income rows, accumulated and yesterday, open the same incomeUrl.
            case R.id.rl_layout_assets_accumulative_0627:
                if (userAssets != null
                        && userAssets.getAssetInfo() != null
                        && !TextUtils.isEmpty(userAssets.getAssetInfo().getIncomeUrl())) {
                    showMessage("V003-4");
                    openWebView(userAssets.getAssetInfo().getIncomeUrl(), true,"");
                }
                break;
            case R.id.rl_layout_yesterday_profit_0627:
                if (userAssets != null
                        && userAssets.getAssetInfo() != null
                        && !TextUtils.isEmpty(userAssets.getAssetInfo().getIncomeUrl())) {
                    showMessage("V003-4");
                    openWebView(userAssets.getAssetInfo().getIncomeUrl(), true,"");
                }
                break;
            case R.id.rl_recommend_finplan_assets:
                if (userAssets != null
                        && userAssets.getAssetInfo() != null
                        && !TextUtils.isEmpty(userAssets.getAssetInfo().getFinPlanUrl())) {
                    openWebView(userAssets.getAssetInfo().getFinPlanUrl(), true,"");
                }
                break;
            // Both the balance header row and the balance card row open AccountBalanceActivity.
            // Neither checks any loaded data.
            case R.id.rl_recommend_balance_assets:
                showMessage("V003-5");
                openActivity(AccountBalanceActivity.class);
                break;
            case R.id.rl_assets_online_shop_card:
                if (userAssets != null
                        && userAssets.getAssetInfo() != null
                        && !TextUtils.isEmpty(userAssets.getAssetInfo().getCard_url())) {
                    showMessage("V003-10");
                    openWebView(userAssets.getAssetInfo().getCard_url(), true,"");
                }
                break;

            case R.id.text_temp_hout_assets:
                if (userAssets != null
                        && userAssets.getPageInfo() != null
                        && !TextUtils.isEmpty(userAssets.getPageInfo().getTableFooterUrl())) {
                    showMessage("V003-11");
                    openWebView(userAssets.getPageInfo().getTableFooterUrl(), true,"");
                }
                break;
            // Either the row or its icon flips the flag. The new value is committed synchronously
            // under the per-user key before the views are repainted, so the next onResume or
            // bindAssets reads the new state. prefsEditor must already exist from onResume.
            case R.id.ll_layout_assets_hide_mode:
            case R.id.typeface_assets_hide_mode:
                // V003-12
                this.showMessage("V003-12");
                hideMoney = !hideMoney;
                prefsEditor.putBoolean(prefKey, hideMoney);
                prefsEditor.commit();
                updateHideMode(hideMoney);
                break;
            case R.id.rl_assets_balance:
                // V003-5
                showMessage("V003-5");
                openActivity(AccountBalanceActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates once and reuses the same tree afterwards. This keeps the found views and the
        // bound data when the fragment's view is created again.
        if(rootView==null) {
            rootView = inflater.inflate(R.layout.tab_fragment_assets, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Hiding or showing the fragment in a transaction does not call onPause or onResume by itself.
     * Forwarding here makes showing the tab re-read the hide flag and reload the assets.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            this.onPause();
        } else {
            this.onResume();
        }
    }

    @com.squareup.otto.Subscribe
    public void onProductAccount(ReservedOne _event) {
    }

    /**
     * Runs on each return to the page, and also on each show through onHiddenChanged.
     */
    @Override
    public void onResume() {
        super.onResume();

        this.showMessage("V003");
        // hide money

        prefKey = "key_" + SessionManager.getInstance().getUserInfo().getUid();

        // prefs may already exist if bindAssets ran first. The editor is made once and kept for
        // the hide toggle.
        if (prefs == null) {
            prefs = BaseApp.getInstance().getBaseContext().getSharedPreferences("preferences_hide_money",
                    Context.MODE_APPEND);
        }
        if (prefsEditor == null) {
            prefsEditor = prefs.edit();
        }
        // The flag is applied to the views immediately, even before any assets arrive.
        // updateHideMode handles a null userAssets for yesterday's income.
        this.hideMoney = prefs.getBoolean(prefKey, false);
        this.updateHideMode(hideMoney);
        if (SessionManager.getInstance().isLoggedIn()) {
            // load assets information
            new UserAssetsRequest().requestUserAssets(assetsCallback);
        }
    }

}
