/*
 * Shows a prompt to recharge through one bound bank card and starts that payment. On creation it
 * reads the card index and the amount from the launching intent, shows the amount, and starts a
 * card load whose result reaches onCardsLoaded, where the card flagged as default is remembered.
 * The start button disables itself, shows progress and sends a ValidationRequest. The response's
 * pay entity then runs the payment, and onPayResult refreshes account info and opens the success
 * screen or shows the error. onDataLoaded and onRequestError both re-enable the button, so it
 * cannot be pressed again until one of them runs.
 */
package com.ixlelor.licai.ui.validation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.RequestResult;
import com.ixlelor.licai.R;
import com.ixlelor.licai.account.AccountInfo;
import com.ixlelor.licai.ui.account.AllTradeRecodeActivity;
import com.ixlelor.licai.ui.account.BankCard;
import com.ixlelor.licai.ui.account.ValidationRequest;
import com.ixlelor.licai.ui.pay.AbsPayActivity;
import com.ixlelor.licai.ui.pay.BindBankCardActivity;
import com.ixlelor.licai.ui.view.BankCardSelectListener;
import com.ixlelor.licai.ui.view.LoadingHelper;
import com.ixlelor.licai.wxapi.PayResponse;

import java.util.ArrayList;

public class ValidationPromptActivity extends AbsPayActivity implements View.OnClickListener, BankCardSelectListener {
    private ImageView returnButton;
    private TextView amountText;
    private View startValidationButton;
    private Context context;
    private LoadingHelper loadingHelper;
    /**
     * Set to true once a card with defaultFlag "1" is found, and not reset in this class.
     */
    private boolean hasDefaultCard = false;
    private String cardIndex, rechargeAmount;
    private BankCard selectedCard3;
    private int pendingCode = 0;
    /**
     * Sent as the code argument of every ValidationRequest; its value is fixed here.
     */
    private String validationCode = "119";

    /**
     * Binds the views and then runs initData, so it must run after setContentView in onCreate;
     * before that findViewById returns null.
     */
    private void applyMiuiStatusBarMode() {
        returnButton = (ImageView) findViewById(R.id.activity_validation_prompt_mIvReturn);
        amountText = (TextView) findViewById(R.id.mTvBindBankRechargeAmount);
        startValidationButton = findViewById(R.id.activity_validation_prompt_startvalidation);

        loadingHelper = (LoadingHelper) findViewById(R.id.mLhChargeHelper);
        initData();
    }

    /**
     * 逻辑相关的初始化
     */
    private void initData() {
        returnButton.setOnClickListener(this);
        startValidationButton.setOnClickListener(this);
        loadingHelper.setCallback(this);
        Intent intent = getIntent();
        // WithdrawAddBankCardActivity and WithdrawBankListActivity put both extras, taking the
        // card's cardIndex and rechargeAmount.
        cardIndex = intent.getStringExtra("index");
        rechargeAmount = intent.getStringExtra("bindBankRechargeAmount");
        // If the amount extra is missing, string concatenation prints "null" inside the message.
        amountText.setText("使用该卡充值" + rechargeAmount + "元");
        // Starts the first card load through the loading helper, whose callback is this activity.
        loadingHelper.retry();
    }

    @Override
    public void onPayResult(int i, String s) {
        // Code 0 is success. Any other code only shows the message s, and the activity stays open.
        if (i == 0) {
        	AccountInfo.refresh();
            // When pendingCode is -1 the trade records screen is opened as well. The success
            // screen below is still started afterwards.
            if (pendingCode == -1) {
            	startActivity(new Intent(this, AllTradeRecodeActivity.class));
            	
            }
            
            // finish() removes this prompt so that going back from the success screen does not
            // return to it.
            startActivity(new Intent(this, ValidationSuccessActivity.class));
            finish();
        } else {
            showShortToast(s);
        }
    }
    

	@Override
	public void onRequestError(int errCode, String msg, RequestResult response) {
		super.onRequestError(errCode, msg, response);
        // Hides the progress and re-enables the button that onClick disabled, so the user can try
        // again.
        hideProgressDialog();
		startValidationButton.setEnabled(true);
	}

