/*
 * Edits the opening province, city and branch of the bank card passed in as CARD_ITEM. The card's
 * current values are shown, the province list is loaded through loadingHelper and
 * ProvinceListRequest, and the user picks a province and then a city from one shared RegionPicker.
 * selectingProvince tells onItemClick which list the picker is showing. Submit validates, copies
 * the picks into cardItem and sends ModifyCardRequest. On success, the updated card goes back as
 * CARD_ITEM with RESULT_OK.
 */
package com.ixlelor.licai.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlelor.base.BaseActivity;
import com.ixlelor.net.ApiResponse;
import com.ixlelor.net.RequestCallback;
import com.ixlelor.net.RequestResult;
import com.ixlelor.licai.R;
import com.ixlelor.licai.ui.safety.AuthInfo;
import com.ixlelor.licai.ui.view.BankCardSelectListener;
import com.ixlelor.licai.ui.view.LoadingHelper;

public class ModifyCardInfoActivity extends BaseActivity implements AdapterView.OnItemClickListener,RequestCallback,BankCardSelectListener{
	
	/** 加载框 */
	private LoadingHelper loadingHelper;
	/** 开户省份选择容器 */
	private View provinceSelector;
	/** 开户城市选择容器 */
	private View citySelector;
	/** 显示银行卡名称文本框 */
	private TextView cardNameText;
	/** 显示用户ID文本框 */
	private TextView userIdText;
	/** 显示银行卡类型文本框 */
	private TextView cardTypeText;
	/** 显示银行卡号文本框 */
	private TextView cardNoText;
	/** 显示所选省份名称文本框 */
	private TextView provinceText;
	/** 显示所选城市名称文本框 */
	private TextView cityText;
	/** 输入支行信息编辑框 */
	private EditText branchInput;
	/** 用户输入的支行名称 */
	private String branchName;
	/** 开户省份数据列表 */
	private  SparseArray<BankRegion> provinceList;
	/** 银行卡信息 */
	private BankCard cardItem;
	/** 弹出的省份/城市列表窗口  */
	private RegionPicker pickerDialog;
	/** 用户当前选中的省份/城市 */
	private BankRegion selectedProvince,selectedCity;
	/** 用户正在选择省份/城市 */
	private boolean selectingProvince = false;

