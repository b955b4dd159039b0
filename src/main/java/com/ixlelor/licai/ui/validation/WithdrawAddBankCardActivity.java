/*
 * Collects the details needed to bind a new bank card and, once it is bound, opens the recharge
 * prompt for it. The user picks a bank in WithdrawSelectBankCardActivity under request code 177.
 * If that bank needs branch details, a province list is fetched, and province and city are chosen
 * in one shared RegionPicker, with pickingProvince telling onItemClick which level is being
 * picked. Submitting validates the form and sends AddCardRequest with or without region fields. On
 * success it fetches the card list and launches ValidationPromptActivity for the card whose number
 * matches the one entered. Every network result comes back through onRequestError or onDataLoaded
 * and is told apart by request type.
 */
package com.ixlelor.licai.ui.validation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlelor.licai.session.SessionManager;
import com.ixlelor.base.BaseActivity;
import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.BankInfoResult;
import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;
import com.ixlelor.licai.R;
import com.ixlelor.licai.util.CardNoFormatter;
import com.ixlelor.licai.ui.account.AddCardRequest;
import com.ixlelor.licai.ui.account.BankCard;
import com.ixlelor.licai.ui.account.BankRegion;
import com.ixlelor.licai.ui.account.CardListRequest;
import com.ixlelor.licai.ui.account.CardListResponse;
import com.ixlelor.licai.ui.account.ProvinceListRequest;
import com.ixlelor.licai.ui.account.ProvinceListResponse;
import com.ixlelor.licai.ui.account.RegionPicker;

import java.util.ArrayList;

public class WithdrawAddBankCardActivity extends BaseActivity implements AdapterView.OnItemClickListener, RequestCallback {
    private View provinceLayout;
    private View cityLayout;
    private View branchLayout;
    private EditText nameInput;
    private EditText cardNoInput;
    private EditText cardNoConfirmInput;
    private EditText branchInput;
    private TextView bankNameText;
    private TextView provinceText;
    private TextView cityText;
    private BankCard selectedBank;
    private RegionPicker regionPicker;
    private BankRegion selectedProvince;
    private BankRegion selectedCity;
    private String bankCode;
    /**
     * The confirmation entry with spaces removed, compared against cardNumber in validateInput.
     */
    private String cardNo;
    private String branchName;
    /**
     * The first card-number entry with spaces removed. After AddCardRequest succeeds, it is used
     * to find the new card in the refreshed list.
     */
    private String cardNumber;
    /**
     * True while the picker lists provinces and false while it lists cities. onClick sets it just
     * before showPicker.
     */
    private boolean pickingProvince;
    /**
     * Derived from the chosen bank's needBranch. It controls whether the branch area is shown,
     * whether province, city and branch are validated, and which AddCardRequest overload is used.
     */
    private boolean needsBranch = false;
    /**
     * Stays null until the ProvinceListRequest response arrives in onDataLoaded.
     */
    private SparseArray<BankRegion> provinceOptions;

    /**
     * 显示选择城市区域对话框
     */
    private void showPicker(String title, SparseArray<BankRegion> regionSparseArray) {
        // The picker is created once and reused for both provinces and cities. Its item clicks go
        // to onItemClick.
        if (regionPicker == null) {
            regionPicker = new RegionPicker(this);
            regionPicker.setItemClickListener(this);
        }
        regionPicker.setPickerTitle(title);
        regionPicker.setRegions(regionSparseArray);
        regionPicker.display();

    }

    /**
     * 绑卡信息
     */
    private void fillBankInfo() {
        bankNameText.setText(selectedBank.bankName);
        // Only the value "1" counts as needing a branch. Any other value hides the branch area.
        needsBranch = selectedBank.needBranch.equals("1");
        setBranchVisible(needsBranch);
        // Provinces are fetched only for banks that need a branch. The loading dialog is closed
        // again in onDataLoaded or onRequestError.
        if (needsBranch) {
            this.showLoadingDialog();
            new ProvinceListRequest().send(this);
        }
    }

    /**
     * 显示支行信息填写区域
     */
    private final void setBranchVisible(boolean needsBranch) {
        branchLayout.setVisibility(needsBranch ? View.VISIBLE : View.GONE);
        if (needsBranch) {
            branchInput.requestFocus();
        }
    }

