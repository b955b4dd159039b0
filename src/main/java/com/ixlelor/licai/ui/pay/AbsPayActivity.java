/*
 * Base for payment screens that adds bank card selection and payment result handling on top of the
 * user checks of CheckUserConfigActivity. Card lists come from CardListRequest and go to
 * onCardsLoaded, with a null list on error, while openSelectCard and onActivityResult exchange
 * request code 177 with the card picker. Pay results arrive through a receiver registered in
 * onCreate and unregistered in onDestroy, and pass to handlePayResult. That method either reports
 * them through onPayResult or, for codes 0 and 1, starts a background query that the back key can
 * cancel.
 */
package com.ixlelor.licai.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.RequestResult;
import com.ixlelor.licai.ui.account.BankCard;
import com.ixlelor.licai.ui.account.CardListRequest;
import com.ixlelor.licai.ui.account.CardListResponse;
import com.ixlelor.licai.ui.account.SelectBankCardActivity;
import com.ixlelor.licai.wxapi.WxPayRequest;
import com.ixlelor.licai.wxapi.WxPayResult;

import java.util.ArrayList;

/**
 * 商品交易 页面基类
 * 
 */
public abstract class AbsPayActivity extends CheckUserConfigActivity implements PayResultListener {

  public abstract void onCardSelected(BankCard card, int pst);

  public abstract void onCardsLoaded(int errorCode, String errorMsg, ArrayList<BankCard> cardList);

  protected BankCard selectedCard;

  /**
   * Sent to the picker as CARD_ITEM_PST and replaced by the value the picker returns.
   */
  protected int selectedCardPosition = 0; // 来自选卡页面，标志选卡位置

  private PayResultBroadcastReceive payResultReceiver;

  /**
   * 支付结果
   */
  int resultCode;
  String resultMessage;

  /**
   * Defaults to 11 and is replaced by the payType of a successful WxPayResult.
   */
  int payType = 11;

  /**
   * Volatile, so writes made in the callbacks are visible to any other thread that reads it.
   */
  volatile boolean payResultPending = true;

  /**
   * 是否正在查询支付结果
   */
  volatile boolean queryingPay = false;

  @Override
  public void onRequestError(int errorCode, String errorMsg, RequestResult result) {
    super.onRequestError(errorCode, errorMsg, result);
    if (result instanceof CardListRequest) {
      onCardsLoaded(errorCode, errorMsg, null);
    }
    if (result instanceof WxPayRequest) {
      // A failed WeChat pay request leaves code -3 with the server message, but does not call
      // onPayResult itself.
      payResultPending = true;
      resultCode = -3;
      resultMessage = errorMsg;
    }
  }

  @Override
  public void onDataLoaded(ApiResponse response, RequestResult result) {
    super.onDataLoaded(response, result);
    if (result instanceof CardListRequest) {
      onCardsLoaded(0, "", ((CardListResponse) response).cards);
    } else if (result instanceof WxPayRequest) {
      final WxPayResult payResult = (WxPayResult) response;
      payResultPending = true;
      payType = payResult.payType;
      Log.e(className, payResultPending + "");
    }
  }

  /**
   * 查询 支付结果 耗时行为
   */
  private void applyMiuiStatusBarMode() {
    // The flag is set before the thread starts, so a back press during the query is caught by
    // onKeyDown.
    queryingPay = true;
    showProgressDialog("正在查询支付结果", true);
    PayResultQuery query = new PayResultQuery(this);
    // The query and its task are both built with this activity and run on a new thread, off the UI
    // thread.
    PayResultQueryTask runnable = new PayResultQueryTask(this, query);
    new Thread(runnable).start();
  }

  /**
   * @param result 支付状态
   */
  public final void handlePayResult(int result, String errMsg) {

    resultCode = result;
    // Codes 0 and 1 return before onPayResult and leave the outcome to the background query; every
    // other code is reported at once, e.g. 5 with "x" reports (5, "x"), and -2 or 2 report the
    // cancelled message.
    switch (result) {
      case -2:
        resultMessage = "已取消支付";
        break;
      case -1:
        resultMessage = "inner error";
        break;
      case 0:
        applyMiuiStatusBarMode();
        return;
      case 1:
        applyMiuiStatusBarMode();
        return;
      case 2:
        resultMessage = "已取消支付";
        break;
      default:
        resultMessage = errMsg;
        break;
    }

    onPayResult(resultCode, resultMessage);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 177 is the request code used by openSelectCard; a cancelled picker or any other request
    // leaves the current card unchanged.
    if ((resultCode == RESULT_OK) && (requestCode == 177)) {
      selectedCard = (BankCard) data.getSerializableExtra("CARD_ITEM");
      selectedCardPosition = data.getIntExtra("CARD_ITEM_PST", 0);
      onCardSelected(selectedCard, selectedCardPosition);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // 注册支付结果广播接收器
    payResultReceiver = new PayResultBroadcastReceive(this, new PayResultListener() {
      // WeChat answers with the codes handlePayResult reads (0 paid, -1 error, -2 cancelled)
      @Override
      public void onPayResult(int code, String msg) {
        handlePayResult(code, msg);
      }
    });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    unregisterReceiver(payResultReceiver);
  }

  // 如果正在查询服务器结果，返回键取消查询结果
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back is consumed only while a query is in progress: it clears the flag, reports -4 and
    // closes the dialog; otherwise normal back handling runs.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && queryingPay) {
      queryingPay = false;
      resultMessage = "已取消查询";
      resultCode = -4;
      onPayResult(resultCode, resultMessage);
      hideProgressDialog();
      return true;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }

  /** 加载银行卡列表 */
    /** Hooks of the demand pay screens: pay channel set-up, a failed load, reloading the cards. */
    protected void initPayType() {
    }

    public void onLoadFailed(int code, String msg) {
    }

    /**
     * Reloading means fetching the card list again.
     */
    protected void reloadData() {
        loadBankCards();
    }

  public final void loadBankCards() {
    CardListRequest request = new CardListRequest();
    request.send(this);
  }

  /** 打开选卡 Activity */
  public final void openSelectCard() {
    Intent intent = new Intent(this, SelectBankCardActivity.class);
    intent.putExtra("LL_FLAG", "1");
    intent.putExtra("CARD_ITEM_PST", selectedCardPosition);
    // An empty string is sent when no card has been chosen yet.
    intent.putExtra("CARD_ITEM_INDEX", selectedCard == null ? "" : selectedCard.cardIndex);
    startActivityForResult(intent, 177);
  }
}
