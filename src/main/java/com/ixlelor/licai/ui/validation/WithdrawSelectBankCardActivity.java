/*
 * Shows the user's bank cards and returns the one the user taps to the caller;
 * WithdrawAddBankCardActivity launches it with request code 177. onCreate runs the loading
 * helper's retry and then calls onRetry directly. Card list and delete responses come back through
 * onDataLoaded. A tap or a long press finishes with RESULT_OK, CARD_ITEM, CARD_ITEM_PST and the
 * list of card indices. The back key finishes with the index list but sets no result code.
 */
package com.ixlelor.licai.ui.validation;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixlelor.base.BaseActivity;
import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;
import com.ixlelor.licai.R;
import com.ixlelor.licai.ui.account.BankCard;
import com.ixlelor.licai.ui.account.BankCardAdapter;
import com.ixlelor.licai.ui.account.CardDeleteRequest;
import com.ixlelor.licai.ui.account.CardListRequest;
import com.ixlelor.licai.ui.account.CardListResponse;
import com.ixlelor.licai.ui.view.BankCardSelectListener;
import com.ixlelor.licai.ui.view.LoadingHelper;

import java.util.ArrayList;

public class WithdrawSelectBankCardActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, RequestCallback, BankCardSelectListener {
	public static int lastResult = 0;
	private ListView cardListView;
	private BankCardAdapter cardAdapter;
	private LoadingHelper loadingHelper;
	private Intent resultIntent;
	private ArrayList<BankCard> cards;
	/**
	 * Fixed to true, so onRetry always sends CardListRequest(1) with flag "1".
	 */
	private boolean selectMode = true;
	private String flag = "1";
	private boolean unbound = false;
	private int selectedPosition = 0;
	private String cardIndex = "";
	private boolean autoSelect = false;

	/**
	 * Without a selection it calls no setResult, so unless a result was set earlier the caller
	 * gets Android's default RESULT_CANCELED.
	 */
	private void finishWithResult(boolean isSelect) {
		if (this.cards != null && this.cards.size() > 0) {
			ArrayList<String> cardIndexList = new ArrayList<>(this.cards.size());
			for (BankCard card : this.cards) {
				cardIndexList.add(card.cardIndex);
			}
			this.resultIntent.putStringArrayListExtra("CARD_INDEX_LIST", cardIndexList);
		}
		if (isSelect) {
			this.resultIntent.putExtra("CARD_ITEM", this.cardAdapter.getSelectedCard());
			this.resultIntent.putExtra("CARD_ITEM_PST", selectedPosition);
			setResult(RESULT_OK, resultIntent);
		}
		finish();
	}

	private void applyMiuiStatusBarMode() {
		loadingHelper = (LoadingHelper) findViewById(R.id.mLhUserCard);
		cardListView = (ListView) findViewById(R.id.mLvUserCardList);
	}

	private void shouldReturnHome() {
		selectedPosition = getIntent().getIntExtra("CARD_ITEM_PST", 0);
		// Stays null when the extra is absent, and is passed to the adapter as given.
		cardIndex = getIntent().getStringExtra("CARD_ITEM_INDEX");
		loadingHelper.setCallback(this);
		this.cardAdapter = new BankCardAdapter(this, selectMode, selectedPosition, cardIndex);
		cardListView.setAdapter(cardAdapter);
		cardListView.setOnItemLongClickListener(this);
		loadingHelper.setEmptyText("您还没有添加银行卡");
		loadingHelper.retry();
		resultIntent = new Intent();
		cardListView.setOnItemClickListener(this);
	}

	@Override
	public void onRequestError(int errCode, String msg, RequestResult response) {
		if (response instanceof CardListRequest) {
			loadingHelper.showState(msg, errCode);
		} else if (response instanceof CardDeleteRequest) {
			hideProgressDialog();
			showShortToast(msg);
		}
	}

	@Override
	public void onDataLoaded(ApiResponse response, RequestResult request) {
		if (request instanceof CardListRequest) {
			// Cards are shown exactly as returned, with no bankCode filtering.
			cards = ((CardListResponse) response).cards;
			this.cardAdapter.clearCards();
			this.cardAdapter.addCards(cards);
            // An empty list shows state -3 and keeps the screen open.
            if (this.cards.size() == 0) {
				this.loadingHelper.showState("", -3);
				if(!this.unbound) {
				}
			} else if (this.cards.size() == 1 && this.autoSelect) {
				Intent intent = new Intent();
				intent.putExtra("CARD_ITEM", this.cards.get(0));
				setResult(RESULT_OK, intent);
				finish();
			} else {
				loadingHelper.hide();
			}
		} else if (request instanceof CardDeleteRequest) {
			hideProgressDialog();
			loadingHelper.retry();
			this.unbound = true;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// The return button closes without CARD_INDEX_LIST, unlike the back key.
		case R.id.mIvReturn:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdraw_select_bank_card);
		applyMiuiStatusBarMode();
		shouldReturnHome();
		// Called after shouldReturnHome has already run loadingHelper.retry().
		onRetry();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		this.cardAdapter.setSelectedPosition(position);
		this.selectedPosition = position;
		// Tapping a card both selects it and returns it.
		finishWithResult(true);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		this.cardAdapter.setSelectedPosition(position);
		this.selectedPosition = position;
		// A long press acts like a tap. Returning true consumes the event.
		finishWithResult(true);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Routes through finishWithResult(false) so the index list still reaches the caller.
			this.finishWithResult(false);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 刷新状态
	 */
	@Override
	public void onRetry() {
		new CardListRequest(selectMode ? 1 : 0).send(this, flag);
	}
}
