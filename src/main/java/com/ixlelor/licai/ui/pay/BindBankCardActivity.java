/*
 * Confirms a bank card passed in as CARD_ITEM and returns it to the caller once the user submits.
 * On load, a real name check fills and locks the name and ID fields from the shared AuthInfo. A
 * bind card request then runs, and its message is shown in a dialog half a second later. The card
 * number is filled from the passed card and cannot be edited; submit checks its length and
 * finishes with RESULT_OK and the same card, while errors from either request are shown in the
 * loading helper.
 */
package com.ixlelor.licai.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixlelor.base.BaseActivity;
import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;
import com.ixlelor.licai.R;
import com.ixlelor.licai.util.CardNoFormatter;
import com.ixlelor.licai.ui.account.BankCard;
import com.ixlelor.licai.ui.account.BindCardRequest;
import com.ixlelor.licai.ui.account.BindCardResponse;
import com.ixlelor.licai.ui.safety.AuthInfo;
import com.ixlelor.licai.ui.safety.RealNameCheckRequest;
import com.ixlelor.licai.ui.view.BankCardSelectListener;
import com.ixlelor.licai.ui.view.ConfirmDialog;
import com.ixlelor.licai.ui.view.LoadingHelper;

/**
 * @ClassName: BindBankCardActivity
 * @Description: 绑定银行卡页面
 */
public class BindBankCardActivity extends BaseActivity implements RequestCallback, BankCardSelectListener {

    /**
     * 姓名
     */
    private EditText nameEdit;
    /**
     * 身份证
     */
    private EditText idEdit;
    /**
     * 银行卡号
     */
    private EditText cardNoEdit;
    /**
     * 提交按钮
     */
    private Button submitButton;
    /**
     * Card passed in by the caller; it is returned unchanged on submit.
     */
    private BankCard bankCard;
    /**
     * 银行卡号
     */
    private String cardNumber;
    private LoadingHelper loadingHelper;
	ConfirmDialog alertDialog;// 提示框
	public static boolean dialogShown = false;

	// 提示弹框
	private final void showAlertDialog(final String message) {
		// The dialog is built and given its message only on the first call; later calls reuse the
		// same dialog.
		if (alertDialog == null) {
			// 构建alertDialog
			alertDialog = new ConfirmDialog(this);
			alertDialog.setMessage(message);
			alertDialog.setConfirmText("我已了解");
		}
		// 延迟弹出提示框
		new Handler().postDelayed(new ShowAlertDialogRunnable(this), 500L);
	}	
	/**
	 * @Title: applyMiuiStatusBarMode
	 * @Description: 加载控件
	 * @param: void
	 * @return: void
	 */
	private void applyMiuiStatusBarMode() {
		nameEdit = (EditText) findViewById(R.id.mEtBindBankCardName);
		idEdit = (EditText) findViewById(R.id.mEtBindBankCardId);
		cardNoEdit = (EditText) findViewById(R.id.mEtBindBankCardNo);
		submitButton = (Button) findViewById(R.id.mBtBindBankCardSubmit);
		loadingHelper = (LoadingHelper) findViewById(R.id.mLhBindBandCardHelper);
	}

    /**
     * @Title: shouldReturnHome
     * @Description: 设置银行卡信息和拉取后台数据
     * @param: void
     * @return: void
     */
    private void shouldReturnHome() {
        bankCard = (BankCard) getIntent().getSerializableExtra("CARD_ITEM");
        new CardNoFormatter(cardNoEdit);
        // Without a card there is nothing to bind, so the screen closes; the load below is still
        // started.
        if (bankCard == null) {
            showShortToast("程序异常--");
            finish();
        } else {
            cardNoEdit.setText(bankCard.cardNo);// card no
            // The field is locked, so the number checked on submit is the one taken from the card.
            cardNoEdit.setEnabled(false);
        }
        loadingHelper.setCallback(this);
        // Starts the chain: a real name check, then the bind card request sent from onDataLoaded.
        loadingHelper.retry();

    }

    /**
     * @Title: validateCardNo
     * @Description: 校验数据是否合法
     * @param: @return
     * @return: boolean
     */
    private boolean validateCardNo() {
        // 长度验证
        cardNumber = cardNoEdit.getText().toString();
        // Only a minimum length is checked, on the text as shown in the field; e.g. 16 characters
        // fail because 16 < 18, and focus returns to the field.
        if (cardNumber.length() < 18) {
            showShortToast("银行卡格式不正确");
            cardNoEdit.requestFocus();
            goLoginDelayed();
            return false;
        }

        return true;
    }

    @Override
    public void onRequestError(int errorCode, String errorMsg, RequestResult result) {
        // Both load steps report failures into the loading helper; any other request only
        // re-enables the submit button.
        if ((result instanceof RealNameCheckRequest) || (result instanceof BindCardRequest)) {
            loadingHelper.showState(errorMsg, errorCode);
        } else {
            submitButton.setEnabled(true);
        }
    }

    @Override
    public void onDataLoaded(ApiResponse response, RequestResult result) {
        if (result instanceof RealNameCheckRequest) {
            final AuthInfo authInfo = AuthInfo.getInstance();
            nameEdit.setText(authInfo.realName);
            idEdit.setText(authInfo.idCardNo);
            nameEdit.setEnabled(false);
            idEdit.setEnabled(false);
            // The bind request starts only after the identity fields are filled, so the two steps
            // always run in this order.
            new BindCardRequest().send(this);
        } else if (result instanceof BindCardRequest) {
            loadingHelper.hide();
            //弹出dialog
            BindCardResponse bindCardResponse = (BindCardResponse) response;
            // The server's message is shown after the loading view has been hidden.
            showAlertDialog(bindCardResponse.message);
        }
    }

    /**
     * @Title: onClick
     * @Description:  点击事件
     * @return: void 
     */
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvReturn:
                onBackPressed();
                break;
            case R.id.mBtBindBankCardSubmit:
                // The returned intent carries the same card object that was received, not the text
                // of the field.
                if (validateCardNo()) {
                    final Intent intent = new Intent();
                    intent.putExtra("CARD_ITEM", bankCard);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_bank_card);
        applyMiuiStatusBarMode();
        shouldReturnHome();
    }

    @Override
    public void onRetry() {
        // Each retry restarts the whole chain from the real name check.
        new RealNameCheckRequest().send(this);
    }
}
