/*
 * Drives the home screen. It inflates and wires the views, requests HomeInfo and binds it into a
 * header bar, either the newInfo panel or the userInfo panel, a message row and an ad image, and
 * turns clicks into web pages, a drawer or a share. HomeInfoCallback, ShareInfoCallback and
 * MessageCallback write results back through package-private fields, while the refresh and drawer
 * listeners open and close a bottom drawer tracked by drawerClosed. A server-given interval starts
 * an auto-refresh loop through WeakRefreshHandler, guarded by static fields that all instances
 * share and stopped in onDestroy. Data is re-requested on every resume, including a reshow after
 * hide.
 */
package com.ixlelor.licai.home.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlelor.licai.R;
import com.ixlelor.licai.base.BaseApp;
import com.ixlelor.licai.base.BaseFragment;
import com.ixlelor.licai.constants.CacheKeys;
import com.ixlelor.licai.home.request.HomeInfoRequest;
import com.ixlelor.licai.home.request.MsgReadRequest;
import com.ixlelor.licai.model.HomeInfo;
import com.ixlelor.licai.net.ResponseCallback;
import com.ixlelor.licai.session.SessionManager;
import com.ixlelor.licai.share.ProductShareRequest;
import com.ixlelor.licai.share.ShareHelper;
import com.ixlelor.licai.share.ShareInfo;
import com.ixlelor.licai.util.CommonUtils;
import com.ixlelor.licai.util.NumberParseUtil;
import com.ixlelor.licai.view.GenericDrawerLayout;
import com.ixlelor.licai.view.IconTextView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollViewExtend;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

