/*
 * Shows the result of a purchase. onCreate reads the transaction type, amount and order number
 * from the intent, fills the summary for type 1 or 2, and queries the transaction with the stored
 * pay token. The query is repeated in every onResume. PayResultCallback hands the answer to
 * showResult. For physical goods (object type 1) it shows the address block: confirm and modify
 * buttons if the address is complete, and fill-in and later buttons if not. Any other object type
 * gets only a done button. Leaving through a button posts a PaidEvent on the shared bus, except
 * when it opens an address page with request 1315.
 */
package com.ixlelor.licai.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlelor.licai.R;
import com.ixlelor.licai.constants.IntentKeys;
import com.ixlelor.licai.constants.WebUrls;
import com.ixlelor.licai.base.BaseTintActivity;
import com.ixlelor.licai.net.ResponseCallback;
import com.ixlelor.licai.net.ServerTimeHolder;
import com.ixlelor.licai.model.QueryTransReslut;
import com.ixlelor.licai.model.UnReadMsgEntity;
import com.ixlelor.licai.event.PaidEvent;
import com.ixlelor.licai.util.ClientHolder;
import com.ixlelor.licai.util.CommonUtils;
import com.ixlelor.licai.util.NumberParseUtil;
import com.ixlelor.licai.wxapi.TransQueryRequest;
import com.ixlelor.licai.ui.pay.instruct.PayInstructUrls;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PayResultActivity extends BaseTintActivity implements View.OnClickListener{
    private TextView resultTitle;

    private View installmentLayout;
    private TextView productText;
    private TextView amountText;
    private TextView orderNoText;
    private TextView timeText;
    private Button doneButton;
    
    private LinearLayout addressLayout;
    private TextView reasonText;
    private RelativeLayout contactLayout;
    private TextView nameText;
    private TextView phoneText;
    private TextView addressText;
    private LinearLayout buttonLayout;
    private Button confirmButton;
    private Button modifyButton;

    /**
     * 1 and 2 select the summary in showResultByType. Other values leave the summary unfilled.
     */
    private int transType;
    private String amount;
    private String orderNo;

    /**
     * Set by showResult. The two address buttons swap their meaning depending on it.
     */
    private boolean addressComplete = false;
    private ResponseCallback<QueryTransReslut> resultCallback = new PayResultCallback(this);
    PayInfoHolder payInfoHolder;
    String payToken;
    /**
     * Called from PayResultCallback. A null result keeps the layout built in onCreate.
     */
    void showResult(QueryTransReslut queryTransReslut){
        if (queryTransReslut == null) return;

        // Only an object type that converts to 1 counts as a physical purchase.
        if (NumberParseUtil.toInt(queryTransReslut.getObjectType()) == 1){//表示是实物购买
            // Address, name and phone all have to be non-empty for the address to count as
            // complete.
            if(!TextUtils.isEmpty(queryTransReslut.getAddressInfo()) && !TextUtils.isEmpty(queryTransReslut.getNameInfo()) && !TextUtils.isEmpty(queryTransReslut.getPhoneInfo())){//地址信息完整
                addressLayout.setVisibility(View.VISIBLE);
                reasonText.setVisibility(View.VISIBLE);
                reasonText.setText(queryTransReslut.getReasonAddress());
                contactLayout.setVisibility(View.VISIBLE);
                nameText.setText(queryTransReslut.getNameInfo());
                phoneText.setText(queryTransReslut.getPhoneInfo());
                addressText.setText(queryTransReslut.getAddressInfo());
                buttonLayout.setVisibility(View.VISIBLE);
                confirmButton.setText("确认");
                modifyButton.setText("修改");
                addressComplete = true;
                doneButton.setVisibility(View.GONE);
            }else{//地址信息不完整 显示填地址相关内容
                addressLayout.setVisibility(View.VISIBLE);
                reasonText.setVisibility(View.VISIBLE);
                reasonText.setText(queryTransReslut.getReasonAddress());
                contactLayout.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.VISIBLE);
                confirmButton.setText("填收货地址");
                modifyButton.setText("下次再填写");
                addressComplete = false;
                doneButton.setVisibility(View.GONE);
            }
        }else {//表示是虚拟购买
            addressLayout.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.GONE);
            doneButton.setVisibility(View.VISIBLE);
            doneButton.setText("完成");
        }
    }

	private void readIntentExtras(){
		Intent intent = getIntent();
		if (intent != null) {
            // Defaults to 1 when the extra is missing, which gives the type-1 summary and the
            // success title.
            transType = intent.getIntExtra(IntentKeys.TRANS_TYPE, 1);
            amount = intent.getStringExtra(IntentKeys.AMOUNT);
            orderNo = intent.getStringExtra(IntentKeys.ORDER_NO);
		}
	}
	
	private void initViews(){
        findViewById(R.id.btn_public_area_close).setVisibility(View.INVISIBLE);
        findViewById(R.id.tv_right).setVisibility(View.GONE);
		resultTitle = (TextView)findViewById(R.id.tv_middle_title);
		installmentLayout = findViewById(R.id.ll_share_holder3);
		doneButton = (Button)findViewById(R.id.btn_act_pay_result_finish);
        timeText = (TextView)findViewById(R.id.tv_pay_time);
        orderNoText = (TextView)findViewById(R.id.tv_pay_order_no);
        amountText = (TextView)findViewById(R.id.tv_pay_money);
        productText = (TextView)findViewById(R.id.tv_pay_result_msg);
        
        addressLayout = (LinearLayout)findViewById(R.id.ll_act_stsp_address_holder);
        reasonText = (TextView)findViewById(R.id.tv_act_stsp_address_info);
        contactLayout = (RelativeLayout)findViewById(R.id.rl_act_stsp_contact_layout);
        nameText = (TextView)findViewById(R.id.tv_act_stsp_contact_name);
        phoneText = (TextView)findViewById(R.id.et_act_stsp_contact_phone);
        addressText = (TextView)findViewById(R.id.tv_act_stsp_contact_address);
        buttonLayout = (LinearLayout)findViewById(R.id.rl_act_stsp_contact_button_layout);
        confirmButton = (Button)findViewById(R.id.btn_act_stsp_contact_confirm);
        modifyButton = (Button)findViewById(R.id.btn_act_stsp_contact_modify);
        confirmButton.setOnClickListener(this);
        modifyButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
	}
	
	private void showResultByType(){
		// Only type 1 gets the success title. Every other type, including 2, gets the confirmation
		// title.
		resultTitle.setText((transType == 1)?"购买成功":"购买确认");

		if (transType == 2) {
			showInstallmentDetail();
		} else if(transType == 1) {
            showSavingsDetail();
        }
	}

	private void showSavingsDetail(){
		productText.setText("爱定存");
		String amountStr = "￥" + CommonUtils.formatMoneyString(amount);
		amountText.setText(amountStr);
		String orderNoStr = "交易单号：" + orderNo;
		orderNoText.setText(orderNoStr);
		// The time comes from ServerTimeHolder as epoch milliseconds rather than the device clock,
		// and is formatted with the China locale.
		String timeStr = "交易时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(ServerTimeHolder.getServerTime()));
		timeText.setText(timeStr);
	}
	
	private void showInstallmentDetail(){
		productText.setText("爱活期");
		// Hides installmentLayout. The order number and time are not filled for this type.
		installmentLayout.setVisibility(View.GONE);
		String amountStr = "￥" + CommonUtils.formatMoneyString(amount);
		amountText.setText(amountStr);
	}

	@Override
	public void onUnReadMsgUpdated(UnReadMsgEntity defaultLoading) {
	}

	@com.squareup.otto.Produce
	public PaidEvent getPaidEvent(){
        PaidEvent repaidEvent = new PaidEvent();
	    return repaidEvent;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1315 is the request code of both address pages. RESULT_OK from them closes this screen
        // without posting PaidEvent.
        if ((requestCode == 1315) && (resultCode == -1)) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_act_stsp_contact_confirm:
                // With a complete address, confirm posts PaidEvent and closes. With an incomplete
                // one, it opens the add-address page.
                if (addressComplete){//地址信息已经填完整
                    ClientHolder.getClient().post(getPaidEvent());
                    finish();
                }else {//地址信息填写不完整
                    openUrl(WebUrls.addressAddUrl, true, 1315);
                }
                break;
            case R.id.btn_act_stsp_contact_modify:
                // With a complete address, modify opens the alternate address page. With an
                // incomplete one, this button means fill later: it posts PaidEvent and closes.
                if (addressComplete){
                    openUrl(WebUrls.addressAddAltUrl, true, 1315);
                }else {
                    ClientHolder.getClient().post(getPaidEvent());
                    finish();
                }
                break;
            case R.id.btn_act_pay_result_finish:
                ClientHolder.getClient().post(getPaidEvent());
                finish();
                break;
        }
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_pay_result);
		readIntentExtras();
		initViews();
		showResultByType();
		// The pay token has to be stored in PayInfoHolder before this screen starts; otherwise
		// payToken is null here.
		payInfoHolder = PayInfoHolder.getInstance();
		payToken = payInfoHolder.getPayToken();
        new TransQueryRequest().queryTrans(resultCallback, PayInstructUrls.QUERY_TRANS_URL, payToken);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Repeats the query on each resume, including the one right after onCreate, so returning
		// from an address page refreshes the address block.
		new TransQueryRequest().queryTrans(resultCallback, PayInstructUrls.QUERY_TRANS_URL, payToken);
	}
}
