/*
 * Shows demand period records as pages of DemandRecordFragment in a ViewPager, with a row of tabs
 * and a sliding indicator. Tab clicks (TabClickListener) and page swipes (TabPageListener) both
 * call selectTab, which updates the tab selection, the indicator animation, the pager position and
 * seletedType together. ITEM_COUNT comes from the tab row's child count and must be set before any
 * selectTab call.
 */
package com.ixlelor.licai.ui.account;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;

import com.ixlelor.anim.FadePageTransformer;
import com.ixlelor.base.BaseActivity;
import com.ixlelor.base.BaseApp;
import com.ixlelor.licai.R;

public class DemandPeriodRecordActivity extends BaseActivity
{

	private ViewPager pager;
	private ViewGroup tabContainer;
	private View indicatorView;

	/**
	 * Index of the selected tab, where -1 means none yet; moveIndicator treats -1 as tab 0 for the
	 * start of the animation.
	 */
	int seletedType = -1;

	/**
	 * The tab count, -1 until shouldReturnHome reads it. selectTab rejects indices at or above it,
	 * so with zero tabs nothing is selected and the division in moveIndicator is never reached.
	 */
	private int ITEM_COUNT = -1;

	// -------------------------------------------------
	// 基本Activity生命周期
	// -------------------------------------------------

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_demand_period_recode);

		applyMiuiStatusBarMode();
		shouldReturnHome();
	}

	// -------------------------------------------------
	// 基本Activity函数
	// -------------------------------------------------

	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.mIvReturn:
			finish();
			break;
		default:
			break;
		}
	}

	// -------------------------------------------------
	// 本页面独有的处理
	// -------------------------------------------------

	private void selectTab(int index)
	{
		// Ignores a tap on the current tab and any index outside 0..ITEM_COUNT-1. moveIndicator
		// must run before seletedType changes, because it animates from the old index.
		if (seletedType != index && (index >= 0) && index < (ITEM_COUNT))
		{
			tabContainer.getChildAt(index).setSelected(true);
			if (seletedType >= 0)
				tabContainer.getChildAt(seletedType).setSelected(false);
			moveIndicator(index);
			// 切换Fragmnet
			pager.setCurrentItem(index, true);
			seletedType = index;
		}
	}

	private class TabClickListener implements View.OnClickListener
	{
		int index;

		TabClickListener(int index)
		{
			this.index = index;
		}

		@Override
		public void onClick(View v)
		{
			selectTab(index);
		}
	}

	/**
	 * 移动指示器
	 * 
	 * @param position
	 *            移动到哪一页
	 */
	private void moveIndicator(int position)
	{
		// 获取每个Tab的长度
		int indicatorWidth = BaseApp.getScreenWidth() / ITEM_COUNT;
		// Tab长度的一半
		int weight = indicatorWidth / 2;

		// 动画：
		if (seletedType < 0)
			seletedType = 0;
		// Moves the indicator's X from oldIndex × width + half to newIndex × width + half. For
		// example, on a 1080 px screen with 3 tabs (width 360, half 180), going from tab 0 to tab
		// 2 moves from 180 to 900. Fill-after keeps the indicator at the end position.
		TranslateAnimation tlt = new TranslateAnimation(seletedType * indicatorWidth + weight, position * indicatorWidth + weight, 0, 0);
		tlt.setDuration(300);
		tlt.setFillAfter(true);
		tlt.setFillEnabled(true);
		indicatorView.startAnimation(tlt);
	}

	private class TabPageListener implements ViewPager.OnPageChangeListener
	{

		@Override
		public void onPageScrolled(int position, float positionOffset, int arg2)
		{}

		@Override
		public void onPageScrollStateChanged(int state)
		{}

		@Override
		public void onPageSelected(int position)
		{
			selectTab(position);
		}

	}

	/**
	 * 获取View
	 */
	private void applyMiuiStatusBarMode()
	{
		tabContainer = (ViewGroup) findViewById(R.id.mVUserDemandPeriodTab);
		indicatorView = findViewById(R.id.mVUserDemandPeriodIndicator);
		pager = (ViewPager) findViewById(R.id.mVpUserDemandPeriodPagers);
	}

	/**
	 * 初始数据
	 */
	private void shouldReturnHome()
	{
		// ITEM_COUNT must be read before selectTab(0), since the range check and moveIndicator's
		// division use it. Each click listener holds its own tab index.
		ITEM_COUNT = tabContainer.getChildCount();
		selectTab(0);
		for (int i = 0; i < ITEM_COUNT; ++i)
			tabContainer.getChildAt(i).setOnClickListener(new TabClickListener(i));
		
		// 设置pager的设置
		pager.setAdapter(new FragmentClassPagerAdapter<DemandRecordFragment>(getSupportFragmentManager(),DemandRecordFragment.class, ITEM_COUNT));

		pager.setPageTransformer(false, new FadePageTransformer());
		// The page listener is attached last, after the first selectTab(0) has run.
		pager.setOnPageChangeListener(new TabPageListener());

	}
}
