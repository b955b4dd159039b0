/*
 * Lists the user's bank cards and lets the user pick one, delete one by long press, or add one
 * through AddBankCardActivity with request code 167. onRetry sends a CardListRequest, and the
 * replies come back in onDataLoaded or onRequestError, told apart by request type. cardList is
 * replaced on each load, and it drives the delete target, the returned index list and the empty
 * checks after adding. The screen closes with RESULT_OK and the picked card, with -99 on back, or
 * with RESULT_CANCELED when adding is abandoned and there are no cards.
 */
package com.ixlelor.licai.ui.account;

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
import com.ixlelor.licai.ui.view.BankCardSelectListener;
import com.ixlelor.licai.ui.view.ConfirmDialog;
import com.ixlelor.licai.ui.view.LoadingHelper;

import java.util.ArrayList;

/**
 * 我的银行卡
 *
 */
public class SelectBankCardActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, RequestCallback,
		BankCardSelectListener {
	/**
	 * Hides the add entry, is passed to the adapter, and onRetry maps it to 1 or 0 for
	 * CardListRequest.
	 */
	private boolean isSelectCardType = false;
	private LoadingHelper loadingHelper;
	private View addCardView;
	private ListView cardListView;
	private BankCardAdapter cardAdapter;
	/**
	 * Starts from the CARD_ITEM_PST extra, is updated on item click, and is returned as
	 * CARD_ITEM_PST.
	 */
	private int position = 0;
	/**
	 * One intent, created in initData, that finishWithResult fills and returns on every exit path
	 * it handles.
	 */
	private Intent resultIntent;
	private ConfirmDialog deleteDialog;
	/**
	 * Index into cardList saved on long press and used when the delete is confirmed.
	 */
	private int deletePosition;
	private String selectedCardIndexList = "";
	/**
	 * Becomes true after a successful delete; after that, an empty list no longer opens the add
	 * screen by itself, so deleting the last card leaves the empty state showing.
	 */
	private boolean loadFailed = false;
	private ArrayList<BankCard> cardList = new ArrayList<BankCard>();
	/**
	 * Set when adding succeeds while the list was empty, so the next load that finds exactly one
	 * card returns it at once.
	 */
	private boolean isSelect = false;
	private String mFlag;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_select_bank_card);
		bindViews();
		initData();

	}

	private void bindViews() {
		loadingHelper = (LoadingHelper) findViewById(R.id.mLhUserCard);
		addCardView = findViewById(R.id.mVSelectBankCardAdd);

		cardListView = (ListView) findViewById(R.id.mLvUserCardList);
	}

	private void initData() {
		isSelectCardType = getBooleanExtra2("IS_SELECT_CARD_TYPE");
		mFlag = getIntent().getStringExtra("LL_FLAG");
		position = getIntent().getIntExtra("CARD_ITEM_PST", 0);

		selectedCardIndexList = getIntent().getStringExtra("CARD_ITEM_INDEX");

		if(isSelectCardType) {
			addCardView.setVisibility(View.GONE);
		}
		loadingHelper.setCallback(this);
		// The adapter receives the preselected position and index list taken from the intent
		// extras.
		cardAdapter = new BankCardAdapter(this, isSelectCardType, position, selectedCardIndexList);
		cardListView.setAdapter(cardAdapter);
		cardListView.setOnItemLongClickListener(this);

		loadingHelper.setEmptyText("您还没有添加银行卡");
		loadingHelper.retry();

		resultIntent = new Intent();
		cardListView.setOnItemClickListener(this);
	}

	/**
	 * 请求成功
	 */
	@Override
	public void onDataLoaded(ApiResponse response, RequestResult result) {
		if(result instanceof CardListRequest) {
			// The response is cast to CardListResponse; cardList now refers to the new list, which
			// later delete and result steps index into.
			cardList = ((CardListResponse) response).cards;
			cardAdapter.clearCards();
			cardAdapter.addCards(cardList);
			// An empty list shows the empty state with code -3, and unless a delete has happened
			// it clicks the add entry for the user, which starts the request-167 add flow.
			if(cardList.size() == 0) {
				loadingHelper.showState("", -3);
				if(!loadFailed) {
					addCardView.performClick();
				}
			}
			else if(cardList.size() == 1 && isSelect) {
				Intent intent = new Intent();
				intent.putExtra("CARD_ITEM", cardList.get(0));
				setResult(RESULT_OK, intent);
				finish();
			}
			else {
				loadingHelper.hide();
			}
		}
		else if(result instanceof CardDeleteRequest) {
			// After a delete the list is reloaded rather than edited in place, and loadFailed
			// stops an emptied list from reopening the add screen.
			hideProgressDialog();
			loadingHelper.retry();
			loadFailed = true;
		}
	}

	/**
	 * 请求错误处理
	 */
	@Override
	public void onRequestError(int errorCode, String errorMsg, RequestResult result) {
		// A list error is shown inside the loading view, while a delete error only hides the
		// progress dialog and shows a toast.
		if(result instanceof CardListRequest) {
			loadingHelper.showState(errorMsg, errorCode);
		}
		else if(result instanceof CardDeleteRequest) {
			hideProgressDialog();
			showShortToast(errorMsg);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 167 is the request code used when starting AddBankCardActivity.
		if(requestCode == 167) {
			if(resultCode == RESULT_OK) {
				if(cardList.size() == 0) {
					isSelect = true;
				}
				onRetry();
			}
			else {
				// Adding was abandoned with no cards to choose from, so the picker closes as
				// cancelled instead of staying empty.
				if(cardList.size() == 0) {
					setResult(RESULT_CANCELED);
					finish();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.mIvReturn:
				finishWithResult(false);
				break;
			case R.id.mVSelectBankCardAdd://添加银行卡按钮
				Intent intent = new Intent(this, AddBankCardActivity.class);
				// Passes along the LL_FLAG and IS_REQUEST_WITHDRAW extras this screen was given.
				intent.putExtra("LL_FLAG", getStringExtra2("LL_FLAG"));
				intent.putExtra("IS_REQUEST_WITHDRAW", getBooleanExtra2("IS_REQUEST_WITHDRAW"));
				startActivityForResult(intent, 167);
				break;
			// The confirm button of the delete dialog, whose click listener is this activity; the
			// card at deletePosition is deleted by its cardIndex.
			case R.id.mTvPopInfoSubmitText:
				if(deleteDialog != null && deleteDialog.isShowing()) {
					deleteDialog.dismiss();
				}

				CardDeleteRequest deleteRequest = new CardDeleteRequest();
				deleteRequest.send(this, cardList.get(deletePosition).cardIndex);
				showLoadingDialog();
				break;
		}
	}

	/**
	 * Adds every card's cardIndex as CARD_INDEX_LIST when there are cards, then returns RESULT_OK
	 * with the selected card and position, or -99. Example: cards A and B, tap B, and the result
	 * holds position 1 and the card the adapter marks as selected.
	 */
	private void finishWithResult(boolean isSelectItem) {
		if(cardList != null && cardList.size() > 0) {
			ArrayList<String> cardIndexList = new ArrayList<String>(cardList.size());
			for (BankCard card : cardList) {
				cardIndexList.add(card.cardIndex);
			}
			resultIntent.putStringArrayListExtra("CARD_INDEX_LIST", cardIndexList);
		}
		if(isSelectItem) {
			BankCard card = cardAdapter.getSelectedCard();
			resultIntent.putExtra("CARD_ITEM", card);
			resultIntent.putExtra("CARD_ITEM_PST", position);
			setResult(RESULT_OK, resultIntent);
		}
		else {
			setResult(-99, resultIntent);
		}
		finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter must mark the position before finishWithResult asks it for the selected
		// card.
		cardAdapter.setSelectedPosition(position);
		this.position = position;
		finishWithResult(true);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// The dialog is built once and reused for later long presses.
		if(deleteDialog == null) {
			deleteDialog = new ConfirmDialog(this);
			deleteDialog.setShowCancel(true);
			deleteDialog.setClickListener(this);
			deleteDialog.setMessage("确定要删除该卡吗？");
		}
		deleteDialog.display();
		deletePosition = position;
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}

	/**
	 * 返回键
	 *
	 * @return boolean
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key leaves like the return icon: result -99 with the card index list.
			finishWithResult(false);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onRetry() {
		new CardListRequest(isSelectCardType ? 1 : 0).send(this, mFlag);
	}
}