	// -------------------------------------------------
	// 基本Activity生命周期
	// -------------------------------------------------
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_card_info);
			
		applyMiuiStatusBarMode();
		shouldReturnHome();
	}
	
	// -------------------------------------------------
	// 基本Activity函数
	// -------------------------------------------------
	
	/**
	 * 初始化各个控件
	 */
	private void applyMiuiStatusBarMode() {
		loadingHelper = (LoadingHelper) findViewById(R.id.mVModifyBankCardLoadingHelper);
		provinceSelector = findViewById(R.id.mVModifyBankCardSltProvence);
		citySelector = findViewById(R.id.mVModifyBankCardSltCity);
		cardNameText = (TextView) findViewById(R.id.mTvModifyBankCardName);
		userIdText = (TextView) findViewById(R.id.mTvModifyBankUserId);
		cardTypeText = (TextView) findViewById(R.id.mTvModifyBankCardType);
		cardNoText = (TextView) findViewById(R.id.mTvModifyBankCardNo);
		provinceText = (TextView) findViewById(R.id.mTvModifyBankCardProvenceText);
		cityText = (TextView) findViewById(R.id.mTvModifyBankCardCityText);
		branchInput = (EditText) findViewById(R.id.mEtModifyBankCardInfo);
	}
	
	private void shouldReturnHome() {
		// CARD_ITEM is read straight from the intent. The name and user id come from AuthInfo and
		// the rest from the card. The province list is requested in onRetry, through the callback
		// registered here.
		cardItem = (BankCard) getIntent().getSerializableExtra("CARD_ITEM");
		cardNameText.setText(AuthInfo.getInstance().realName);
		userIdText.setText(AuthInfo.getInstance().userId);
		cardNoText.setText(cardItem.cardNo);
		cardTypeText.setText(cardItem.bankName);
		provinceText.setText(cardItem.provinceName);
		cityText.setText(cardItem.cityName);
		branchInput.setText(cardItem.branchName);
		loadingHelper.setCallback(this);
		loadingHelper.retry();
	}
	
	/**
	 * 验证必要信息
	 */
	private boolean validateInput()
	{
		
		// selectedProvince and selectedCity are set only in onItemClick, so both must be picked
		// even when the card already shows a province and city. Each failed check reopens the
		// matching picker.
		if(selectedProvince == null){
			provinceSelector.performClick();
			showShortToast("请选择开户省份");
			return false;
		}
		
		if(selectedCity == null){
			citySelector.performClick();
			showShortToast("请选择开户城市");
			return false;
		}
		
		branchName = branchInput.getText().toString();
		if(TextUtils.isEmpty(branchName)){
			branchInput.requestFocus();
			showShortToast("请输入支行信息");
			goLoginDelayed();
			return false;
		}
		
		// cardItem now carries the new ids, names and branch, and onDataLoaded returns it as CARD_ITEM.
		cardItem.provinceId = selectedProvince.id;
		cardItem.provinceName = selectedProvince.name;
		cardItem.cityId = selectedCity.id;
		cardItem.cityName = selectedCity.name;
		cardItem.branchName = branchName;
		return true;
	}
	
	/**
	 * 遍历省份列表
	 */
	private void prepareCities()
	{
		if(!cardItem.provinceId.equals("0"))
		for(int i = 0, l = provinceList.size(); i < l; ++i)
		{
			BankRegion province = provinceList.valueAt(i);
		}
	}
	
	// -------------------------------------------------
	// 交互
	// -------------------------------------------------
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// The picker closes first in both modes, and position is used as the key into the
		// SparseArray being shown.
		pickerDialog.dismiss();
		
		if(selectingProvince)
		{
			// 只有在现任开户省份与所选省份不一致的时候才执行
			if(selectedProvince != provinceList.get(position))
			{
				// The new province is stored before the city picker opens, so the city click
				// handling finds it non-null; the old city is cleared afterwards. Picking the same
				// province object again changes nothing.
				selectedProvince = provinceList.get(position);
				// 选择区域的点击事件
				citySelector.performClick();
				provinceText.setText(selectedProvince.name);
				cityText.setText("");
				selectedCity = null;
			}
		}else
		{
			selectedCity = selectedProvince.cities.get(position);
			cityText.setText(selectedCity.name);
		}
	}
	
	/**  
	 * 更新选择器视图
	 * @param title
	 * @param regions
	 */
	private void showPicker(String title,SparseArray<BankRegion> regions){
		// One RegionPicker is created on first use and reused for both lists, with this activity
		// as its item listener; each call changes only the title and the regions.
		if (pickerDialog == null) {
			pickerDialog = new RegionPicker(ModifyCardInfoActivity.this);
			pickerDialog.setItemClickListener(this);
		}
		// 设置标题
		pickerDialog.setPickerTitle(title);
		// 设置内容
		pickerDialog.setRegions(regions);
		pickerDialog.display();
	}

	// --------------------------------------------
	// 交互事件
	// --------------------------------------------
	
	public final void onClick(View v) {
		 switch (v.getId()) {
			case R.id.mIvReturn:
				finish();
				break;
			// 弹出省份选择框
			case R.id.mVModifyBankCardSltProvence:
				selectingProvince = true;
				showPicker("请选择省份",provinceList);
				break;
			// 弹出城市选择框
			case R.id.mVModifyBankCardSltCity:
				// Asking for a city before a province redirects to the province picker.
				if (selectedProvince == null) {
					showShortToast("请先选择省份");
					provinceSelector.performClick();
					return;
				}
				selectingProvince = false;
				showPicker("请选择城市",selectedProvince.cities);
				break;
			case R.id.mBtModifyCardInfoSubmit:
				// 交互验证
				if (!validateInput()){
					return;
				}
				// validateInput has already written the picks into cardItem. The request sends the
				// card's index, bank code and number together with the new branch and region.
				new ModifyCardRequest().send(this,cardItem.cardIndex,cardItem.bankCode,branchName,cardItem.cardNo,
												selectedProvince.id,selectedProvince.name,
														selectedCity.id,selectedCity.name);
				break;
			default:
				break;
			}
	}
	
	@Override
	public void onDataLoaded(ApiResponse response, RequestResult request) {
		hideProgressDialog();
		// A province list reply hides the loading view and keeps the list for the province picker.
		// A ModifyCardRequest success returns the edited cardItem to the caller.
		if (request instanceof ProvinceListRequest){
			loadingHelper.hide();
			ProvinceListResponse provinceListResponse = (ProvinceListResponse) response;
			provinceList = provinceListResponse.provinces;
			prepareCities();
		}
		// 修改成功后返回银行卡信息
		else if(request instanceof ModifyCardRequest){
			Intent intent = new Intent();
			intent.putExtra("CARD_ITEM", cardItem);
            setResult(Activity.RESULT_OK,intent);
            finish();
		}
	}
	
	@Override
	public void onRequestError(int code, String msg, RequestResult request) {
		showShortToast(msg);
		// A failed province list shows the retry state; any other failed request hides the loading view.
		if (request instanceof ProvinceListRequest) loadingHelper.showState(msg, code);
		else loadingHelper.hide();
	}
	
	@Override
	public void onRetry() {
		// Each retry sends a new ProvinceListRequest with this activity as its callback.
		new ProvinceListRequest().send(this);
	}
}
