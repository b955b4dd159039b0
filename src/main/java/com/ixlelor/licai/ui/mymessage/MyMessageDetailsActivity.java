/*
 * Shows one message fetched by id and, when its body is tapped, opens a screen chosen by the
 * action code it was started with. onCreate reads msg_id, msg_status, position and msg_action from
 * the launching intent, then binds the views and hands the LoadingHelper this activity, whose
 * onRetry sends MessageDetailRequest. A successful load fills the views from the shared
 * MyMessageDetail instance and records detailId. The back button reports msg_id and position to
 * the caller only after that load, and only for status "0".
 */
package com.ixlelor.licai.ui.mymessage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlelor.base.BaseActivity;
import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;
import com.ixlelor.licai.R;
import com.ixlelor.licai.finance.request.ProductIndexRequest;
import com.ixlelor.licai.ui.account.AllTradeRecodeActivity;
import com.ixlelor.licai.ui.account.UserFixedPeriodActivity;
import com.ixlelor.licai.ui.fixed_period.FixedPeriodActivity;
import com.ixlelor.licai.ui.view.BankCardSelectListener;
import com.ixlelor.licai.ui.view.LoadingHelper;

/**
 * 消息详情页面
 * 
 */
public class MyMessageDetailsActivity extends BaseActivity implements View.OnClickListener, RequestCallback, BankCardSelectListener {

    /**
     * 标题
     */
    private TextView titleTextView;
    /**
     * 内容
     */
    private TextView contentTextView;
    /**
     * 日期
     */
    private TextView timeTextView;
    /**
     * 返回按钮
     */
    private ImageView backButton;
    /**
     * Shows the load and error states of the detail request; it is given this activity as its
     * callback, which supplies onRetry.
     */
    private LoadingHelper loadingHelper;
    /**
     * Holds the launching intent after onCreate, and is later overwritten by the intents built in
     * onClick.
     */
    private Intent intent;
    private String msgId;
    private String msgStatus;
    /**
     * Stays null until a detail load succeeds; the back button uses that to decide whether to
     * return a result.
     */
    private String detailId;
    private MyMessageDetail detail;
    /**
     * List position passed in by the caller and echoed back unchanged in the result.
     */
    private int position;
    /**
     * Set to this in onCreate and used as the context of the intents built in onClick.
     */
    private Context context;
    private String msgAction;

    /**
     * @Title: applyMiuiStatusBarMode
     * @Description: 加载控件
     * @param: void
     * @return: void
     */
    private void applyMiuiStatusBarMode() {
        backButton = (ImageView) findViewById(R.id.activity_mymessagedetail_mIvReturn);
        titleTextView = (TextView) findViewById(R.id.mTvMessageDetailsTitle);
        timeTextView = (TextView) findViewById(R.id.mTvMessageDetailsTime);
        contentTextView = (TextView) findViewById(R.id.mTvMessageDetailsContent);
        loadingHelper = (LoadingHelper) findViewById(R.id.mLhMyMessageDetails);
        // Listeners and the first load need the views found above, so this must run after the
        // findViewById calls.
        shouldReturnHome();
    }

    /**
     * @Title: shouldReturnHome
     * @Description: 设置监听器和拉取数据
     * @param: void
     * @return: void
     */
    private void shouldReturnHome() {
        backButton.setOnClickListener(this);
        // Set before retry() so the helper already has its callback when the first load is
        // triggered.
        loadingHelper.setCallback(this);
        loadingHelper.retry();
        contentTextView.setOnClickListener(this);
    }

    @Override
    public void onRequestError(int errorCode, String errorMsg, RequestResult result) {
        // Only the detail request owns the loading view, so an error there is shown in it with its
        // code; any other request just drops the progress dialog.
        if (result instanceof MessageDetailRequest) {
            loadingHelper.showState(errorMsg, errorCode);
        } else {
            hideProgressDialog();
        }
    }

