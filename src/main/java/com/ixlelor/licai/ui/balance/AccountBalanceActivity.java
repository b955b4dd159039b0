/*
 * Shows the account balance page: onCreate inflates the layout and wires the views, and every
 * onResume or pull-to-refresh sends two requests, one for the balance and one for an
 * advertisement. Their callbacks store the parsed models in accountBalance and balanceAdvertise
 * and then call bindBalance and bindAdvertise. The server's page data decides the title, the
 * top-corner buttons and whether withdraw and recharge are shown or enabled; initListeners sets
 * the defaults used until that data arrives. onClick reads the stored models to choose which URL
 * to open, so the data-driven buttons open nothing before the first response. onActivityResult
 * closes the page on certain results and can post a SkipLoginEvent through the app's bus.
 */
package com.ixlelor.licai.ui.balance;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.squareup.otto.Produce;
import com.ixlelor.licai.R;
import com.ixlelor.licai.base.BaseTintActivity;
import com.ixlelor.licai.constants.WebUrls;
import com.ixlelor.licai.event.SkipLoginEvent;
import com.ixlelor.licai.model.AccountBalance;
import com.ixlelor.licai.model.BalanceAdvertise;
import com.ixlelor.licai.model.UnReadMsgEntity;
import com.ixlelor.licai.net.ResponseCallback;
import com.ixlelor.licai.util.ClientHolder;
import com.ixlelor.licai.util.CommonUtils;
import com.ixlelor.licai.view.IconTextView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.List;

/**
 * 账户余额详情
 */
public class AccountBalanceActivity extends BaseTintActivity implements View.OnClickListener {


    private LinearLayout backLayout;

    private LinearLayout balanceLayout;

    private IconTextView leftIconFirst;

    private IconTextView leftIconSecond;

    private TextView titleText;

    private IconTextView rightIconFirst;

    private IconTextView rightIconSecond;

    /**
     * Package-private because AccountBalanceCallback ends the pull-to-refresh animation through
     * it.
     */
    PullToRefreshScrollView refreshLayout;

    private LinearLayout headerLayout;

    private ImageView balanceImage;

    private TextView balanceDescText;

    private TextView amountText;

    private Button withdrawButton;

    private Button rechargeButton;

    private LinearLayout advertiseLayout;

    private TextView advertiseTitleText;

    private ImageView advertiseImage;

    /**
     * Kept as fields rather than built for each request, so BalanceRefreshListener can reuse the
     * same callbacks; both callbacks hold this activity.
     */
    ResponseCallback<AccountBalance> balanceCallback = new AccountBalanceCallback(this);

    ResponseCallback<BalanceAdvertise> advertiseCallback = new BalanceAdvertiseCallback(this);


    private BalanceAdvertiseAdapter advertiseAdapter = null;
    /**
     * Set by the callbacks on each non-null response and read by onClick to find button URLs; they
     * stay null until a balance or advertisement has loaded.
     */
    AccountBalance accountBalance;
    BalanceAdvertise balanceAdvertise;