public class HomeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Delay in milliseconds between auto-refresh runs, static so every instance shares it. It
     * stays 0 until bindHomeInfo reads a positive interval, and a postDelayed with 0 runs the task
     * at once.
     */
    static long autoRefreshInterval = 0;
    /**
     * Set by resumeAutoRefresh and cleared in onDestroy. While it is true, bindHomeInfo starts no
     * further loop, even from a new instance.
     */
    private static boolean autoRefreshStarted = false;
    GenericDrawerLayout drawerLayout;
    PullToRefreshScrollViewExtend scrollView;
    /**
     * The last HomeInfo bound. It is null until the first cached or network result arrives, and
     * onClick and HomeDrawerCallback read their URLs from it.
     */
    HomeInfo homeInfo;
    /**
     * True while the drawer is taken to be shut. HomeDrawerCallback sets it false on open and
     * closeDrawer sets it back, so closeDrawer only calls the layout when the drawer is open.
     */
    boolean drawerClosed = true;
    ShareInfo shareInfo;
    private View rootView;
    private RelativeLayout rootLayout;
    private RelativeLayout headerLayout;
    private LinearLayout headerBarLayout;
    private ImageView headerBackgroundView;
    private RelativeLayout newInfoLayout;
    private ImageView endorsementImageView;
    private TextView allIncomeAmountView;
    private TextView allIncomeTitleView;
    private TextView allBorrowerAmountView;
    private TextView allBorrowerTitleView;
    private RelativeLayout userInfoLayout;
    private LinearLayout incomeLayout;
    private TextView incomeTrendTitleView;
    private TextView incomeTrendDateView;
    private LinearLayout incomeTrendLayout;
    private TextView yestIncomeTitleView;
    private TextView yestIncomeAmountView;
    private LinearLayout accIncomeLayout;
    private TextView accIncomeTitleView;
    private TextView accIncomeAmountView;
    private LinearLayout totalLoanLayout;
    private TextView matchedBorrowerTitleView;
    private TextView matchedBorrowerAmountView;
    private LinearLayout msgLayout;
    private View msgDivider;
    private ImageView msgIconView;
    private TextView msgContentView;
    private TextView msgHintView;
    private ImageView advImageView;
    private IconTextView pageLeftButton1;
    private IconTextView pageLeftButton2;
    private TextView pageCenterTitle;
    private ImageView pageCenterIcon;
    private IconTextView pageRightButton1;
    private IconTextView pageRightButton2;
    /**
     * Each callback holds a strong reference to this fragment and writes its results straight into
     * the fragment's fields.
     */
    private ResponseCallback<HomeInfo> homeInfoCallback = new HomeInfoCallback(this);
    private ResponseCallback<ShareInfo> shareInfoCallback = new ShareInfoCallback(this);
    private ResponseCallback<String> messageCallback = new MessageCallback(this);
    /**
     * Handles message 100 from bindHomeInfo to start the loop. It holds the fragment weakly, and
     * because it uses the default Handler constructor it runs on the looper of the creating
     * thread.
     */
    private Handler refreshHandler = new WeakRefreshHandler(this);
    /**
     * Posted by resumeAutoRefresh and unregisterEvents after autoRefreshInterval, and removed in
     * onDestroy.
     */
    private Runnable autoRefreshTask = new WeakActivityTask(this);
    private boolean homeRequested = true;

    /**
     * Copies a HomeInfo into the views. A null argument is ignored, which leaves the last bound
     * data on screen. Each section is handled on its own. Titles replace the layout's text only
     * when they are non-empty, so a blank server field keeps the current text.
     */
    void bindHomeInfo(HomeInfo home) {
        if (home != null) {
            this.homeInfo = home;
            bindPageInfo(homeInfo);
            HomeInfo.NewInfo newInfo = home.getNewInfo();
            HomeInfo.UserInfo userInfo = home.getUserInfo();
            // A non-null newInfo selects the newInfo panel; otherwise the userInfo panel is shown
            // and filled. Visibility is swapped only when the other panel is currently showing, so
            // repeated binds of the same kind leave the layout alone.
            if (newInfo != null) {
                if (newInfoLayout.getVisibility() == View.GONE) {
                    newInfoLayout.setVisibility(View.VISIBLE);
                    userInfoLayout.setVisibility(View.GONE);
                }
                // Glide loads asynchronously, and RESULT caches the decoded, resized bitmap on
                // disk. With an empty URL, the default image set in setupViews stays in place.
                if (!TextUtils.isEmpty(newInfo.getEndorsementImageUrl())) {
                    com.bumptech.glide.Glide.with(BaseApp.getInstance().getBaseContext()).load(newInfo.getEndorsementImageUrl()).asBitmap()
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT).into(endorsementImageView);
                }

                // Amounts get a fixed "¥ " prefix and are otherwise shown exactly as sent, with no
                // number formatting.
                allIncomeAmountView.setText("¥ " + newInfo.getAllIncomeAmount());

                if (!TextUtils.isEmpty(newInfo.getAllIncomeTitle())) {
                    allIncomeTitleView.setText(newInfo.getAllIncomeTitle());
                }

                allBorrowerAmountView.setText(newInfo.getAllBorrowerAmount());

                if (!TextUtils.isEmpty(newInfo.getAllBorrowerTitle())) {
                    allBorrowerTitleView.setText(newInfo.getAllBorrowerTitle());
                }

            } else {
                if (newInfoLayout.getVisibility() == View.VISIBLE) {
                    newInfoLayout.setVisibility(View.GONE);
                    userInfoLayout.setVisibility(View.VISIBLE);
                }

                if (!TextUtils.isEmpty(userInfo.getIncomeTrendTitle())) {
                    incomeTrendTitleView.setText(userInfo.getIncomeTrendTitle());
                }

                incomeTrendDateView.setText(userInfo.getIncomeTrendDate());

                // check if content is number
                boolean match = CommonUtils.isNumeric(userInfo.getYestIncomeAmount());
                // A value that CommonUtils.isNumeric accepts is shown as an amount with "¥ " at
                // 14sp. Any other text is shown bare at 12sp.
                if (match) {
                    yestIncomeAmountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    yestIncomeAmountView.setText("¥ " + userInfo.getYestIncomeAmount());
                } else {
                    yestIncomeAmountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    yestIncomeAmountView.setText(userInfo.getYestIncomeAmount());
                }
                if (!TextUtils.isEmpty(userInfo.getYestIncomeTitle())) {
                    yestIncomeTitleView.setText(userInfo.getYestIncomeTitle());
                }

                accIncomeAmountView.setText("¥ " + userInfo.getAccIncomeAmount());
                if (!TextUtils.isEmpty(userInfo.getAccIncomeTitle())) {
                    accIncomeTitleView.setText(userInfo.getAccIncomeTitle());
                }

                matchedBorrowerAmountView.setText(userInfo.getMatchedBorrowerAmount());
                if (!TextUtils.isEmpty(userInfo.getMatchedBorrowerTitle())) {
                    matchedBorrowerTitleView.setText(userInfo.getMatchedBorrowerTitle());
                }

            }


            // The message row and its divider are shown or hidden together, depending on whether
            // msgInfo is present.
            HomeInfo.MsgInfo msgInfo = home.getMsgInfo();
            if (msgInfo != null) {
                msgLayout.setVisibility(View.VISIBLE);
                msgDivider.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(msgInfo.getMsgIcon())) {
                    // SOURCE caches the original download, dontAnimate skips the fade, and a
                    // failed load shows icon_msg_default.
                    com.bumptech.glide.Glide.with(BaseApp.getInstance().getBaseContext()).load(msgInfo.getMsgIcon()).asBitmap()
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).dontAnimate().error(R.drawable.icon_msg_default).into(msgIconView);
                }

                msgContentView.setText(msgInfo.getMsgContent());

                msgHintView.setText(msgInfo.getMsgHintInfo());

            } else {
                msgLayout.setVisibility(View.GONE);
                msgDivider.setVisibility(View.GONE);
            }


            HomeInfo.AdvInfo advInfo = home.getAdvInfo();
            // With no ad info or no main image, advImageView keeps whatever it showed before; it
            // is never hidden here.
            if (advInfo != null) {
                if (!TextUtils.isEmpty(advInfo.getMainImage())) {
                    com.bumptech.glide.Glide.with(BaseApp.getInstance().getBaseContext()).load(advInfo.getMainImage()).asBitmap()
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT).into(advImageView);
                }
            }


            HomeInfo.HomeIndexInfo homeIndexInfo = home.getHomeIndexInfo();
            if (homeIndexInfo != null) {
                // The interval arrives as a string of seconds. For example, "30" parses to 30,
                // which sets autoRefreshInterval to 30000 ms and sends message 100 so that
                // WeakRefreshHandler calls resumeAutoRefresh. An empty string, a value of 0 or
                // less, or a parse failure starts nothing, and exceptions are swallowed.
                if (!TextUtils.isEmpty(homeIndexInfo.getUpdataTimeInterval())) {
                    long interval = 0;
                    try {
                        interval = NumberParseUtil.toLong(homeIndexInfo.getUpdataTimeInterval());
                        // autoRefreshStarted becomes true only when the handler runs
                        // resumeAutoRefresh. After that, later binds change neither the running
                        // loop nor its interval.
                        if (interval > 0 && !autoRefreshStarted) {
                            autoRefreshInterval = interval * 1000;
                            Message m = Message.obtain();
                            m.what = 100;
                            refreshHandler.sendMessage(m);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Requests fresh home data and queues autoRefreshTask again after autoRefreshInterval, the
     * same delay that resumeAutoRefresh uses. It leaves autoRefreshStarted untouched.
     */
    final void unregisterEvents() {
        requestHomeInfo();
        refreshHandler.postDelayed(autoRefreshTask, autoRefreshInterval);
    }

    /**
     * Fills the header bar from pageInfo: a center title or icon, and up to two buttons on each
     * side. When pageInfo is null, nothing changes.
     */
    private void bindPageInfo(HomeInfo home) {
        HomeInfo.PageInfo pageInfo = home.getPageInfo();

        if (pageInfo != null) {
            // set center
            HomeInfo.PageCenter pageCenter = pageInfo.getPageCenter();
            // When both a title and an icon URL are sent, the icon wins because it is applied
            // second and hides the title. If both are empty, the center stays as it was.
            if (pageCenter != null) {
                if (!TextUtils.isEmpty(pageCenter.getPageTitle())) {
                    pageCenterTitle.setVisibility(View.VISIBLE);
                    pageCenterIcon.setVisibility(View.GONE);
                    pageCenterTitle.setText(pageCenter.getPageTitle());
                }
                if (!TextUtils.isEmpty(pageCenter.getPageIconUrl())) {
                    pageCenterTitle.setVisibility(View.GONE);
                    pageCenterIcon.setVisibility(View.VISIBLE);
                    // A failed icon load falls back to header_logo.
                    com.bumptech.glide.Glide.with(BaseApp.getInstance().getBaseContext()).load(pageInfo.getPageCenter().getPageIconUrl())
                            .asBitmap().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).error(R.drawable.header_logo).into(pageCenterIcon);
                }
            }

            List<HomeInfo.PageRightArr> listPageRightArr = pageInfo.getPageRightArr();

            // Only list sizes 1 and 2 are handled. Size 1 fills button1 from index 0 and hides
            // button2, size 2 fills both buttons by index, and a null or empty list hides both. A
            // list of three or more matches neither branch and leaves both buttons as they were.
            // Titles pass through CommonUtils.decodeUnicode, and a blank title hides its button.
            if (listPageRightArr != null && listPageRightArr.size() > 0) {
                if (listPageRightArr.size() == 1) {
                    if (!TextUtils.isEmpty(listPageRightArr.get(0).getBtnTitle())) {
                        pageRightButton1.setVisibility(View.VISIBLE);
                        pageRightButton1.setText(CommonUtils.decodeUnicode(listPageRightArr.get(0).getBtnTitle()));
                    } else {
                        pageRightButton1.setVisibility(View.GONE);
                    }
                    pageRightButton2.setVisibility(View.GONE);
                }

                if (listPageRightArr.size() == 2) {
                    if (!TextUtils.isEmpty(listPageRightArr.get(0).getBtnTitle())) {
                        pageRightButton1.setVisibility(View.VISIBLE);
                        pageRightButton1.setText(CommonUtils.decodeUnicode(listPageRightArr.get(0).getBtnTitle()));
                    } else {
                        pageRightButton1.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(listPageRightArr.get(1).getBtnTitle())) {
                        pageRightButton2.setVisibility(View.VISIBLE);
                        pageRightButton2.setText(CommonUtils.decodeUnicode(listPageRightArr.get(1).getBtnTitle()));
                    } else {
                        pageRightButton2.setVisibility(View.GONE);
                    }
                }

            } else {
                pageRightButton1.setVisibility(View.GONE);
                pageRightButton2.setVisibility(View.GONE);
            }


            // The same rules as the right side, applied to pageLeftButton1 and pageLeftButton2.
            List<HomeInfo.PageLeftArr> listPageLeftArr = pageInfo.getPageLeftArr();
            if (listPageLeftArr != null && listPageLeftArr.size() > 0) {
                if (listPageLeftArr.size() == 1) {
                    if (!TextUtils.isEmpty(listPageLeftArr.get(0).getBtnTitle())) {
                        pageLeftButton1.setVisibility(View.VISIBLE);
                        pageLeftButton1.setText(CommonUtils.decodeUnicode(listPageLeftArr.get(0).getBtnTitle()));
                    } else {
                        pageLeftButton1.setVisibility(View.GONE);
                    }
                    pageLeftButton2.setVisibility(View.GONE);
                }

                if (listPageLeftArr.size() == 2) {
                    if (!TextUtils.isEmpty(listPageLeftArr.get(0).getBtnTitle())) {
                        pageLeftButton1.setVisibility(View.VISIBLE);
                        pageLeftButton1.setText(CommonUtils.decodeUnicode(listPageLeftArr.get(0).getBtnTitle()));
                    } else {
                        pageLeftButton1.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(listPageLeftArr.get(1).getBtnTitle())) {
                        pageLeftButton2.setVisibility(View.VISIBLE);
                        pageLeftButton2.setText(CommonUtils.decodeUnicode(listPageLeftArr.get(1).getBtnTitle()));
                    } else {
                        pageLeftButton2.setVisibility(View.GONE);
                    }
                }

            } else {
                pageLeftButton1.setVisibility(View.GONE);
                pageLeftButton2.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Starts an asynchronous request. Both cached and network results reach bindHomeInfo through
     * homeInfoCallback.
     */
    private void requestHomeInfo() {
        HomeInfoRequest request1 = new HomeInfoRequest();
        request1.requestHomeInfo(homeInfoCallback);
        homeRequested = true;
    }

    /**
     * Runs from WeakRefreshHandler on message 100. It queues autoRefreshTask after
     * autoRefreshInterval and marks the loop as started for every instance.
     */
    final void resumeAutoRefresh() {
        refreshHandler.postDelayed(autoRefreshTask, autoRefreshInterval);
        autoRefreshStarted = true;
    }

    /**
     * Guarded by drawerClosed, so an already closed drawer gets no closeDrawer call. Runs on setup
     * and on every resume, for example after returning from the page that the drawer opened.
     */
    private void closeDrawer() {
        if (!drawerClosed) {
            drawerLayout.closeDrawer();
            drawerClosed = true;
        }
    }

    /**
     * Installs view_product_content as the drawer's content and looks up every view from rootView.
     * It then calls setupViews, which needs all of these fields to be non-null.
     */
    private void bindViews() {
        drawerLayout = (GenericDrawerLayout) rootView.findViewById(R.id.drawer_layout);
        // Inflated with the application context and no parent, then handed to GenericDrawerLayout
        // to place.
        View contentView = View.inflate(BaseApp.getInstance().getBaseContext(), R.layout.view_product_content, null);
        drawerLayout.setContentLayout(contentView);
        scrollView = (PullToRefreshScrollViewExtend) rootView.findViewById(R.id.sv_main);
        pageLeftButton1 = (IconTextView) rootView.findViewById(R.id.tv_page_left1);
        pageLeftButton2 = (IconTextView) rootView.findViewById(R.id.tv_page_left2);
        pageCenterTitle = (TextView) rootView.findViewById(R.id.tv_page_center_title);
        pageCenterIcon = (ImageView) rootView.findViewById(R.id.iv_page_center_icon);
        pageRightButton1 = (IconTextView) rootView.findViewById(R.id.tv_page_right1);
        pageRightButton2 = (IconTextView) rootView.findViewById(R.id.tv_page_right2);
        headerBarLayout = (LinearLayout) rootView.findViewById(R.id.layout_titlebar);
        rootLayout = (RelativeLayout) rootView.findViewById(R.id.root_layout);
        headerLayout = (RelativeLayout) rootView.findViewById(R.id.header_layout);
        headerBackgroundView = (ImageView) rootView.findViewById(R.id.headerBackground);
        newInfoLayout = (RelativeLayout) rootView.findViewById(R.id.layout_new_info);
        endorsementImageView = (ImageView) rootView.findViewById(R.id.img_endorsement);
        allIncomeAmountView = (TextView) rootView.findViewById(R.id.tv_all_income_amount);
        allIncomeTitleView = (TextView) rootView.findViewById(R.id.tv_all_income_title);
        allBorrowerAmountView = (TextView) rootView.findViewById(R.id.tv_all_borrower_amount);
        allBorrowerTitleView = (TextView) rootView.findViewById(R.id.tv_all_borrower_title);
        userInfoLayout = (RelativeLayout) rootView.findViewById(R.id.rl_user_info);
        incomeLayout = (LinearLayout) rootView.findViewById(R.id.ll_income_trend_info);
        incomeTrendTitleView = (TextView) rootView.findViewById(R.id.tv_user_info_title);
        incomeTrendDateView = (TextView) rootView.findViewById(R.id.tv_user_info_date);
        incomeTrendLayout = (LinearLayout) rootView.findViewById(R.id.ll_understand_income);
        yestIncomeAmountView = (TextView) rootView.findViewById(R.id.tv_understand_income_amount);
        yestIncomeTitleView = (TextView) rootView.findViewById(R.id.tv_understand_income_title);
        accIncomeLayout = (LinearLayout) rootView.findViewById(R.id.ll_cum_income);
        accIncomeAmountView = (TextView) rootView.findViewById(R.id.tv_cum_income_amount);
        accIncomeTitleView = (TextView) rootView.findViewById(R.id.tv_cum_income_title);

        matchedBorrowerTitleView = (TextView) rootView.findViewById(R.id.tv_matched_borrower_title);
        totalLoanLayout = (LinearLayout) rootView.findViewById(R.id.ll_matched_borrower);
        matchedBorrowerAmountView = (TextView) rootView.findViewById(R.id.tv_matched_borrower_amount);

        msgLayout = (LinearLayout) rootView.findViewById(R.id.ll_msg);
        msgDivider = rootView.findViewById(R.id.msg_divider);
        msgIconView = (ImageView) rootView.findViewById(R.id.img_msg_icon);
        msgContentView = (TextView) rootView.findViewById(R.id.tv_msg_content);
        msgHintView = (TextView) rootView.findViewById(R.id.tv_msg_hint);
        advImageView = (ImageView) rootView.findViewById(R.id.iv_adv_image);

        setupViews();
    }


    /**
     * Configures the scroll view, drawer, listeners and initial visibility. Screen metrics are
     * read only while attached; otherwise dm stays all zero and no refresh distance is set.
     */
    private void setupViews() {
        DisplayMetrics dm = new DisplayMetrics();
        if (isAdded()) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        setupDrawer();
        // Only pulling down from the top is enabled, and one label serves the pull, refreshing and
        // release states.
        scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        scrollView.getLoadingLayoutProxy(true, false).setPullLabel("下拉了解桔子");
        scrollView.getLoadingLayoutProxy(true, false).setRefreshingLabel("下拉了解桔子");
        scrollView.getLoadingLayoutProxy(true, false).setReleaseLabel("下拉了解桔子");
        scrollView.getLoadingLayoutProxy(true, false).setLoadingDrawable(getResources().getDrawable(R.drawable.anim_loading_refresh));
        // The pull distance scales with screen height in pixels: above 1280 gives 600, above 800
        // up to 1280 gives 400, and 800 or less gives 300. For example, a 1920-pixel-tall screen
        // gets 600 and a 1280-pixel one gets 400.
        if (dm.heightPixels > 0) {
            if (dm.heightPixels > 1280) {
                scrollView.setDistanceToRefresh(600);
            } else if (dm.heightPixels > 800) {
                scrollView.setDistanceToRefresh(400);
            } else {
                scrollView.setDistanceToRefresh(300);
            }

        }
        // Scrolling stays enabled during a refresh. The refresh listener opens the drawer, and the
        // pull event listener does nothing.
        scrollView.setScrollingWhileRefreshingEnabled(true);
        scrollView.setOnRefreshListener(new HomeRefreshListener(this));
        scrollView.setOnPullEventListener(new HomePullEventListener(this));
        if (dm != null) {
            // The endorsement image spans the screen width less 30dp, at a fixed 1142:186 ratio.
            // For example, 1080 px wide at density 3 gives 990 px wide and 990 * 186 / 1142 = 161
            // px high, with integer division rounding down.
            ViewGroup.LayoutParams params = endorsementImageView.getLayoutParams();
            int width = dm.widthPixels - (int) CommonUtils.dpToPx(BaseApp.getInstance().getBaseContext(), 30);
            int height = width * 186 / 1142;
            params.width = width;
            params.height = height;
            endorsementImageView.setLayoutParams(params);
        }

        // Every clickable area shares onClick, which dispatches on the view id.
        pageLeftButton1.setOnClickListener(this);
        pageLeftButton2.setOnClickListener(this);
        pageRightButton1.setOnClickListener(this);
        pageRightButton2.setOnClickListener(this);
        incomeLayout.setOnClickListener(this);
        totalLoanLayout.setOnClickListener(this);
        newInfoLayout.setOnClickListener(this);
        incomeTrendLayout.setOnClickListener(this);
        accIncomeLayout.setOnClickListener(this);
        msgLayout.setOnClickListener(this);
        advImageView.setOnClickListener(this);
        // The first left and right buttons start hidden until bindPageInfo shows them.
        pageLeftButton1.setVisibility(View.GONE);
        pageRightButton1.setVisibility(View.GONE);
        // A bundled default endorsement image stays until bindHomeInfo loads the server image.
        com.bumptech.glide.Glide.with(BaseApp.getInstance().getBaseContext()).load(Integer.valueOf(R.drawable.icon_endorsement_default)).asBitmap().into(endorsementImageView);
    }

    /**
     * The drawer slides from the bottom, and HomeDrawerCallback handles its events. On a first
     * setup drawerClosed is still true, so closeDrawer does nothing here.
     */
    private void setupDrawer() {
        drawerLayout.setOpaqueWhenTranslating(false);
        drawerLayout.setDrawerCallback(new HomeDrawerCallback(this));
        drawerLayout.setDrawerGravity(Gravity.BOTTOM);
        closeDrawer();
    }


    /**
     * Views are bound once the host activity exists, which setupViews needs for display metrics;
     * then the first home request is sent.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindViews();
        requestHomeInfo();
    }

    /**
     * Maps each clickable view to an action on the last bound homeInfo. Header buttons open the
     * URL at the index matching their position: left1 and right1 use index 0, left2 and right2 use
     * index 1. Each other branch passes its own code to showMessage before acting.
     */
    @Override
    public void onClick(View target) {
        switch (target.getId()) {
            case R.id.tv_page_left1:
                if (homeInfo.getPageInfo() != null && !TextUtils.isEmpty(homeInfo.getPageInfo().getPageLeftArr().get(0).getBtnUrl())) {
                    this.openWebView(homeInfo.getPageInfo().getPageLeftArr().get(0).getBtnUrl(), true, "");
                }
                break;
            case R.id.tv_page_left2:
                if (homeInfo.getPageInfo() != null && !TextUtils.isEmpty(homeInfo.getPageInfo().getPageLeftArr().get(1).getBtnUrl())) {
                    this.openWebView(homeInfo.getPageInfo().getPageLeftArr().get(1).getBtnUrl(), true, "");
                }
                break;
            case R.id.tv_page_right2:
                if (homeInfo.getPageInfo() != null && !TextUtils.isEmpty(homeInfo.getPageInfo().getPageRightArr().get(1).getBtnUrl())) {
                    this.openWebView(homeInfo.getPageInfo().getPageRightArr().get(1).getBtnUrl(), true, "");
                }
                break;
            case R.id.tv_page_right1:
                if (homeInfo.getPageInfo() != null && !TextUtils.isEmpty(homeInfo.getPageInfo().getPageRightArr().get(0).getBtnUrl())) {
                    this.openWebView(homeInfo.getPageInfo().getPageRightArr().get(0).getBtnUrl(), true, "");
                }
                break;
            case R.id.layout_new_info:
                this.showMessage("V001-1");
                // Without a login, the drawer always opens. With a login, it opens only when
                // homeInfo has newInfo, so a logged-in user who has only userInfo gets no drawer.
                if (!SessionManager.getInstance().isLoggedIn()) {
                    drawerLayout.openDrawer();
                } else if (SessionManager.getInstance().isLoggedIn() && homeInfo != null && homeInfo.getNewInfo() != null) {
                    drawerLayout.openDrawer();
                }
                break;
            // All three income areas open the same incomeUrl.
            case R.id.ll_income_trend_info:
            case R.id.ll_understand_income:
            case R.id.ll_cum_income:
                if (homeInfo != null && homeInfo.getUserInfo() != null && !TextUtils.isEmpty(homeInfo.getUserInfo().getIncomeUrl())) {
                    this.showMessage("V001-4");
                    this.openWebView(homeInfo.getUserInfo().getIncomeUrl(), true, "");
                }
                break;
            case R.id.ll_matched_borrower:
                if (homeInfo != null && homeInfo.getUserInfo() != null && !TextUtils.isEmpty(homeInfo.getUserInfo().getTotalLoanUrl())) {
                    this.showMessage("V001-5");
                    this.openWebView(homeInfo.getUserInfo().getTotalLoanUrl(), true, "");
                }
                break;
            case R.id.ll_msg:
                // Needs both a URL and an id. The id is then sent in a read request, and
                // MessageCallback toasts any errors from that request.
                if (homeInfo != null
                        && homeInfo.getMsgInfo() != null
                        && !TextUtils.isEmpty(homeInfo.getMsgInfo().getMsgUrl())
                        && !TextUtils.isEmpty(homeInfo.getMsgInfo().getMsgId())) {
                    this.showMessage("V001-2");
                    this.openWebView(homeInfo.getMsgInfo().getMsgUrl(), true, "");
                    // send msg read request
                    new MsgReadRequest().requestMsgRead(messageCallback, homeInfo.getMsgInfo().getMsgId());
                }
                break;
            case R.id.iv_adv_image:
                if (homeInfo != null && homeInfo.getAdvInfo() != null) {
                    this.showMessage("V001-3");
                    // A non-empty mainImageUrl opens as a page. Otherwise the ad shares shareInfo
                    // under CacheKeys.homeKey, and does nothing until share data has arrived. The
                    // displayed image comes from a different field, getMainImage.
                    if (!TextUtils.isEmpty(homeInfo.getAdvInfo().getMainImageUrl())) {
                        this.openWebView(homeInfo.getAdvInfo().getMainImageUrl(), true, "");
                    } else {
                        if (shareInfo != null) {
                            this.showMessage("V001-6");
                            ShareHelper.share(shareInfo, CacheKeys.homeKey);
                        }
                    }
                }
                break;
        }

    }

    /**
     * rootView is inflated on the first call only. Later calls return the same view, and bindViews
     * then looks up the same children again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home, container, false);
        }
        return rootView;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This drops any pending refresh task and start message. autoRefreshStarted is static and
        // reset here, so a later instance can start its own loop.
        refreshHandler.removeCallbacksAndMessages(null);
        autoRefreshStarted = false;
    }

    /**
     * Hiding or showing by transaction does not fire these lifecycle callbacks, so they are called
     * directly; a reshow therefore refetches data through onResume.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onPause();
        } else {
            onResume();
        }
    }

    /**
     * Each resume refetches home and share data and closes the drawer, so a drawer left open when
     * it launched a page is shut on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestHomeInfo();
        ProductShareRequest productShareRequest = new ProductShareRequest();
        // Requests share data with fixed arguments. ShareInfoCallback stores the result and
        // prepares its images.
        productShareRequest.requestShareInfo(shareInfoCallback, "p_1", "");
        closeDrawer();
        this.showMessage("V001");
    }

}
