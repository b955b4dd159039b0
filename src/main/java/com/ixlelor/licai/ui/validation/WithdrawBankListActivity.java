/*
 * Lists the user's bank cards, leaving out any card whose bankCode is "comm", and lets the user
 * open the recharge prompt for a card, add a card, or delete one after a long press and
 * confirmation. On creation the intent sets select mode, the LL_FLAG value sent with
 * CardListRequest and the preselected position. List and delete responses both come back through
 * onDataLoaded. Deleting a card reloads the list and sets unbound, which stops an empty list from
 * opening the add screen by itself. Leaving with the back key or the return button reports -99
 * along with the indices of the listed cards.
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
import com.ixlelor.licai.ui.view.ConfirmDialog;
import com.ixlelor.licai.ui.view.LoadingHelper;

import java.util.ArrayList;

public class WithdrawBankListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, RequestCallback, BankCardSelectListener {
    private ListView cardListView;
    private BankCardAdapter cardAdapter;
    private LoadingHelper loadingHelper;
    private View addCardButton;
    /**
     * Created in shouldReturnHome. finishWithResult writes into it, so it must exist before any
     * exit path runs.
     */
    private Intent resultIntent;
    private ArrayList<BankCard> cards;
    private boolean selectMode = false;
    private String flag;
    /**
     * Set after a successful delete so that an empty list no longer clicks the add button.
     */
    private boolean unbound = false;
    private ConfirmDialog deleteDialog;
    /**
     * Index into cards of the card whose delete is being confirmed.
     */
    private int longPressPosition;
    private int selectedPosition = 0;
    private String cardIndex = "";
    /**
     * Set when a card is added while the list was empty. The next load with exactly one card then
     * returns that card at once.
     */
    private boolean autoSelect = false;

    /**
     * When cards exist, it attaches their indices as CARD_INDEX_LIST; for cards "a" and "b" that
     * gives ["a","b"]. A selection returns RESULT_OK with CARD_ITEM and CARD_ITEM_PST; otherwise
     * the result code is -99.
     */
    private void finishWithResult(boolean isSelect) {
        if (this.cards != null && this.cards.size() > 0) {

            ArrayList<String> cardIndexList = new ArrayList<>(this.cards.size());

            for (BankCard card : this.cards) {
                cardIndexList.add(card.cardIndex);
            }

            resultIntent.putStringArrayListExtra("CARD_INDEX_LIST", cardIndexList);
        }
        if (isSelect) {
            this.resultIntent.putExtra("CARD_ITEM", this.cardAdapter.getSelectedCard());
            this.resultIntent.putExtra("CARD_ITEM_PST", selectedPosition);
            setResult(RESULT_OK, resultIntent);
        } else {
            setResult(-99, resultIntent);
        }
        finish();
    }

    private void applyMiuiStatusBarMode() {
        loadingHelper = (LoadingHelper) findViewById(R.id.mLhUserCard);
        addCardButton = findViewById(R.id.mVSelectBankCardAdd);
        cardListView = (ListView) findViewById(R.id.mLvUserCardList);
    }

    private void shouldReturnHome() {
        selectMode = getBooleanExtra2("IS_SELECT_CARD_TYPE");
        flag = getIntent().getStringExtra("LL_FLAG");
        selectedPosition = getIntent().getIntExtra("CARD_ITEM_PST", 0);
        cardIndex = getIntent().getStringExtra("CARD_ITEM_INDEX");
        if (selectMode) {
            // In select mode the add-card entry is hidden.
            addCardButton.setVisibility(View.GONE);
        }
        loadingHelper.setCallback(this);
        // The adapter receives the mode, position and card index it uses to mark the preselected
        // card.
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
            cards = ((CardListResponse) response).cards;
            // 过滤 comm 类型的卡
            if (cards.size() > 0) {
                // Removing during the loop shifts the next card into slot i, so i and size are
                // both decremented. For [comm, comm, x], both comm cards are removed and x is
                // kept.
                for (int i = 0, size = cards.size(); i < size; i++) {
                    BankCard cardType = cards.get(i);
                    if (cardType.bankCode.equals("comm")) {
                        cards.remove(cardType);
                        i--;
                        size--;
                    }
                }
                // The adapter is refreshed only when the response had at least one card before
                // filtering.
                this.cardAdapter.clearCards();
                this.cardAdapter.addCards(cards);
                this.cardAdapter.notifyDataSetChanged();
            }
            // If no cards remain, showState is called with an empty message and -3, and the add
            // button is clicked unless a card was just deleted.
            if (this.cards.size() == 0) {
                this.loadingHelper.showState("", -3);
                if (!this.unbound) {
                    addCardButton.performClick();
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
            this.hideProgressDialog();
            // Reloads the list after a delete. Setting unbound keeps an empty result from
            // reopening the add screen.
            this.loadingHelper.retry();
            this.unbound = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 167 is the add-card request code, and -1 is RESULT_OK. A successful add reloads the
        // list. If the list was empty before, the new card is returned automatically.
        if (requestCode == 167) {
            if (resultCode == -1) {
                if (this.cards != null && this.cards.size() == 0) {
                    this.autoSelect = true;
                }
                this.onRetry();
                return;
            }
            // If the add screen returns anything else and there are still no cards, this screen
            // closes with RESULT_CANCELED.
            if (this.cards != null && this.cards.size() == 0) {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mIvReturn:
                finishWithResult(false);
                break;
            case R.id.mVSelectBankCardAdd:
                Intent intent = new Intent(this, WithdrawAddBankCardActivity.class);
                intent.putExtra("LL_FLAG", this.getStringExtra2("LL_FLAG"));
                intent.putExtra("IS_REQUEST_WITHDRAW", this.getBooleanExtra2("IS_REQUEST_WITHDRAW"));
                startActivityForResult(intent, 167);
                break;
            case R.id.mTvPopInfoSubmitText:
                if (this.deleteDialog != null && this.deleteDialog.isShowing()) {
                    this.deleteDialog.dismiss();
                }
                // Deletes the card at the position saved by the last long press.
                new CardDeleteRequest().send(this, cards.get(this.longPressPosition).cardIndex);
                showLoadingDialog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_banklist);
        applyMiuiStatusBarMode();
        shouldReturnHome();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.cardAdapter.setSelectedPosition(position);
        this.selectedPosition = position;
        Intent intent = new Intent(this, ValidationPromptActivity.class);
        intent.putExtra("index", cards.get(position).cardIndex);
        intent.putExtra("bindBankRechargeAmount", cards.get(position).rechargeAmount);
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The confirm dialog is built once and reused. Its submit button comes back to onClick as
        // mTvPopInfoSubmitText.
        if(deleteDialog == null){
            deleteDialog = new ConfirmDialog(this);
            deleteDialog.setShowCancel(true);
            deleteDialog.setClickListener(this);
            deleteDialog.setMessage("确定要删除该卡吗?");
        }
        deleteDialog.display();
        longPressPosition = position;
        // Returning true consumes the long press, so onItemClick does not also fire.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through finishWithResult(false), so the caller receives -99 and the
        // index list.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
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
        // Select mode sends 1 and normal mode sends 0, together with the LL_FLAG value taken from
        // the intent.
        new CardListRequest(selectMode ? 1 : 0).send(this, flag);
    }
}