    /**
     * Binds the views; it must run after setContentView, as onCreate does.
     */
    private void applyMiuiStatusBarMode() {
        nameInput = (EditText) this.findViewById(R.id.mEtAddBankCardName);
        cardNoInput = (EditText) this.findViewById(R.id.mEtAddBankCardNo);
        cardNoConfirmInput = (EditText) this.findViewById(R.id.mEtAddBankCardNo1);
        branchInput = (EditText) this.findViewById(R.id.mEtAddBankCardInfo);
        bankNameText = (TextView) this.findViewById(R.id.mTvAddBankCardInfo);
        branchLayout = this.findViewById(R.id.mVAddBankCardBranch);
        provinceLayout = this.findViewById(R.id.mVAddBankCardSltProvence);
        cityLayout = this.findViewById(R.id.mVAddBankCardSltCity);
        provinceText = (TextView) this.findViewById(R.id.mTvAddBankCardProvenceText);
        cityText = (TextView) this.findViewById(R.id.mTvAddBankCardCityText);
    }

    private void shouldReturnHome() {
        setBranchVisible(false);
        // Spaces are stripped before the check, so a real name of "  " counts as empty, and the
        // user can then type a name. Otherwise the field is locked and filled with the session's
        // real name.
        if (TextUtils.isEmpty(SessionManager.getInstance().getRealName().replace(" ", ""))) {
            nameInput.setFocusable(true);
        } else {
            nameInput.setFocusable(false);
            nameInput.setText(SessionManager.getInstance().getRealName());
        }
        cardNoInput.requestFocus();
        // Both number fields get a CardNoFormatter. validateInput strips spaces before checking,
        // so any spacing shown on screen does not enter the comparison.
        new CardNoFormatter(cardNoInput);
        new CardNoFormatter(cardNoConfirmInput);
        showSoftInput();
    }

