/*
 * Collects a new bank card for the user and returns it to the caller. The bank comes from
 * SelectBankCardActivity. The card number is typed twice. Province, city and branch are also
 * required when the bank's needBranch is "1" and the screen was opened with IS_REQUEST_WITHDRAW;
 * only then is the province list loaded with ProvinceListRequest. One picker serves both provinces
 * and cities, and selectingProvince tells onItemClick which list was shown. Submit validates and
 * sends AddCardRequest with or without the region. On success, the card with its number, branch
 * and server index is returned as CARD_ITEM with RESULT_OK.
 */
package com.ixlelor.licai.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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

/**
 * 添加银行卡页面
 *
 */
public class AddBankCardActivity extends BaseActivity implements OnItemClickListener, RequestCallback {

    private EditText nameEdit, cardNoEdit, cardNoConfirmEdit, branchEdit;
    private TextView provinceText, cityText, branchInfoText;
    private View branchView, provinceView, cityView;
    /**
     * Created lazily and reused for both the province and the city list.
     */
    private RegionPicker provincePicker;
    /**
     * Set from the bank-selection result and completed with the number, branch and index after a
     * successful add.
     */
    private BankCard cardItem;
    /**
     * Values captured by validateInput, with spaces removed, and then used for the request and the
     * result.
     */
    private String cardNo, cardNoConfirm, branchName;
    private BankRegion province, city;
    /**
     * Null until ProvinceListRequest answers.
     */
    private SparseArray<BankRegion> provinceList;
    /**
     * selectingProvince records which list the picker is showing; needBranchInfo is recomputed
     * each time a bank is chosen.
     */
    private boolean selectingProvince, needBranchInfo = false;
    private boolean isWithdrawRequest = false;


    /**
     * Sets the title and regions on each call, so one picker instance can switch between the two
     * lists.
     */
    private void showPicker(String title, SparseArray<BankRegion> list) {
        if (provincePicker == null) {
            provincePicker = new RegionPicker(this);
            provincePicker.setItemClickListener(this);
        }
        provincePicker.setPickerTitle(title);
        provincePicker.setRegions(list);
        provincePicker.display();
    }