    @Override
    public void onDataLoaded(ApiResponse response, RequestResult result) {
        hideProgressDialog();
        if (result instanceof MessageDetailRequest) {
            loadingHelper.hide();
            // The content comes from the shared MyMessageDetail instance rather than from the
            // response object; the detailId saved here is what later lets the back button return a
            // result.
            detail = MyMessageDetail.getInstance();
            detailId = detail.getDetailId();
            titleTextView.setText(detail.getTitle());
            timeTextView.setText(detail.getTime());
            contentTextView.setText(detail.getContent());
        }
    }
    
    /**
     * @Title: onClick
     * @Description:  点击事件
     * @return: void 
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_mymessagedetail_mIvReturn:
                // A result is set only when the detail has loaded and the message came in with
                // status "0"; otherwise the screen just finishes with no result data.
                if ((detailId != null) && msgStatus.equals("0")) {
                    final Intent backintent = new Intent();
                    // The id comes from the loaded detail, not from the msg_id extra, and travels
                    // with the unchanged position.
                    backintent.putExtra("msg_id", detail.getMsgId());
                    backintent.putExtra("position", position);
                    setResult(RESULT_OK, backintent);
                }
                finish();
                break;
            case R.id.mTvMessageDetailsContent:
                // Each action code leads to one of four outcomes: a dial screen (4001, 4002,
                // 4004), the trade record list (4005, 4008, 4010, 4011, 4013), the user's fixed
                // period list (4014), or a product load for FixedPeriodActivity (4007); 4000,
                // 4003, 4006, 4009, 4012, 4 and any unmatched code do nothing.
                if (msgAction.equals("4000")) {
                    
                }else if (msgAction.equals("4001")) {
                    // ACTION_DIAL only opens the dialer with the number filled in, so no call
                    // permission is needed and the user still places the call.
                    final Uri uri = Uri.parse("tel:4000000000");
                    final Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);
                } else if (msgAction.equals("4002")) {
                    final Uri uri = Uri.parse("tel:4000000000");
                    final Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);
                } else if (msgAction.equals("4003")) {
                } else if (msgAction.equals("4004")) {
                    final Uri uri = Uri.parse("tel:4000000000");
                    final Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);
                } else if (msgAction.equals("4005")) {
                    intent = new Intent(context, AllTradeRecodeActivity.class);
                    startActivity(intent);
                } else if (msgAction.equals("4006")) {
                } else if (msgAction.equals("4007")) {
                    // This intent is not started here; it is handed, with this activity, to
                    // FixedPeriodOpenCallback for the product index request.
                    intent = new Intent(context, FixedPeriodActivity.class);
                    // the screen reads the product list: load it, then open the first product that can be joined
                    new ProductIndexRequest().requestIndex(new FixedPeriodOpenCallback(this, intent));
                } else if (msgAction.equals("4008")) {
                    intent = new Intent(context, AllTradeRecodeActivity.class);
                    startActivity(intent);
                } else if (msgAction.equals("4009")) {
                } else if (msgAction.equals("4010")) {
                    intent = new Intent(context, AllTradeRecodeActivity.class);
                    startActivity(intent);
                } else if (msgAction.equals("4011")) {
                    intent = new Intent(context, AllTradeRecodeActivity.class);
                    startActivity(intent);
                } else if (msgAction.equals("4012")) {
                } else if (msgAction.equals("4013")) {
                    intent = new Intent(context, AllTradeRecodeActivity.class);
                    startActivity(intent);
                } else if (msgAction.equals("4014")) {
                    intent = new Intent(context, UserFixedPeriodActivity.class);
                    startActivity(intent);
                } else if (msgAction.equals("4")) {
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mymessagedetails);
        intent = getIntent();
        msgId = intent.getStringExtra("msg_id");
        msgStatus = intent.getStringExtra("msg_status");
        // Unlike the getStringExtra calls, this reads the extras bundle directly; position is 0 if
        // the key is missing.
        position = intent.getExtras().getInt("position");
        msgAction = intent.getStringExtra("msg_action");
        context = this;
        // Binding the views also starts the first load, so the extras must be read before this;
        // onRetry needs msgId.
        applyMiuiStatusBarMode();
    }

    @Override
    public void onRetry() {
        // Sends the detail request for the id from the launching intent, again each time this is
        // called.
        new MessageDetailRequest().send(this, msgId);
    }
}