	@Override
	public void onCardsLoaded(int errCode, String msg, ArrayList<BankCard> cards) {
        // -1 means no default card was found.
        int defaultIndex = -1;
        if (errCode == 0) {
            loadingHelper.hide();
            if (cards != null) {
                int count = cards.size();
                for (int i = 0; i < count; ++i) {
                	BankCard card = cards.get(i);
                    // The first card whose defaultFlag is "1" wins because of the break. For flags
                    // ["0","1","1"], defaultIndex is 1.
                    if (card.defaultFlag.equals("1")) {
                        hasDefaultCard = true;
                        defaultIndex = i;
                        break;
                    }
                }
                if (cards.size() > 0) {
                    if (defaultIndex >= 0) {
                        selectedCard3 = cards.get(defaultIndex);
                    }
                    if (hasDefaultCard) {
                        return;
                    }
                }
            }
        } else {
            // On failure the helper shows the message and error code instead of hiding.
            loadingHelper.showState(msg, errCode);
        }
    }

	
	@Override
	public void onDataLoaded(ApiResponse response, RequestResult request) {
		super.onDataLoaded(response, request);
		// Only a validation response leads to a payment. Other responses are handled by super
		// alone.
		if(request instanceof ValidationRequest){
            // Casts the response to PayResponse and passes this activity to doPay. The outcome
            // comes back through onPayResult.
            hideProgressDialog();
            startValidationButton.setEnabled(true);
			((PayResponse)response).payEntity.doPay(ValidationPromptActivity.this);
		}
	}

	@Override
	public void onCardSelected(BankCard cardItem, int position) {
		// BindBankCardActivity opens unless the chosen card matches selectedCard3 on both
		// cardIndex and cardNo. It also opens when either card is null.
		if ((this.selectedCard3 == null) || (cardItem == null) || !(this.selectedCard3.cardIndex.equals(cardItem.cardIndex) && this.selectedCard3.cardNo.equals(cardItem.cardNo))) {
            Intent intent = new Intent(this, BindBankCardActivity.class);
            intent.putExtra("CARD_ITEM", cardItem);
            // 197 is the request code that onActivityResult matches to read back the bound card.
            startActivityForResult(intent, 197);
        }
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 197 && resultCode == RESULT_OK) {
            // The returned card replaces both selectedCard3 and the inherited selectedCard.
            selectedCard3 = (BankCard) data.getSerializableExtra("CARD_ITEM");
            selectedCard = this.selectedCard3;
        }
        // WithdrawBankListActivity finishes with -99 when it closes without a selection, and it
        // adds CARD_INDEX_LIST when it holds cards.
        if (requestCode == 177 && resultCode == -99) {
            if (!data.hasExtra("CARD_INDEX_LIST")) {
            }
            ArrayList<String> indexList = data.getStringArrayListExtra("CARD_INDEX_LIST");
            // A missing or empty index list ends handling here.
            if (indexList == null || indexList.size() == 0) {
                return;
            }
            if (selectedCard3 != null && !indexList.contains(selectedCard3.cardIndex)) {
                // 选中卡不在当前列表中
            }
        }
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_validation_prompt);
		context = this;
		applyMiuiStatusBarMode();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_validation_prompt_mIvReturn:
			finish();
			break;

		case R.id.activity_validation_prompt_startvalidation:
            showProgress(getString(R.string.loading));
			// Disabling the button blocks repeated requests until onDataLoaded or onRequestError
			// re-enables it.
			startValidationButton.setEnabled(false);
			// The amount and card index come from the launching intent, read in initData.
			new ValidationRequest().send(this, rechargeAmount, validationCode, cardIndex);
			break;
		default:
			break;
		}

	}

    @Override
    protected void shouldReturnHome() {
        // Gives the same progress and disabled-button state as a start click, but sends no
        // request.
        showProgress(getString(R.string.loading));
        startValidationButton.setEnabled(false);
    }

    @Override
	public void onRetry() {
		// Reloads the card list through the inherited loadBankCards.
		loadBankCards();
	}
}