    /**
     * When shown, focus moves straight to the branch field.
     */
    private final void setBranchVisible(boolean visible) {
        branchView.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) branchEdit.requestFocus();
    }

    /**
     * Binds the view fields; onCreate calls it after setContentView and before shouldReturnHome,
     * which uses them.
     */
    private void applyMiuiStatusBarMode() {
        nameEdit = (EditText) findViewById(R.id.mEtAddBankCardName);
        cardNoEdit = (EditText) findViewById(R.id.mEtAddBankCardNo);
        cardNoConfirmEdit = (EditText) findViewById(R.id.mEtAddBankCardNo1);
        branchEdit = (EditText) findViewById(R.id.mEtAddBankCardInfo);
        branchInfoText = (TextView) findViewById(R.id.mTvAddBankCardInfo);
        branchView = findViewById(R.id.mVAddBankCardBranch);
        provinceView = findViewById(R.id.mVAddBankCardSltProvence);
        cityView = findViewById(R.id.mVAddBankCardSltCity);
        provinceText = (TextView) findViewById(R.id.mTvAddBankCardProvenceText);
        cityText = (TextView) findViewById(R.id.mTvAddBankCardCityText);
    }

    /**
     * Sets the starting state. The branch section is hidden until a bank needs it. If the
     * session's real name is blank after removing spaces, the name field stays focusable;
     * otherwise it is filled in and locked.
     */
    private void shouldReturnHome() {
        setBranchVisible(false);
        isWithdrawRequest = this.getBooleanExtra2("IS_REQUEST_WITHDRAW");
        if (TextUtils.isEmpty(SessionManager.getInstance().getRealName().replace(" ", ""))) {
            nameEdit.setFocusable(true);
        } else {
            nameEdit.setFocusable(false);
            nameEdit.setText(SessionManager.getInstance().getRealName());
        }
        cardNoEdit.requestFocus();
        new CardNoFormatter(cardNoEdit);
        new CardNoFormatter(cardNoConfirmEdit);
        showSoftInput();
    }

    /**
     * Checks in a fixed order and stops at the first failure with a toast and focus on the field.
     * The order is bank; then province, city and branch when needed; then card number, its length
     * and its confirmation.
     */
    private boolean validateInput() {
        if (cardItem == null) {
            showShortToast("请选择开户银行");
            return false;
        }

        if (needBranchInfo) {
            // branchName is read only here. Without branch info it keeps its previous value, null
            // at first, which is then sent and stored in the result.
            branchName = branchEdit.getText().toString();
            if (province == null) {
                // Opens the province picker for the user along with the toast.
                provinceView.performClick();
                showShortToast("请选择开户省份");
                return false;
            }
            if (city == null) {
                cityView.performClick();
                showShortToast("请选择开户城市");
                return false;
            }
            if (TextUtils.isEmpty(branchName)) {
                showShortToast("请填写支行信息");
                branchEdit.requestFocus();
                showSoftInput();
                return false;
            }
        }

        cardNo = cardNoEdit.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(cardNo)) {
            showShortToast("请输入银行号码");
            cardNoEdit.requestFocus();
            showSoftInput();
            return false;
        }

        // Only length is checked, counted after removing spaces: "6222 0200 1234 567" has 15
        // characters and is rejected.
        if (cardNo.length() < 16) {
            showShortToast("银行卡号格式不正确");
            cardNoEdit.requestFocus();
            showSoftInput();
            return false;
        }

        cardNoConfirm = cardNoConfirmEdit.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(cardNoConfirm)) {
            showShortToast("请再次输入");
            cardNoConfirmEdit.requestFocus();
            showSoftInput();
            return false;
        }

        if (!cardNo.equals(cardNoConfirm)) {
            showShortToast("输入不一致");
            cardNoConfirmEdit.requestFocus();
            showSoftInput();
            return false;
        }

        return true;
    }

    private void refreshCardInfo() {
        branchInfoText.setText(cardItem.bankName);
        // A bank with needBranch "1" on a non-withdrawal visit leaves the branch section hidden
        // and loads no provinces.
        needBranchInfo = cardItem.needBranch.equals("1") && isWithdrawRequest;

        setBranchVisible(needBranchInfo);
        if (needBranchInfo) {
            showLoadingDialog();
            ProvinceListRequest request = new ProvinceListRequest();
            request.send(this);
        }
    }

    private void refreshCityText() {
        cityText.setText(city.name);
    }

    @Override
    public void onRequestError(int code, String errorMessage, RequestResult request) {
        showShortToast(errorMessage);
        hideProgressDialog();
    }

    /**
     * Both requests report here, so the request type decides the branch.
     */
    @Override
    public void onDataLoaded(ApiResponse response, RequestResult request) {
        hideProgressDialog();
        if (request instanceof AddCardRequest) {
            cardItem.cardNo = cardNo;
            cardItem.branchName = branchName;
            // The response's data is stored as the card's server index.
            cardItem.cardIndex = ((BankInfoResult) response).data;

            Intent intent = new Intent();
            intent.putExtra("CARD_ITEM", cardItem);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (request instanceof ProvinceListRequest) {
            // Only stores the list; the picker opens when the user taps the province row.
            provinceList = ((ProvinceListResponse) response).provinces;
        }
    }

    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
        super.onActivityResult(arg0, arg1, arg2);
        // Results for request codes 167 and 177 are handled the same way; a result other than
        // RESULT_OK leaves the current bank unchanged.
        if ((arg0 == 167 || arg0 == 177) && arg1 == Activity.RESULT_OK) {
            cardItem = (BankCard) arg2.getSerializableExtra("CARD_ITEM");
            if (cardItem != null) {
                // The list position is kept so reopening the bank list can pass it back as
                // CARD_ITEM_PST.
                cardItem.position = arg2.getIntExtra("CARD_ITEM_PST", 0);
                refreshCardInfo();
            }
        }
    }

    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.mIvReturn:
                finish();
                break;

            case R.id.mVAddBankCard:
                intent = new Intent(this, SelectBankCardActivity.class);
                // LL_FLAG is passed through unchanged from this screen's own intent.
                intent.putExtra("LL_FLAG", getStringExtra2("LL_FLAG"));
                intent.putExtra("IS_SELECT_CARD_TYPE", true);
                intent.putExtra("CARD_ITEM_PST", cardItem == null ? 0 : cardItem.position);
                startActivityForResult(intent, 177);
                break;

            case R.id.mVAddBankCardSltProvence:
                selectingProvince = true;
                showPicker("请选择省份", provinceList);
                break;

            // Without a province, the city row redirects to the province picker instead.
            case R.id.mVAddBankCardSltCity:
                if (province == null) {
                    showShortToast("请先选择省份");
                    provinceView.performClick();
                    break;
                }
                selectingProvince = false;
                showPicker("请选择城市", province.cities);
                break;

            // The region fields are sent only when branch info is needed. A failed validation sets
            // RESULT_CANCELED but leaves the screen open.
            case R.id.mBtAddBankCardSubmit:
                if (validateInput()) {
                    if (needBranchInfo) {
                        AddCardRequest request = new AddCardRequest();
                        request.send(this, cardItem.bankCode, branchName, cardNo, province.id, province.name, city.id, city.name);
                    } else {
                        AddCardRequest request = new AddCardRequest();
                        request.send(this, cardItem.bankCode, branchName, cardNo);
                    }
                    showLoadingDialog();
                } else {
                    setResult(Activity.RESULT_CANCELED);
                }
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_add_bank_card);
        applyMiuiStatusBarMode();
        shouldReturnHome();
    }

    /**
     * arg2 is looked up with SparseArray.get, so it is used as a key, not an index.
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        provincePicker.dismiss();
        if (selectingProvince) {
            // Picking the same province object again changes nothing and keeps the chosen city.
            if (province != provinceList.get(arg2)) {
                province = provinceList.get(arg2);
                provinceText.setText(province.name);

                // A province with one city selects it directly. Otherwise the city picker opens,
                // and the city is cleared so validation asks for one again.
                if (province.cities.size() == 1) {
                    city = province.cities.get(0);
                    refreshCityText();
                } else {
                    cityView.performClick();
                    cityText.setText("");
                    city = null;
                }
            }
        } else {
            city = province.cities.get(arg2);
            refreshCityText();
        }
    }

}