    /**
     * Checks run in a fixed order: bank, then province, city and branch if needed, then card
     * number, then confirmation. The first failure shows a toast, moves focus and returns false.
     * As a side effect it stores branchName, cardNumber and cardNo, which submit and onDataLoaded
     * read afterwards.
     */
    private boolean validateInput() {
        if (selectedBank == null) {
            showShortToast("请选择开户银行");
            return false;
        }
        // 需要填写支行信息
        if (needsBranch) {
            branchName = branchInput.getText().toString();
            if (selectedProvince == null) {
                // Clicking the province row opens the picker, so the user can correct the missing
                // choice right away.
                provinceLayout.performClick();
                showShortToast("请选择开户省份");
                return false;
            }
            if (selectedCity == null) {
                cityLayout.performClick();
                showShortToast("请选择开户城市");
                return false;

            }
            if (TextUtils.isEmpty(branchName)) {
                showShortToast("请填写支行信息");
                branchInput.requestFocus();
                showSoftInput();
                return false;

            }
        }

        // The length check counts characters after removing spaces. "6222 0212 3456 789" becomes
        // 15 characters and is rejected, while "6222 0212 3456 7890" becomes 16 and passes.
        cardNumber = cardNoInput.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(cardNumber)) {
            showShortToast("请输入银行号码");
            cardNoInput.requestFocus();
            showSoftInput();
            return false;

        } else if (cardNumber.length() < 16) {
            showShortToast("银行卡号格式不正确");
            cardNoInput.requestFocus();
            showSoftInput();
            return false;

        }
        cardNo = cardNoConfirmInput.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(cardNo)) {
            showShortToast("请再次输入");
            cardNoConfirmInput.requestFocus();
            showSoftInput();
            return false;

        } else if (!cardNumber.equals(cardNo)) {
            showShortToast("输入不一致");
            cardNoConfirmInput.requestFocus();
            showSoftInput();
            return false;

        }
        return true;
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 177: {
				// 选择银行卡
				if (resultCode == RESULT_OK) {
					// 177 is the request code used when launching WithdrawSelectBankCardActivity.
					// CARD_ITEM_PST falls back to 0 when absent.
					selectedBank = (BankCard) data.getSerializableExtra("CARD_ITEM");
					if (selectedBank != null) {
						selectedBank.position = data.getIntExtra("CARD_ITEM_PST", 0);
						// Shows the bank name and, if a branch is needed, starts the province
						// fetch.
						fillBankInfo();
					}
				}
			}
            break;
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mIvReturn:
                finish();
                break;
            case R.id.mVAddBankCard:
                startActivityForResult(new Intent(this, WithdrawSelectBankCardActivity.class), 177);
                break;
            case R.id.mVAddBankCardSltProvence:
                pickingProvince = true;
                showPicker("请选择省份", provinceOptions);
                break;
            case R.id.mVAddBankCardSltCity:
                // A city cannot be chosen before a province. The province picker is opened
                // instead.
                if (selectedProvince == null) {
                    showShortToast("请先选择省份");
                    provinceLayout.performClick();
                    return;
                }
                pickingProvince = false;
                // 选择所在省市
                showPicker("请选择城市", selectedProvince.cities);
                break;
            case R.id.mBtAddBankCardSubmit:
                if (validateInput()) {
                    // Region ids and names are sent only when a branch is needed. Otherwise
                    // branchName keeps whatever it last held, or null if it was never set, because
                    // validateInput reads it only when needsBranch is true.
                    if (needsBranch) {
                        new AddCardRequest().send(this, selectedBank.bankCode, branchName, cardNumber, selectedProvince.id, selectedProvince.name, selectedCity.id, selectedCity.name);
                    } else {
                        new AddCardRequest().send(this, selectedBank.bankCode, branchName, cardNumber);
                    }
                    // The dialog is closed by onDataLoaded or onRequestError.
                    showLoadingDialog();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_add_bank_card);
        applyMiuiStatusBarMode();
        shouldReturnHome();
    }

    /**
     * 选择省市区
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.regionPicker.dismiss();
        if (pickingProvince) {
            // Provinces are compared by reference, so picking the same province again keeps the
            // current city.
            if (selectedProvince != provinceOptions.get(position)) {
                //换省重置市
                selectedProvince = provinceOptions.get(position);
                provinceText.setText(selectedProvince.name);
                // 省只有一个城市
                if (selectedProvince.cities.size() == 1) {
                    selectedCity = selectedProvince.cities.get(0);
                    showCity();
                } else {
                    // 选择所在城市
                    cityLayout.performClick();
                    cityText.setText("");
                    selectedCity = null;
                }
            }
        } else {
            // The picker position indexes into the current province's city list, since that list
            // was passed to showPicker.
            selectedCity = selectedProvince.cities.get(position);
            showCity();
        }
    }

    private void showCity() {
        cityText.setText(selectedCity.name);
    }

    @Override
    public void onRequestError(int errCode, String msg, RequestResult response) {
        // Add-card, province-list and card-list failures show the message and close the loading dialog.
        if (response instanceof AddCardRequest || response instanceof ProvinceListRequest) {
            showShortToast(msg);
            hideProgressDialog();
        }
        if (response instanceof CardListRequest) {
            showShortToast(msg);
            hideProgressDialog();
        }
    }

    @Override
    public void onDataLoaded(ApiResponse response, RequestResult request) {
        // The loading dialog is closed for every response type before the branches below.
        hideProgressDialog();
        if (request instanceof AddCardRequest) {
            // After these assignments cardIndex holds BankInfoResult.data, because that assignment
            // comes last.
            this.selectedBank.cardNo = cardNumber;
            this.selectedBank.cardIndex = bankCode;
            this.selectedBank.branchName = branchName;
            this.selectedBank.cardIndex = ((BankInfoResult) response).data;
            // The card list is refreshed so the new card's cardIndex and rechargeAmount can be
            // read.
            new CardListRequest().send(this);
        } else if (request instanceof ProvinceListRequest) {
            provinceOptions = ((ProvinceListResponse) response).provinces;
        } else if (request instanceof CardListRequest) {
            hideProgressDialog();
            ArrayList<BankCard> cards = ((CardListResponse) response).cards;
            if (cards.size() > 0) {
                for (int i = 0, size = cards.size(); i < size; ++i) {
                    BankCard bankCard = cards.get(i);
                    String empNum = bankCard.cardNo;
                    // The first card whose number equals the entered one launches
                    // ValidationPromptActivity. This activity stays open, and if no card matches,
                    // nothing happens.
                    if (bankCard.cardNo.equals(cardNumber)) {
                        Intent intent = new Intent(this, ValidationPromptActivity.class);
                        intent.putExtra("index", bankCard.cardIndex);
                        intent.putExtra("bindBankRechargeAmount", bankCard.rechargeAmount);
                        startActivity(intent);
                        break;
                    }
                }
            }
        }
    }
}
