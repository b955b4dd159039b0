package com.ixlelor.licai.ui.mymessage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixlelor.base.BaseActivity;
import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;
import com.ixlelor.licai.R;
import com.ixlelor.licai.ui.view.LoadingHelper;
import com.ixlelor.pageListview.PageCallback;
import com.ixlelor.pageListview.PageListView;
import com.ixlelor.pageListview.PageLoader;

import java.util.ArrayList;

/**
 * 我的消息列表页面
 */
public class MyMessageActivity extends BaseActivity implements View.OnClickListener, RequestCallback, PageCallback {

    /**
     * 全部消息标记已读按钮
     */
    private Button markAllButton;
    /**
     * 未读消息
     */
    private TextView unreadTextView;
    /**
     * 全部消息
     */
    private TextView totalTextView;
    /**
     * 消息列表
     */
    private PageListView messageList;
    /**
     * 消息列表适配器
     */
    private MyMessageAdapter adapter;
    private LoadingHelper loadingHelper;
    private Context context;
    /**
     * 消息列表数
     */
    private int messageCount;
    /**
     * 已加载消息id列表
     */
    private ArrayList<String> messageIds = new ArrayList<String>();
    /**
     * 总未读消息数
     */
    private int totalUnread;
    /**
     * 当前未读消息数
     */
    private int currentUnread ;
    /**
     * 阅读消息计数
     */
    private int readCount = 0;

    /**
     * @Title: shouldReturnHome
     * @Description: 加载控件
     * @param: void
     * @return: void
     */
    private void shouldReturnHome() {
        messageList = (PageListView) findViewById(R.id.mMyMessage);
        loadingHelper = (LoadingHelper) findViewById(R.id.mMyMessageHelper);
        unreadTextView = (TextView) findViewById(R.id.mTvMessageNotRead);
        totalTextView = (TextView) findViewById(R.id.mTvMessageTotal);
        markAllButton = (Button) findViewById(R.id.myMessageALLMaketed);
        initData();
    }

    /**
     * @Title: initData
     * @Description: 设置监听和拉取后台数据
     * @param: void
     * @return: void
     */
    private void initData() {
        adapter = new MyMessageAdapter(this);
        messageList.setCallBack(this);
        messageList.setAdapter(adapter);
        loadingHelper.setCallback(messageList);
        loadingHelper.retry();
        markAllButton.setOnClickListener(this);
    }

    @Override
    public int onPageLoaded(Object result) {
        final MyMessageListResult mResult = (MyMessageListResult) result;
        loadingHelper.hide();
        messageList.setTotalPages(mResult.totalPages);
        messageCount = mResult.messages.size();
        adapter.addItems(mResult.messages);
        totalUnread = mResult.unreadCount;
        currentUnread = mResult.unreadCount;
        unreadTextView.setText(String.valueOf(totalUnread));
        totalTextView.setText("/" + String.valueOf(mResult.totalCount));
        readCount = 0;
        // 取出当前页面消息的id
        for (int i = 0; i < messageCount; i++) {
            messageIds.add(mResult.messages.get(i).id);
        }
        return mResult.messages.size();
    }

    @Override
    public void onItemClick(int position, Object data) {
        final MyMessageItem item = (MyMessageItem) data;
        final Intent intent = new Intent(MyMessageActivity.this, MyMessageDetailsActivity.class);
        intent.putExtra("msg_id", item.id);
        intent.putExtra("msg_status", item.status);
        intent.putExtra("position",position);
        intent.putExtra("msg_action",item.action);
        startActivityForResult(intent, 227);
    }

    @Override
    public void onRequestError(int errorCode, String errorMsg, RequestResult result) {
        hideProgressDialog();
        if (result instanceof MarkAllReadRequest) {
            showShortToast(errorMsg);
        }
    }

    @Override
    public void onDataLoaded(ApiResponse response, RequestResult result) {
        hideProgressDialog();
        if (result instanceof MarkAllReadRequest) {
            for (int i = 0; i < adapter.getCount(); i++) {
                final MyMessageItem item = adapter.getItem(i);
                if ("0".equals(item.status)) currentUnread--;
                item.status = "1";
                adapter.notifyDataSetChanged();
            }
            unreadTextView.setText(String.valueOf(currentUnread));
        }
    }

    @Override
    public void onLoadError(String errinfo, int source) {
        loadingHelper.showState(errinfo, source);
    }

    @Override
    public PageLoader createPageLoader() {
        return new MyMessageLoader();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 227) && (resultCode == RESULT_OK)) {
            readCount++ ;
            currentUnread = totalUnread - readCount;
            unreadTextView.setText(String.valueOf(currentUnread));
            // 获取子Activity消息中id
            final String id = data.getStringExtra("msg_id");
            // 获取子Activity消息中position
            final Bundle b = data.getExtras();
            final int position = b.getInt("position");
            // 获取消息列表中对应position的item
            final MyMessageItem item = adapter.getItem(position);
            item.status = "1";
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mymessage);
        context = this;
        shouldReturnHome();
    }

    /**
     * @Title: onClick
     * @Description: 点击事件
     * @return: void
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_mymessage_mIvReturn:
                final Intent intent = new Intent();
                intent.putExtra("mymessage_noread", currentUnread);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.myMessageALLMaketed:
                showLoadingDialog();
                final MarkAllReadRequest request = new MarkAllReadRequest();
                request.send(this, messageIds);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyMessageItem.release();
    }
}