    /**
     * Shrinks only the first character to 60% size; for example "¥ 12.50" draws the "¥" smaller
     * than the digits. The span covers index 0 to 1, so the string must have at least one
     * character, and the only caller prefixes "¥ ", which guarantees that.
     */
    private Spannable buildAmountSpan(String amount) {
        Spannable spannable = new SpannableString(amount);
        spannable.setSpan(new RelativeSizeSpan(0.6f), 0, 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
    /**
     * Fills the header from a balance response; a null argument changes nothing. Each view is
     * overwritten only when the server sent a non-empty value, so otherwise the defaults from
     * initListeners or the previous response stay.
     */
    void bindBalance(AccountBalance data) {
        if(data!=null) {
            headerLayout.setVisibility(View.VISIBLE);
            //设置 标题和按钮
            AccountBalance.PageInfo pageInfo=data.getPageInfo();
            if(pageInfo!=null) {
                AccountBalance.PageCenter pageCenter=pageInfo.getPageCenter();
                if(pageCenter!=null && !TextUtils.isEmpty(pageCenter.getPageTitle())) {
                    titleText.setText(pageCenter.getPageTitle());
                }

                //设置右上角按钮
                List<AccountBalance.PageRightArr> pageRightArrs=pageInfo.getPageRightArr();
                // Only lists of one or two entries are applied. One entry shows or hides the first
                // icon by its title and hides the second; two entries decide each icon separately.
                // A longer list leaves both icons as they were. Titles go through
                // CommonUtils.decodeUnicode before display.
                if(pageRightArrs!=null && pageRightArrs.size()>0) {
                    if(pageRightArrs.size() == 1) {
                        if(!TextUtils.isEmpty(pageRightArrs.get(0).getBtnTitle())){
                            rightIconFirst.setVisibility(View.VISIBLE);
                            rightIconFirst.setText(CommonUtils.decodeUnicode(pageRightArrs.get(0).getBtnTitle()));
                        }else {
                            rightIconFirst.setVisibility(View.GONE);
                        }
                        rightIconSecond.setVisibility(View.GONE);
                    }
                    if(pageRightArrs.size() == 2) {
                        if(!TextUtils.isEmpty(pageRightArrs.get(0).getBtnTitle())){
                            rightIconFirst.setVisibility(View.VISIBLE);
                            rightIconFirst.setText(CommonUtils.decodeUnicode(pageRightArrs.get(0).getBtnTitle()));
                        }else {
                            rightIconFirst.setVisibility(View.GONE);
                        }
                        if(!TextUtils.isEmpty(pageRightArrs.get(1).getBtnTitle())){
                            rightIconSecond.setVisibility(View.VISIBLE);
                            rightIconSecond.setText(CommonUtils.decodeUnicode(pageRightArrs.get(1).getBtnTitle()));
                        }else {
                            rightIconSecond.setVisibility(View.GONE);
                        }
                    }
                }else  {
                    // A null or empty right-hand list hides both right icons.
                    rightIconFirst.setVisibility(View.GONE);
                    rightIconSecond.setVisibility(View.GONE);
                }

                //设置左上角按钮
                List<AccountBalance.PageLeftArr> PageLeftArrs=pageInfo.getPageLeftArr();
                // Follows the same one-or-two-entry rules as the right-hand icons.
                if(PageLeftArrs!=null && PageLeftArrs.size()>0) {
                    if(PageLeftArrs.size() == 1) {
                        if(!TextUtils.isEmpty(PageLeftArrs.get(0).getBtnTitle())){
                            leftIconFirst.setVisibility(View.VISIBLE);
                            leftIconFirst.setText(CommonUtils.decodeUnicode(PageLeftArrs.get(0).getBtnTitle()));
                        }
                        else {
                            leftIconFirst.setVisibility(View.GONE);
                        }
                        leftIconSecond.setVisibility(View.GONE);
                    }
                    if(PageLeftArrs.size() == 2) {
                        if(!TextUtils.isEmpty(PageLeftArrs.get(0).getBtnTitle())){
                            leftIconFirst.setVisibility(View.VISIBLE);
                            leftIconFirst.setText(CommonUtils.decodeUnicode(PageLeftArrs.get(0).getBtnTitle()));
                        }else {
                            leftIconFirst.setVisibility(View.GONE);
                        }
                        if(!TextUtils.isEmpty(PageLeftArrs.get(1).getBtnTitle())){
                            leftIconSecond.setVisibility(View.VISIBLE);
                            leftIconSecond.setText(CommonUtils.decodeUnicode(PageLeftArrs.get(1).getBtnTitle()));
                        }else {
                            leftIconSecond.setVisibility(View.GONE);
                        }
                    }
                }else  {
                    leftIconSecond.setVisibility(View.GONE);//第一位是返回键，总是展示
                }
            }

            AccountBalance.BalanceInfo balanceInfo=data.getBalanceInfo();
            if(balanceInfo!=null) {
                if (!TextUtils.isEmpty(balanceInfo.getBalanceImage())) {
                    // SOURCE disk caching keeps the downloaded original, and dontAnimate skips the
                    // fade when the new image replaces the old one.
                    Glide.with(this)
                            .load(balanceInfo.getBalanceImage()).asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().fitCenter()
                            .error(R.drawable.ic_image_default)//加载失败时的占位图
                            .into(balanceImage);
                }
                if (!TextUtils.isEmpty(balanceInfo.getBalanceDesc())) {
                    balanceDescText.setText(balanceInfo.getBalanceDesc());
                }
                if (!TextUtils.isEmpty(balanceInfo.getBalanceAmount())) {
                    // For example "12.50" from the server is shown as "¥ 12.50" with a smaller
                    // currency sign.
                    amountText.setText(buildAmountSpan("¥ "+balanceInfo.getBalanceAmount()));
                }
                if (!TextUtils.isEmpty(balanceInfo.getWithdrawTitle())) {
                    withdrawButton.setText(balanceInfo.getWithdrawTitle());
                }
                // State "0" hides the button, "1" shows it enabled and "2" shows it disabled; any
                // other value, null included, leaves visibility and enabled state as they were.
                if ("0".equals(balanceInfo.getWithdrawState())) {
                    withdrawButton.setVisibility(View.GONE);
                }
                if ("1".equals(balanceInfo.getWithdrawState())) {
                    withdrawButton.setVisibility(View.VISIBLE);
                    withdrawButton.setEnabled(true);
                }
                if ("2".equals(balanceInfo.getWithdrawState())) {
                    withdrawButton.setVisibility(View.VISIBLE);
                    withdrawButton.setEnabled(false);
                }
                if (!TextUtils.isEmpty(balanceInfo.getRechargeTitle())) {
                    rechargeButton.setText(balanceInfo.getRechargeTitle());
                }
                // Recharge uses the same three state codes as withdraw.
                if ("0".equals(balanceInfo.getRechargeState())) {
                    rechargeButton.setVisibility(View.GONE);
                }
                if ("1".equals(balanceInfo.getRechargeState())) {
                    rechargeButton.setVisibility(View.VISIBLE);
                    rechargeButton.setEnabled(true);
                }
                if ("2".equals(balanceInfo.getRechargeState())) {
                    rechargeButton.setVisibility(View.VISIBLE);
                    rechargeButton.setEnabled(false);
                }
            }
        }
    }

    /**
     * Only the first product is displayed, even when several arrive. A null response changes
     * nothing, while an empty or missing product list hides the whole advertisement block.
     */
    void bindAdvertise(BalanceAdvertise data) {
        if(data!=null) {
            if(data.getProduct()!=null && data.getProduct().size()>0) {
                advertiseLayout.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(data.getTitle())) {
                    advertiseTitleText.setText(data.getTitle());
                }
                if(!TextUtils.isEmpty(data.getProduct().get(0).getAdvertisingImage())) {
                    // Integer.MIN_VALUE in override is Glide's value for the original size, so the
                    // image is not scaled down to the view's measured size before display.
                    Glide.with(this)
                            .load(data.getProduct().get(0).getAdvertisingImage()).asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE).override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                            .error(R.drawable.ic_balance_ad_default)
                            .into(advertiseImage);
                }
            }
            else {
                advertiseLayout.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Must run after setContentView, since findViewById searches the inflated layout. It ends with
     * initListeners, which needs every field assigned.
     */
    private void initViews() {
        refreshLayout = (PullToRefreshScrollView)this.findViewById(R.id.refresh_scroll_view);
        backLayout = (LinearLayout)findViewById(R.id.balance_back_layout);

        balanceLayout = (LinearLayout)findViewById(R.id.balance_radio_group_layout);
        leftIconFirst = (IconTextView)findViewById(R.id.balance_left_icon_first_text);
        leftIconSecond = (IconTextView)findViewById(R.id.balance_left_icon_second_text);
        titleText = (TextView)findViewById(R.id.balance_title_text);
        rightIconSecond = (IconTextView)findViewById(R.id.balance_right_icon_second_text);
        headerLayout = (LinearLayout)findViewById(R.id.balance_header_layout);
        rightIconFirst = (IconTextView)findViewById(R.id.balance_right_icon_first_text);
        balanceImage = (ImageView)findViewById(R.id.balance_header_image);
        balanceDescText = (TextView)findViewById(R.id.balance_desc_text);
        amountText = (TextView)findViewById(R.id.balance_amount_text);
        withdrawButton = (Button)findViewById(R.id.balance_withdrawal_button);
        rechargeButton = (Button)findViewById(R.id.balance_recharge_button);
        advertiseLayout = (LinearLayout)findViewById(R.id.balance_advertise_layout);
        advertiseTitleText = (TextView)findViewById(R.id.balance_advertise_title_text);
        advertiseImage = (ImageView)findViewById(R.id.balance_advertise_image);
        initListeners();
    }

    private void initListeners() {
        // Lets the user keep scrolling while the two requests are in flight.
        refreshLayout.setScrollingWhileRefreshingEnabled(true);
        refreshLayout.setOnRefreshListener(new BalanceRefreshListener(this));

        backLayout.setOnClickListener(this);
        balanceLayout.setOnClickListener(this);
        leftIconFirst.setOnClickListener(this);
        rightIconSecond.setOnClickListener(this);
        rightIconFirst.setOnClickListener(this);
        withdrawButton.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
        advertiseImage.setOnClickListener(this);

        // Default title and icon glyphs shown until bindBalance replaces them with server values;
        // the second right icon stays hidden until a two-entry right-hand list arrives.
        titleText.setText("余额");
        leftIconFirst.setText(getString(R.string.icon_back2));
        leftIconFirst.setTextColor(Color.WHITE);
        leftIconSecond.setVisibility(View.GONE);
        rightIconFirst.setText(getString(R.string.icon_balance_header_consume));
        rightIconFirst.setTextColor(Color.WHITE);
        rightIconSecond.setText(getString(R.string.icon_balance_header_tixian));
        rightIconSecond.setTextColor(Color.WHITE);
        rightIconSecond.setVisibility(View.GONE);

    }

    @Override
    public void onUnReadMsgUpdated(UnReadMsgEntity obj) {

    }

    @Produce
    public SkipLoginEvent getSkipLoginEvent() {
        return new SkipLoginEvent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // -1 is Activity.RESULT_OK, so a successful return from either of these two request codes
        // closes the balance page.
        if (requestCode == 7777
                && resultCode == -1) {
            finish();
        }

        if (requestCode == 8888
                && resultCode == -1) {
            finish();
        }

        if (requestCode == 555 //发送跳过登录事件后关闭页面
                && resultCode == 22222) {
            ClientHolder.getClient().post(getSkipLoginEvent());
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // The back layout and the first left icon both close the page; leftIconSecond has no
        // listener registered, so it never reaches this switch.
        switch (v.getId()) {
            case R.id.balance_back_layout:
                this.finish();
                break;
            case R.id.balance_left_icon_first_text:
                this.finish();
                break;
            case R.id.balance_right_icon_second_text:
                // The right icons map by position: rightIconSecond opens entry 1 and
                // rightIconFirst opens entry 0. Each first checks that the list is long enough and
                // that the URL is non-empty.
                if(accountBalance!=null && accountBalance.getPageInfo()!=null && accountBalance.getPageInfo().getPageRightArr()!=null
                        && accountBalance.getPageInfo().getPageRightArr().size()>1){
                    if(!TextUtils.isEmpty(accountBalance.getPageInfo().getPageRightArr().get(1).getBtnUrl()))
                    {
                        openWebView(accountBalance.getPageInfo().getPageRightArr().get(1).getBtnUrl(), true, "");
                    }
                }
                break;
            case R.id.balance_right_icon_first_text:
                if(accountBalance!=null && accountBalance.getPageInfo()!=null && accountBalance.getPageInfo().getPageRightArr()!=null
                        && accountBalance.getPageInfo().getPageRightArr().size()>0){
                    if(!TextUtils.isEmpty(accountBalance.getPageInfo().getPageRightArr().get(0).getBtnUrl()))
                    {
                        openWebView(accountBalance.getPageInfo().getPageRightArr().get(0).getBtnUrl(), true, "");
                    }
                }
                break;
            case R.id.balance_withdrawal_button:
                // The event is tracked on every tap, even before data has loaded. A page opens
                // only once accountBalance exists, and P2P_LIST_URL is used when the server gave
                // no withdraw URL.
                trackEvent("V003-5-1");
                if(accountBalance!=null && accountBalance.getBalanceInfo()!=null) {
                    if(!TextUtils.isEmpty(accountBalance.getBalanceInfo().getWithdrawUrl())) {
                        openWebView(accountBalance.getBalanceInfo().getWithdrawUrl(), true, "");
                    }
                    else {
                        openUrl(WebUrls.P2P_LIST_URL, true);
                    }
                }
                break;
            case R.id.balance_recharge_button:
                // Same pattern as withdraw, using the recharge URL.
                trackEvent("V003-5-2");
                if(accountBalance!=null && accountBalance.getBalanceInfo()!=null) {
                    if(!TextUtils.isEmpty(accountBalance.getBalanceInfo().getRechargeUrl())) {
                        openWebView(accountBalance.getBalanceInfo().getRechargeUrl(), true, "");
                    }
                    else {
                        openUrl(WebUrls.P2P_LIST_URL, true);
                    }
                }
                break;
            case R.id.balance_advertise_image:
                // Opens the link of product 0, which matches bindAdvertise showing only that
                // product's image; the event is tracked only when that link exists.
                if(balanceAdvertise!=null) {
                    List<BalanceAdvertise.Product> balanceAd=balanceAdvertise.getProduct();
                    if(balanceAd!=null && balanceAd.size()>0) {
                        if(!TextUtils.isEmpty(balanceAd.get(0).getAdvertisingImageUrl())) {
                            trackEvent("V003-5-2-3");
                            openWebView(balanceAd.get(0).getAdvertisingImageUrl(), true, "");
                        }
                    }
                }
                break;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_balance);
        applyTint(R.color.app_primary_dark);
        // Follows setContentView because initViews looks up views in the inflated layout.
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the balance after returning from the web pages that
        // onClick opens. New request objects are made each time, and both replies reach the same
        // long-lived callbacks.
        AccountBalanceRequest balanceRequest = new AccountBalanceRequest();
        balanceRequest.loadBalance(balanceCallback);

        BalanceAdvertiseRequest advertiseRequest = new BalanceAdvertiseRequest();
        advertiseRequest.loadAdvertise(advertiseCallback);
    }
}
